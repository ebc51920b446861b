/*
 * ScrollView that reports whether its single child has been scrolled to the bottom or the top. On
 * every scroll change it recomputes both flags and calls the listener once: bottom reached, top
 * reached, or the current scroll offset. The flags can be polled through isAtBottom and isAtTop.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.dalvetro.common.utils.LogUtil;

public class CommentScrollView extends ScrollView {

    public ScrollViewListener scrollListener;

    /**
     * Both flags are reset on each scroll change, so at most one of them is true at a time.
     */
    public boolean atBottom;

    public boolean atTop;

    public CommentScrollView(Context context) {
        super(context);
    }

    public CommentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public boolean isAtTop() {
        return atTop;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = getChildAt(0);//获取scrollview内部的总控件
        if (view != null) {
            // Child content left below the visible window; e.g. child top 0, bottom 2000, view
            // height 800 and scrollY 1200 give 2000 - 2000 = 0, so the bottom is reported.
            int diff = (view.getBottom() - (view.getTop() + getHeight() + getScrollY()));
            LogUtil.d("view.getTop("+view.getTop()+"diff"+diff);

            atBottom = false;
            atTop = false;
            // Bottom is tested before top, so content shorter than the view (diff already negative
            // at scrollY 0) is reported as at bottom, not at top.
            if(diff<=0){
                atBottom = true;
                if(null!=scrollListener){
                    scrollListener.onBottomReached();
                }
            }else if (getScrollY()==0){
                atTop = true;
                if(null!=scrollListener){
                    scrollListener.onTopReached();
                }
            }else{
                // Only positions between the two ends pass the scroll offset to the listener.
                if(null!=scrollListener){
                    scrollListener.onScrolled(getScrollY());
                }
            }

        }

    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onTopReached();
        void onBottomReached();

        void onScrolled(int pScroll);
    }

}
