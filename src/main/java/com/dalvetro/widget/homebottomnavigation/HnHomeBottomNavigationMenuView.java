/*
 * A single bottom-navigation item: a FrameLayout that reads its icon, title, colours, sizes and
 * initial selected flag from XML attributes. It then builds in code an inner frame, one fifth of
 * the screen wide, holding a vertical icon-over-title column and a hidden badge text. A click
 * reports the item to its listener, which HnHomeBottomNavigation sets when the item is added. That
 * parent then calls setChecked, which updates the selected field and redraws the icon and text
 * colour through updateState. setBadgeText shows or hides the badge count.
 */
package com.dalvetro.widget.homebottomnavigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

public class HnHomeBottomNavigationMenuView extends FrameLayout {

    public Context context;

    public ImageView imageView;
    public TextView textView;
    public LinearLayout imageTextLayout;
    public TextView badgeView;

    public HnHomeBottomNavigation.OnItemSelectedListener listener;

    public HnHomeBottomNavigationMenuView(@NonNull Context context) {
        super(context);
        this.context = context;
        readAttributes(context,null);
        init();
    }

    public HnHomeBottomNavigationMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Must come before init(), because buildViews() and updateState() read these fields. The
        // one-argument constructor passes null attributes, so imageSize and badgeMinSize take
        // their defaults.
        readAttributes(context,attrs);
        init();
    }

    public HnHomeBottomNavigationMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context,attrs);
        init();
    }

    /**
     * Stays 0 when the attribute is missing, and updateState then leaves the current image in
     * place.
     */
    public   int normalImageRes ;

    public int selectedImageRes ;

    /**
     * In pixels, since getDimension converts the XML unit; the default is 66 px, and the value is
     * truncated to int for the icon's width and height.
     */
    public float imageSize;

    public String title ;

    public int normalTextColor;

    /**
     * A value of 0 counts as unset: updateState changes the text colour in either state only when
     * this is non-zero.
     */
    public int checkedTextColor ;

    /**
     * In pixels; 0 or less leaves the TextView's own default size.
     */
    public float textSize ;

    public float badgeMinSize;

    /**
     * Starts from the XML flag; the overridden isSelected returns this field rather than View's
     * built-in selected state.
     */
    public boolean selected ;


    @SuppressLint("Recycle")
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs){
        // With null attrs nothing comes from XML, so each value falls back to the default given
        // below unless the theme supplies it.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HnHomeBottomNavigationMenuView);
        normalImageRes = array.getResourceId(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuImageDrawable, 0);
        selectedImageRes = array.getResourceId(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuImageSelectedDrawable, 0);
        imageSize = array.getDimension(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuImageWidthAndHeight, 66f);
        title = array.getString(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuTextTitle);
        normalTextColor = array.getColor(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuTextColor, 0);
        checkedTextColor = array.getColor(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuTextCheckedColor, 0);
        textSize = array.getDimension(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuTextSize, 0f);
        badgeMinSize = array.getDimension(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuBadgeViewMinWidthAndHeight, 30f);
        selected = array.getBoolean(R.styleable.HnHomeBottomNavigationMenuView_navigationMenuSelected, false);
    }

    private void init(){
        // One fifth of the real screen width, whatever the parent's number of children; a 1080 px
        // wide screen gives 216 px.
        int screenWidth = HnHomeBottomNavigationMenuView.getScreenWidth(context) / 5;
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutParams layoutParams = new LayoutParams(
                screenWidth, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(layoutParams);
        buildViews(frameLayout);
        addView(frameLayout);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item does not change its own state here; checking is left to the listener,
                // and a click with no listener does nothing.
                if(listener != null){
                    listener.onItemSelected(HnHomeBottomNavigationMenuView.this);
                }
            }
        });
        updateState();
    }

    private void buildViews(FrameLayout container){
        imageTextLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        imageTextLayout.setLayoutParams(layoutParams);
        imageTextLayout.setGravity(Gravity.CENTER);
        imageTextLayout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        // The cast truncates, so 66.7 px becomes 66.
        imageView.setLayoutParams(new LinearLayout.LayoutParams((int)imageSize, (int)imageSize));
        imageTextLayout.addView(imageView);

        textView = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.topMargin = UiUtil.dip2px(1.0f);
        textView.setLayoutParams(textLayoutParams);
        if(title != null){
            textView.setText(title);
        }

        if(textSize > 0){
            // COMPLEX_UNIT_PX is needed because textSize is already in pixels; the plain
            // setTextSize(float) would read it as sp and scale it again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
        imageTextLayout.addView(textView);

        container.addView(imageTextLayout);

        badgeView = new TextView(context);
        LayoutParams tvlayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Added after the column in the same frame, so it is drawn above it at the top centre; it
        // stays GONE until setBadgeText gets a positive number.
        tvlayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvlayoutParams.rightMargin = -20;
        badgeView.setLayoutParams(tvlayoutParams);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth((int)badgeMinSize);
        badgeView.setMinHeight((int)badgeMinSize);
        badgeView.setMaxLines(1);
        badgeView.setTextSize(10f);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBackground(ContextCompat.getDrawable(context,R.drawable.badge_red_frame_white));
        badgeView.setVisibility(View.GONE);
        container.addView(badgeView);
    }

    /** 获取手机屏幕宽度 */
    public static int getScreenWidth(Context context) {
        int width = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics exists from API 17 and reports the full display without subtracting
        // system decorations; older versions fall back to getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }else {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        width =  displayMetrics.widthPixels;
        return width;
    }

    private void updateState(){
        // A missing drawable (0) for the current state keeps whatever image was shown before.
        if(selected){
            if(checkedTextColor != 0){
                if(textView != null){
                    textView.setTextColor(checkedTextColor);
                }
            }
            if(imageView != null && selectedImageRes != 0){
                imageView.setImageResource(selectedImageRes);
            }

        } else {
            if(checkedTextColor != 0){
                if(textView != null){
                    textView.setTextColor(normalTextColor);
                }
            }
            if(imageView != null && normalImageRes != 0){
                imageView.setImageResource(normalImageRes);
            }
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public int getImAndTvLinearLayoutHeight(){
        // getHeight is 0 until the column has been laid out, so callers before layout also get 0.
        if(imageTextLayout != null){
            return imageTextLayout.getHeight();
        }
        return 0;
    }

    public TextView getMenuBadgeView() {
        return badgeView;
    }

    public ImageView getMenuImageView() {
        return imageView;
    }

    public TextView getMenuTextView() {
        return textView;
    }

    public void setChecked(boolean selected){
        // Repeating the current value skips the redraw, and the parent relies on this to uncheck
        // only items that are selected.
        if(this.selected != selected ){
            this.selected = selected;
            updateState();
        }
    }

    public void setBadgeText(int number){
        StringBuilder stringBuilder = new StringBuilder();
        // Counts above 99 are capped: 5 gives "5" and 150 gives "99+". Zero or a negative count
        // leaves the string empty, which clears and hides the badge.
        if(number >0){
            stringBuilder.append(Math.min(number,99));
            if(number>99){
                stringBuilder.append("+");
            }
        }
        String str = stringBuilder.toString();
        if(badgeView != null){
            if(!StringUtil.isEmpty(str)){
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(str);
            } else {
                badgeView.setText("");
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnNavigationItemSelectedListener(HnHomeBottomNavigation.OnItemSelectedListener listener){
        // Normally set by the parent's onViewAdded; replacing it bypasses the parent's
        // single-selection handling.
        this.listener = listener;
    }

}
