/*
 * Builds one RelativeLayout tab per page inside a horizontal LinearLayout and keeps three pieces
 * of state in step: currentTab, currentPositionOffset and tabCount. Pager callbacks
 * (onPageScrolled, onPageSelected) and tab clicks (onTabClick, then setCurrentTab) both write
 * currentTab. From it, updateTabStyles recolors the titles, scrollToCurrentTab centres the tab,
 * and onDraw paints the indicator between the current and next tab using the offset. setViewPager
 * (or setTitles alone) creates the tabs, and notifyDataSetChanged rebuilds them after the adapter
 * changes.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvetro.base.R;
import com.dalvetro.widget.tablayout.widget.MsgView;

import tab.model.OnTabSelectListener;

/**
 * Scrollable row of text tabs bound to a ViewPager: one tab per page, titled with the adapter's
 * page title, an indicator line under the current tab that follows the pager while it scrolls,
 * and an unread badge (MsgView) per tab. Tapping a tab moves the pager there and reports
 * onTabSelect; tapping the current tab reports onTabReselect.
 */
public class SlidingTabLayoutBase extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Sole child of the scroll view; child i is the tab for page i, which onDraw,
     * scrollToCurrentTab and getTabTitleView all rely on.
     */
    protected final LinearLayout tabsContainer;
    protected ViewPager viewPager;
    protected int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab toward the next tab; it is set while the
     * pager scrolls and reset to 0 by setCurrentTab.
     */
    protected float currentPositionOffset;
    protected int tabCount;
    protected OnTabSelectListener listener;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor;
    private float indicatorHeight;
    private float indicatorWidth;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    private float tabPadding;
    private boolean tabSpaceEqual;

    public SlidingTabLayoutBase(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayoutBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the container to the full width when the tabs are narrower,
        // which the weighted equal-space tabs need in order to share that width.
        setFillViewport(true);
        // A scroll view is a ViewGroup and skips onDraw unless this is cleared; the indicator is
        // drawn there.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorColor = a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#D8332B"));
        indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, 2 * density);
        // The -1 default means no fixed width, so onDraw spans the indicator across the whole tab.
        indicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        textSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#222222"));
        textUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#888888"));
        // Kept in pixels (15 sp scaled) and applied with COMPLEX_UNIT_PX in updateTabStyles.
        textSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 15 * context.getResources().getDisplayMetrics().scaledDensity);
        tabPadding = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, 16 * density);
        tabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        a.recycle();
        indicatorPaint.setColor(indicatorColor);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds to the pager (its adapter must be set) and builds one tab per page. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = vp;
        // Removing first keeps a repeated call from registering this listener twice.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's current page count and titles. */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so badge or title changes made on the old tab views are
        // lost.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // With no pager or no adapter the count is 0 and all tabs are removed.
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A missing page title becomes an empty string, so the page still gets a tab.
            addTab(i, title == null ? "" : title.toString());
        }
        if (viewPager != null) {
            // Only the index is taken from the pager; unlike setCurrentTab, nothing is scrolled or
            // invalidated here.
            currentTab = viewPager.getCurrentItem();
        }
        updateTabStyles();
    }

    /**
     * Titles the tabs with titles instead of the pager's page titles (one tab per title) and
     * selects currentTab.
     */
    public void setTitles(String[] titles, int currentTab) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (viewPager != null && viewPager.getAdapter() != null
                && titles.length != viewPager.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        tabsContainer.removeAllViews();
        tabCount = titles.length;
        for (int i = 0; i < titles.length; i++) {
            addTab(i, titles[i] == null ? "" : titles[i]);
        }
        // Going through setCurrentTab makes the styles, the scroll position and any bound pager
        // follow; the parameter shadows the field.
        setCurrentTab(currentTab);
    }

    private void addTab(final int position, String title) {
        Context context = getContext();
        RelativeLayout tabView = new RelativeLayout(context);
        TextView titleView = new TextView(context);
        titleView.setId(R.id.tv_tab_title);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tabView.addView(titleView, titleLp);
        // The badge starts hidden and can be reached by its id inside the tab view.
        MsgView msgView = new MsgView(context);
        msgView.setId(R.id.rtv_msg_tip);
        msgView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed just right of the title and pinned to the top with a 4 dp margin, so it moves
        // with the title's width.
        msgLp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_tab_title);
        msgLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        msgLp.topMargin = (int) (4 * context.getResources().getDisplayMetrics().density);
        tabView.addView(msgView, msgLp);
        // Horizontal padding only; the title keeps the full height.
        tabView.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the tab is built, so it equals the tab's index in the
                // container.
                onTabClick(position);
            }
        });
        // Equal spacing uses width 0 with weight 1, so every tab gets the same share of the
        // container; otherwise each tab wraps its title plus padding.
        LinearLayout.LayoutParams lp = tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tabView, position, lp);
    }

    private void onTabClick(int position) {
        // A tap on a new tab moves the selection before onTabSelect fires, so the listener already
        // sees getCurrentTab() equal to position.
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    /**
     * Calls setCurrentItem only when the pager is elsewhere; the pager's scroll callbacks then
     * move currentTab and the offset as it animates.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
        // Resetting the offset puts the indicator squarely under the tab until the next
        // onPageScrolled.
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabCount;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * tab must be the index of an existing tab.
     */
    public TextView getTabTitleView(int tab) {
        View tabView = tabsContainer.getChildAt(tab);
        return (TextView) tabView.findViewById(R.id.tv_tab_title);
    }

    /**
     * Loops over the built children rather than tabCount, and sets the size on every call because
     * new tabs are created without it.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = getTabTitleView(i);
            title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private void scrollToCurrentTab() {
        // Does nothing when there are no tabs or when currentTab points past the built children.
        if (tabCount <= 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Centres the tab: with tab left 300, width 100, offset 0.5 and view width 400, the result
        // is 300 + 50 - 150 = 200.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Clamped at 0 so the first tabs never ask for a negative scroll.
        smoothScrollTo(Math.max(newScrollX, 0), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Selection is the moment the title colors switch.
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount <= 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentTab);
        float left = current.getLeft();
        float right = current.getRight();
        // Both edges slide toward the next tab; the last tab has no next one. Example: current
        // 0..100, next 100..260, offset 0.25 gives left 25 and right 140.
        if (currentPositionOffset > 0 && currentTab < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // A fixed width is centred on the interpolated span: 25..140 with width 40 gives
        // 62.5..102.5.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2;
            right = center + indicatorWidth / 2;
        }
        // The indicator's bottom edge sits on the inside of the bottom padding.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }
}
