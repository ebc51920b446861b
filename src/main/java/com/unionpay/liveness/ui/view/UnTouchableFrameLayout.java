/*
 * A FrameLayout that consumes every touch reaching its own onTouchEvent, so touches its children
 * leave unhandled stop here and do not reach views behind it.
 */
package com.unionpay.liveness.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnTouchableFrameLayout extends FrameLayout {
    public UnTouchableFrameLayout(@NonNull Context context) {
        super(context);
    }

    public UnTouchableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnTouchableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UnTouchableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //使刷脸界面不可滑动
    @Override
    public boolean onTouchEvent( MotionEvent event) {
        // Returning true also claims ACTION_DOWN, so the rest of the gesture is delivered here.
        return true;
    }
}
