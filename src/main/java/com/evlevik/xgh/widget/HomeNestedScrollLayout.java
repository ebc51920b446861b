/*
 * Coordinates a scrollable header and an inner list inside one NestedScrollView. The view expects
 * a single child whose first two children are the header and the content, and it sizes the content
 * to its own height. During nested pre-scroll, upward drags move this view first until the header
 * has scrolled out, and only then does the inner view scroll. When a downward fling carries this
 * view to its bottom, the fling distance it did not use is turned into a velocity and handed to
 * the first vertically scrollable RecyclerView inside the content.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.cache.FlingHelper;

import java.util.Objects;

/**
 * 解决外层NestedScrollView 和内层 RecyclerView 嵌套间惯性滑动冲突问题
 */
public class HomeNestedScrollLayout extends NestedScrollView {
    public ViewGroup header;
    public ViewGroup content;

    /**
     * The last positive fling velocity, or 0 when the fling went the other way or was already
     * handed on.
     */
    public int pendingFling;
    /**
     * Scroll distance accumulated since the last handoff, used as the distance the outer fling
     * already covered.
     */
    public int scrollOffset;

    public FlingHelper flingHelper;

    public HomeNestedScrollLayout(@NonNull Context context) {
        this(context,null);
    }

    public HomeNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    private void initScrollListener(){
        flingHelper = new FlingHelper(getContext());

        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Equal to the maximum scroll, meaning the view has reached its bottom.
                if (scrollY == getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                    performPendingFling();
                }
                scrollOffset += scrollY - oldScrollY;
            }
        });
    }

    @Override
    public void fling(int velocityY) {
        // Only positive velocities are kept, because only those can reach the bottom and be handed
        // on.
        super.fling(velocityY);
        if (velocityY <= 0){
            pendingFling = 0;
        }else {
            pendingFling = velocityY;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Casts assume child 0 is a ViewGroup with the header at index 0 and the content at index
        // 1; any other structure throws.
        header = (ViewGroup) ((ViewGroup)getChildAt(0)).getChildAt(0);
        content = (ViewGroup) ((ViewGroup)getChildAt(0)).getChildAt(1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams contentParms = content.getLayoutParams();

        // 这里的逻辑主要是处理Header+ Content的高度适配：content 高度与本控件相同
        contentParms.height = getMeasuredHeight();
        // Giving the content the full viewport height means that once the header is scrolled away,
        // the content exactly fills the view.
        content.setLayoutParams(contentParms);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 第二个条件保证 Header 滚出之后，不会拦截 content 的滚动
        boolean interrupt = dy > 0 && getScrollY() < header.getMeasuredHeight();
        // Reporting dy as consumed stops the inner view from also scrolling during this step.
        if (interrupt) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    // 外层滚到底后，把剩余的惯性距离转成速度交给内层 RecyclerView
    private void performPendingFling() {
        if (pendingFling != 0) {
            // flingHelper gives the distance the recorded velocity would travel; for example, 3000
            // px against a scrollOffset of 1200 hands the RecyclerView a velocity for the
            // remaining 1800 px.
            double splineFlingDistance = flingHelper.getSplineFlingDistance(pendingFling);
            if (splineFlingDistance > scrollOffset) {
                RecyclerView scrollableChild = findScrollableRecyclerView(content);
                if (scrollableChild != null) {
                    scrollableChild.fling(0, flingHelper.getVelocityByDistance(splineFlingDistance - scrollOffset));
                }
            }
        }
        // Both counters reset even when nothing was handed on, so the next fling starts from zero.
        scrollOffset = 0;
        pendingFling = 0;
    }

    /**
     * Depth-first: each child is checked, then searched recursively; requireNonNull throws for a
     * RecyclerView with no LayoutManager.
     */
    private RecyclerView findScrollableRecyclerView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView)child;
                if (Objects.requireNonNull(recyclerView.getLayoutManager()).canScrollVertically()) {
                    return recyclerView;
                }
            }
            if (parent.getChildAt(i) instanceof ViewGroup) {
                RecyclerView recyclerView = findScrollableRecyclerView((ViewGroup)parent.getChildAt(i));
                if (recyclerView != null && Objects.requireNonNull(recyclerView.getLayoutManager()).canScrollVertically()) {
                    return recyclerView;
                }
            }
        }
        return null;
    }
}
