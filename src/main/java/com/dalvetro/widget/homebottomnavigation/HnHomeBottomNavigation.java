/*
 * A horizontal LinearLayout that makes its HnHomeBottomNavigationMenuView children behave as a
 * single-choice group. As each menu child is added, onViewAdded gives it the shared
 * itemClickListener that init() builds. A click on a child calls that listener, which checks the
 * child whose id matches and unchecks any other selected child. It then forwards the click to the
 * external listener set through setOnNavigationItemSelectedListener. Matching is by view id, so
 * children sharing an id would all be checked together.
 */
package com.dalvetro.widget.homebottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HnHomeBottomNavigation extends LinearLayout {

    public Context context;
    public OnItemSelectedListener listener;
    /**
     * Built by init() in every constructor, so it exists before children are added; onViewAdded
     * hands this one instance to every menu child.
     */
    public OnItemSelectedListener itemClickListener;

    public HnHomeBottomNavigation(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HnHomeBottomNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HnHomeBottomNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 通过点击选中指定id的菜单项，
     * 比如要选中最中间的，直接setCurrentViewId(R.id.xx) */
    public void setCurrentViewId(int viewId){
        // Going through performClick makes a programmatic choice update states and notify the
        // external listener exactly as a tap does; an id that is not found, or that belongs to a
        // non-menu view, does nothing.
        View view = findViewById(viewId);
        if(view != null && view instanceof HnHomeBottomNavigationMenuView){
            view.performClick();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(@NonNull HnHomeBottomNavigationMenuView menuItem);
    }

    public void setOnNavigationItemSelectedListener(OnItemSelectedListener listener){
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        Log.d("HnHomeBottomNavigation","onViewAdded = "+child.getId());
        // Runs for every added child, including children inflated from XML; views of other types
        // are added but get no listener.
        if(child != null && child instanceof HnHomeBottomNavigationMenuView){
            HnHomeBottomNavigationMenuView menuView = (HnHomeBottomNavigationMenuView) child;
            menuView.setOnNavigationItemSelectedListener(itemClickListener);
        }

    }

    private void init(){
        setOrientation(HORIZONTAL);
        itemClickListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NonNull HnHomeBottomNavigationMenuView menuItem) {
                // Example: with three items where item 1 is selected and item 2 is clicked, item 2
                // is checked and item 1 is unchecked. Item 3 is skipped, because it is neither the
                // match nor selected.
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    if(view instanceof HnHomeBottomNavigationMenuView){
                        HnHomeBottomNavigationMenuView tempView = (HnHomeBottomNavigationMenuView)view;
                        if(tempView.getId() == menuItem.getId()){
                            tempView.setChecked(true);
                        } else if(tempView.isSelected()){
                            tempView.setChecked(false);
                        }
                    }
                }
                // Runs after the states are updated, and also when the clicked item was already
                // selected.
                if(listener != null){
                    listener.onItemSelected(menuItem);
                }
            }
        };

    }

}
