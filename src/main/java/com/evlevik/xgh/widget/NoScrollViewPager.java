/*
 * ViewPager whose height follows the page currently on screen and whose swiping can be switched
 * off. onMeasure measures the current page with unlimited height, then measures the pager to
 * exactly that height and keeps the value in childHeight. updateHeight and refreshHeight copy that
 * last measured height into the layout params. With noScroll set, both touch hooks return false,
 * so the pager neither intercepts nor handles gestures.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页面变化的ViewPager
 * 可以禁用滑动事件
 */

public class NoScrollViewPager extends ViewPager {
    private int position;
    private boolean noScroll = false;
    private int childHeight = 0;

    public NoScrollViewPager(Context context) {
        super(context);
    }
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void updateHeight(int position) {

        this.position = position;
        // The position is stored first, so an index past the existing children still updates it
        // before returning early.
        if (this.getChildCount() <= position) {
            return;
        }
        // The cast requires the parent to give the pager LinearLayout params. The height applied
        // is whatever onMeasure last recorded, not a fresh measurement.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, childHeight);
        } else {
            layoutParams.height = childHeight;

        }
        this.setLayoutParams(layoutParams);
    }

    public void refreshHeight(int position) {
        this.position = position;
        if (this.getChildCount() <= position) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, childHeight);
        } else {
            layoutParams.height = childHeight;
        }
        this.setLayoutParams(layoutParams);
    }
    /**
     * 在拦截动作中判断是否是禁止滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = findCurrentChild();
        if (null != view) {
            // Measuring with an UNSPECIFIED height lets the page report its full content height,
            // which then fixes the pager's own height. Without a current child, the incoming spec
            // is used unchanged.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            childHeight = view.getMeasuredHeight();
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 禁止滑动时不处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    /**
     * Child indices do not follow page indices once pages are recreated, so the laid-out child
     * sitting at the current scroll offset is taken; before any layout, the index is used.
     */
    private View findCurrentChild() {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // For example, with no left padding, 1080px pages and scrollX at 1080, the child whose
            // left edge sits at 1080 is picked.
            if (child.getWidth() > 0 && child.getLeft() - this.getPaddingLeft() == this.getScrollX()) {
                return child;
            }
        }
        return this.getChildAt(this.getCurrentItem());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 设置是否禁止滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // The single-argument form always switches pages without animation.
        super.setCurrentItem(item, false);
    }

}
