package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomScrollViewPager extends ViewPager {

    public boolean scrollable = false;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }


    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Neither override calls super, so ViewPager's drag handling never runs. scrollable only
     * decides whether the touch is claimed, and false lets it pass on.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable;
    }

    public void setScrollable(boolean pScrollable) {
        scrollable = pScrollable;
    }
}
