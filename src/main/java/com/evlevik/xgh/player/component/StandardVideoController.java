/*
 * Extends the gesture controller with two views of its own, a loading spinner and a lock button,
 * both from dkplayer_layout_standard_controller and looked up in initView. The base class drives
 * the rest. Playback states show or hide the spinner, and screen-mode and visibility changes
 * decide whether the lock button is shown. A tap on the lock goes through
 * mControlWrapper.toggleLockState, and the change comes back as onLockStateChanged to update the
 * button's selected look. The back key is checked against the lock and full-screen states before
 * the default handling runs.
 */
package com.evlevik.xgh.player.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 标准控制器：手势控制之上加一个加载圈和全屏时的锁屏按钮，其余界面由 addControlComponent 加入的组件提供。
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener {

    protected ImageView lockButton;
    protected ProgressBar loadingBar;

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        loadingBar = findViewById(R.id.loading);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock) {
            // The button's selected look is not set here; it follows in onLockStateChanged once
            // the wrapper has changed the lock.
            mControlWrapper.toggleLockState();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {
        // 锁屏按钮只在全屏时随控制条一起显示
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            // Outside full screen the button keeps its current visibility, which
            // onPlayerStateChanged has already set to GONE.
            lockButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // On entering full screen the button matches the controls at that moment, since no
            // visibility change may follow.
            lockButton.setVisibility(isShowing() ? VISIBLE : GONE);
        } else {
            lockButton.setVisibility(GONE);
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                // Preparing and buffering show the spinner; every other state, idle included,
                // hides it.
                loadingBar.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
                // Returning to idle clears the lock look, so the next video starts with an
                // unselected button.
                lockButton.setSelected(false);
                loadingBar.setVisibility(GONE);
                break;
            default:
                loadingBar.setVisibility(GONE);
                break;
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        lockButton.setSelected(isLocked);
    }

    @Override
    public boolean onBackPressed() {
        // 锁屏时返回键只把控制条显示出来
        if (isLocked()) {
            // While locked the key is consumed (true) and only brings the controls back; the
            // player stays in full screen.
            show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            // In full screen the key leaves full screen and reports whatever stopFullScreen
            // returns.
            return stopFullScreen();
        }
        return super.onBackPressed();
    }
}
