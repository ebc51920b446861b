/*
 * Extends SuperSwipeRefreshLayout with a swappable header and footer that must implement
 * ILoadingLayout, and relays the base class's pull and push events to them and to one
 * OnRefreshListener. The constructor installs an HnLoadingTop header and a LoadingFooter footer,
 * then registers headerListener and footerListener with the base class. These listeners forward
 * start, distance and enable events to currentHeaderLayout or currentFooterLayout, resetting first
 * when the distance is 0, then notify the outside listeners. setHasMoreData attaches or detaches
 * footerListener, turning load-more dispatch on or off.
 */
package com.dalvetro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;

import core.ui.widget.refresh.LoadingFooter;

public class HnSwipeRefreshLayout extends SuperSwipeRefreshLayout {
    /**
     * The header created in the constructor; currentHeaderLayout starts as this and may be
     * replaced through setHeaderView.
     */
    public final ILoadingLayout headerLayout;
    public ILoadingLayout currentHeaderLayout;
    public ILoadingLayout currentFooterLayout;
    /**
     * LoadingFooter is used here both as an ILoadingLayout and as a View, so setEndStatusText
     * always targets this original footer even after setFooterView installs another.
     */
    public final LoadingFooter footerLayout;
    public HnSwipeRefreshLayout.OnRefreshListener refreshListener;
    public HnSwipeRefreshLayout.OnPullDistanceListener pullDistanceListener;

    public HnSwipeRefreshLayout(Context context) {
        this(context, null);
    }
    public HnSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //头部
        headerLayout = new HnLoadingTop(context);
        currentHeaderLayout = headerLayout;
        setHeaderView((View) headerLayout);
        // headerListener is a field initializer, which runs before this constructor body, so it is
        // already non-null when registered here.
        setOnPullRefreshListener(headerListener);
        //加载
        footerLayout = new LoadingFooter(getContext());
        currentFooterLayout = footerLayout;
        setFooterView((View) footerLayout);
        setOnPushLoadMoreListener(footerListener);
    }

    /**
     * 重置
     */
    @Override
    public void resetFooter(){
        if(currentFooterLayout != null){
            currentFooterLayout.reset();
        }
    }

    public void setEndStatusText(@StringRes int statusText){
        footerLayout.setEndStatusText(statusText);
    }
    @Override
    public void setFooterView(View view) {
        if (view == null) {
            return;
        }
        // Only ILoadingLayout views can be footers because every footerListener callback calls
        // through currentFooterLayout; any other view fails at once.
        if (!ILoadingLayout.class.isAssignableFrom(view.getClass())) {
            throw new RuntimeException("setHeaderView's argument(child) must implements HnSwipeRefreshLayout.ILoadingLayout");
        }
        currentFooterLayout = (ILoadingLayout) view;
        super.setFooterView(view);

    }

    public void setHasMoreData(boolean hasMoreData) {
        // The footer is told first, then footerListener is attached or removed; with null the base
        // class has no push listener, so onLoadMore2 stops firing until more data is set again.
        currentFooterLayout.setHasMoreData(hasMoreData);
        if (hasMoreData) {
            super.setOnPushLoadMoreListener(footerListener);
        } else {
            super.setOnPushLoadMoreListener(null);
        }
    }

    @Override
    public void setHeaderView(View view) {
        if (view == null) {
            return;
        }
        if (!ILoadingLayout.class.isAssignableFrom(view.getClass())) {
            throw new RuntimeException("setHeaderView's argument(child) must implements HnSwipeRefreshLayout.ILoadingLayout");
        }
        // instanceof is false for null, so the current header is replaced only when one was
        // already set; in the constructor it already holds headerLayout.
        if (currentHeaderLayout instanceof ILoadingLayout) {
            currentHeaderLayout = (ILoadingLayout) view;
        }
        super.setHeaderView(view);
    }


    @Override
    public void setLoadMore(boolean loadMore) {
        // Starting a load-more re-enables more data first, so footerListener is attached again
        // before the base class handles the flag.
        if (loadMore) {
            setHasMoreData(true);
        }
        super.setLoadMore(loadMore);
    }


    public void setOnRefreshListener(HnSwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setonHnPullDistanceListener(HnSwipeRefreshLayout.OnPullDistanceListener listener) {
        this.pullDistanceListener = listener;
    }

    public interface ILoadingLayout {
        void startLoading();

        void reset();

        void onPullDistance2(int distance);
        void setPullEnable(boolean pullEnable);

        void setHasMoreData(boolean hasMoreData);
    }

    public interface OnPullDistanceListener {
        void onPullDistance(int distance);
    }

    public final SuperSwipeRefreshLayout.OnPullRefreshListener headerListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {

        @Override
        public void onRefresh() {
            if (currentHeaderLayout != null) {
                currentHeaderLayout.startLoading();
            }
            if (refreshListener != null) {
                refreshListener.onPullDownToRefresh();
            }
        }

        @Override
        public void onPullDistance(int distance) {
            if (currentHeaderLayout != null) {
                // A distance of 0 resets the header before it also receives that 0; the outside
                // listener gets every distance unchanged.
                if (distance == 0) {
                    currentHeaderLayout.reset();
                }
                currentHeaderLayout.onPullDistance2(distance);
            }
            if (pullDistanceListener != null) {
                pullDistanceListener.onPullDistance(distance);
            }
        }

        @Override
        public void onPullEnable(boolean enable) {
            if (currentHeaderLayout != null) {
                currentHeaderLayout.setPullEnable(enable);
            }
        }
    };

    public final SuperSwipeRefreshLayout.OnPushLoadMoreListener footerListener = new OnPushLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (currentFooterLayout != null) {
                currentFooterLayout.startLoading();
            }
            if (refreshListener != null) {
                // The footer starts loading before the outside listener is told, the same order
                // onRefresh uses for the header.
                refreshListener.onLoadMore2();
            }
        }

        @Override
        public void onPushEnable(boolean enable) {
            if (currentFooterLayout != null) {
                currentFooterLayout.setPullEnable(enable);
            }
        }

        @Override
        public void onPushDistance(int enable) {
            if (currentFooterLayout != null) {
                // Same rule as the header: at 0 the footer resets, then receives the distance;
                // push distances are not passed to pullDistanceListener.
                if (enable == 0) {
                    currentFooterLayout.reset();
                }
                currentFooterLayout.onPullDistance2(enable);
            }
        }
    };

    /**
     * 下拉刷新或者上拉加载更多
     */
    public interface OnRefreshListener {
        void onPullDownToRefresh();
        void onLoadMore2();
    }


    /**
     * No-op implementation so callers can override only the callback they need.
     */
    public static class OnRefreshListenerAdapter implements HnSwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onPullDownToRefresh() {

        }

        @Override
        public void onLoadMore2() {

        }
    }

}
