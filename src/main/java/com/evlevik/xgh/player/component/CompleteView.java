/*
 * Overlay shown over the video player when the play state becomes 5. It offers a replay button
 * and, while the player is in full screen, a button that switches the activity to portrait and
 * leaves full screen. The controller passed to attach is read by both click handlers and both
 * state callbacks, so attach must run before any of them. Each of the three constructors inflates
 * the same layout, wires the same two buttons and starts the view hidden. onPlayerStateChanged
 * also shows or hides the exit button by mode and shifts it clear of a display cutout in
 * landscape.
 */
package com.evlevik.xgh.player.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;

import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 播放完成界面
 */

public class CompleteView extends FrameLayout implements IControlComponent {

    /**
     * Set only by attach. Every handler here calls through it, so it must be assigned before the
     * first click or state callback.
     */
    public ControlWrapper controller;
    public ImageView fullscreenButton;

    public CompleteView(@NonNull Context context) {
        super(context);
        // Starts hidden, and only onPlayStateChanged with state 5 makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.replay(true);
            }
        });
        fullscreenButton = findViewById(R.id.stop_fullscreen);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit button acts only while the controller reports full screen, and only
                // when an activity is found and not finishing. Otherwise a tap does nothing.
                if (controller.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.stopFullScreen();
                    }
                }
            }
        });
        //这里拦截一下触摸，避免触摸到下方控制层
        setClickable(true);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.replay(true);
            }
        });
        fullscreenButton = findViewById(R.id.stop_fullscreen);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.stopFullScreen();
                    }
                }
            }
        });
        //这里拦截一下触摸，避免触摸到下方控制层
        setClickable(true);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.replay(true);
            }
        });
        fullscreenButton = findViewById(R.id.stop_fullscreen);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.stopFullScreen();
                    }
                }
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
        switch (playState) {
            case 5:
                setVisibility(VISIBLE);
                // The exit button shows only if the player is already in full screen when state 5
                // arrives. Later mode changes are handled by onPlayerStateChanged.
                fullscreenButton.setVisibility(controller.isFullScreen() ? VISIBLE : GONE);
                // Raised above its sibling components so the overlay sits over the other control
                // layers.
                bringToFront();
                break;
            // Any state other than 5 hides the whole overlay.
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playMode) {
        // Mode 11 shows the exit button and mode 10 hides it. Other modes leave its visibility
        // alone but still run the cutout adjustment below.
        if (playMode == 11) {
            fullscreenButton.setVisibility(VISIBLE);
        } else if (playMode == 10) {
            fullscreenButton.setVisibility(GONE);
        }
        //刘海屏全面屏手机，处理刘海
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Margins change only when the controller reports a cutout and an activity is found. In
        // landscape the button gets a left margin equal to the cutout height, so an 80 px cutout
        // gives an 80 px left margin. Portrait and reverse landscape reset all margins to zero,
        // and any other requested orientation leaves them as they were.
        if (activity != null && controller.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controller.getCutoutHeight();
            LayoutParams lp = (LayoutParams) fullscreenButton.getLayoutParams();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                lp.setMargins(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                lp.setMargins(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                lp.setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
