/*
 * Builds one tab view per TabEntity inside a horizontal LinearLayout and keeps currentTab as the
 * index shared by the entity list and that row. setTabData copies the entities and
 * notifyDataSetChanged rebuilds the row; every selection change goes through updateTabSelection,
 * which restyles titles and icons and invalidates so dispatchDraw repaints the indicator under the
 * current tab. Style values come from XML attributes read once in the constructor.
 */
package com.dalvetro.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvetro.base.R;

import java.util.ArrayList;

import tab.model.OnTabSelectListener;
import tab.model.TabEntity;

/**
 * Row of equal-width tabs built from TabEntity items (title, and icons when the entity has
 * them), not tied to a pager. The current tab's title takes the selected colour and an indicator
 * line is drawn under it. Tapping another tab selects it and reports onTabSelect; tapping the
 * current one reports onTabReselect.
 */
public class CommonTabLayout extends FrameLayout {
    /**
     * Its children line up by index with tabEntities after notifyDataSetChanged.
     */
    private final LinearLayout tabsContainer;
    /**
     * Own list filled from setTabData; adding or removing items in the caller's list afterwards
     * does not affect it.
     */
    private final ArrayList<TabEntity> tabEntities = new ArrayList<>();
    /**
     * Reset to 0 by notifyDataSetChanged when it is past the new tab count.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float indicatorHeight;
    private float indicatorWidth;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        indicatorPaint.setColor(a.getColor(R.styleable.CommonTabLayout_tl_indicator_color, Color.parseColor("#D8332B")));
        indicatorHeight = a.getDimension(R.styleable.CommonTabLayout_tl_indicator_height, 2 * density);
        // The -1 default, like any non-positive width, makes the indicator span the full tab
        // width.
        indicatorWidth = a.getDimension(R.styleable.CommonTabLayout_tl_indicator_width, -1);
        textSelectColor = a.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#222222"));
        textUnselectColor = a.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#888888"));
        // Kept in pixels and applied with COMPLEX_UNIT_PX, so the 15sp default is not scaled a
        // second time.
        textSize = a.getDimension(R.styleable.CommonTabLayout_tl_textsize, 15 * context.getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the tabs with one per entity; the selection stays at the current index. */
    public void setTabData(ArrayList<TabEntity> tabEntities) {
        // Null or empty data throws before the current tabs are cleared.
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Every call discards and recreates all tab views and their click listeners.
        tabsContainer.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Each click listener keeps its own index, captured here.
            final int position = i;
            TabEntity entity = tabEntities.get(i);
            LinearLayout tabView = new LinearLayout(context);
            tabView.setOrientation(LinearLayout.VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            // The ids let updateTabSelection and getTitleView find the icon and title inside each
            // tab.
            icon.setId(R.id.iv_tab_icon);
            tabView.addView(icon, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setId(R.id.tv_tab_title);
            title.setText(entity.getTabTitle());
            title.setSingleLine(true);
            title.setGravity(Gravity.CENTER);
            tabView.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab is selected before onTabSelect runs, so getCurrentTab inside the
                    // listener already returns the new index.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Zero width with weight 1 gives every tab an equal share; e.g. 4 tabs in 1080px are
            // 270px each.
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // e.g. currentTab 3 with new data of 2 entries becomes 0.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    /**
     * Does not call the listener and does not check the index; an index at or past the tab count
     * selects no tab and draws no indicator.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is a tab position, used directly as an index into the row's children.
     */
    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab).findViewById(R.id.tv_tab_title);
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tabView = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
            TabEntity entity = tabEntities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // An icon resource of 0 hides the icon, leaving a title-only tab.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        // Invalidating makes dispatchDraw move the indicator to the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Drawn after the children, so the indicator lies on top of the tabs.
        super.dispatchDraw(canvas);
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentTab);
        float left = current.getLeft();
        float right = current.getRight();
        if (indicatorWidth > 0) {
            // e.g. a tab spanning 270 to 540 with indicatorWidth 40 gives an indicator from 385 to
            // 425.
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2;
            right = center + indicatorWidth / 2;
        }
        // The indicator's bottom edge sits on the bottom padding line and it grows upward by
        // indicatorHeight.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }
}
