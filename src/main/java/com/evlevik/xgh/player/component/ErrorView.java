/*
 * Overlay that appears over the player on play state -1 and hides on state 0, with a retry button
 * that hides it and asks the attached controller to replay. The one-argument constructor delegates
 * to the two-argument one. The two- and three-argument constructors inflate the layout, wire the
 * button and start hidden. dispatchTouchEvent records where a touch began and blocks the parent
 * from intercepting until the finger moves past the system touch slop, then lets the parent take
 * over.
 */
package com.evlevik.xgh.player.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;

import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;

/**
 * 播放错误界面
 */

public class ErrorView extends LinearLayout implements IControlComponent {

    /**
     * Assigned by attach and used by the retry button, so attach must precede any tap on it.
     */
    public ControlWrapper controller;

    /**
     * Coordinates of the last ACTION_DOWN, read on each ACTION_MOVE to measure how far the finger
     * has travelled from where it went down.
     */
    public float lastTouchX;
    public float lastTouchY;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view hides itself before calling replay. Only another state -1 from
                // onPlayStateChanged brings it back.
                setVisibility(GONE);
                controller.replay(false);
            }
        });
        //这里拦截一下触摸，避免触摸到下方控制层
        setClickable(true);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                controller.replay(false);
            }
        });
        //这里拦截一下触摸，避免触摸到下方控制层
        setClickable(true);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        controller = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States other than -1 and 0 leave the view's visibility unchanged.
        if (playState == -1) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playMode) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下的坐标
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                //禁止父容器拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float downX = lastTouchX;
                float downY = lastTouchY;
                float moveX = event.getX();
                float moveY = event.getY();
                float xDiff = Math.abs(moveX - downX);
                float yDiff = Math.abs(moveY - downY);
                // The slop is read from ViewConfiguration on every move, in pixels scaled for the
                // device.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                //滑动距离超过阈值时允许父容器拦截
                if (xDiff > touchSlop || yDiff > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The event continues through normal dispatch in every case, so children such as the retry
        // button still receive it.
        return super.dispatchTouchEvent(event);
    }
}
