/*
 * ViewPager whose swipe paging can be switched off. While scrollable is false both touch overrides
 * return false without consulting ViewPager, so touches pass to other views; setScrollable turns
 * swiping on or off.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomScrollViewPager extends ViewPager {

    /**
     * Starts false, so swiping does nothing until setScrollable(true) is called.
     */
    public boolean scrollable = false;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }


    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both overrides defer to ViewPager's drag handling only while scrollable is true; false
     * lets the touch pass on.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    public void setScrollable(boolean pScrollable) {
        scrollable = pScrollable;
    }
}
