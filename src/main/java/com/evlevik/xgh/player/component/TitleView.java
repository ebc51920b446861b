/*
 * Top bar with a back button and a title, hidden from construction and shown only when three
 * things hold: the player is in full screen, the controls are showing and the screen is not
 * locked. Each controller callback checks these conditions again. Visibility, screen-mode and lock
 * changes recompute the bar's visibility, while play-state changes only ever hide it. attach must
 * run before any callback or back tap, since all of them read controller.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 播放器顶部标题栏：返回按钮和标题，只在全屏且控制条显示时出现。
 */
public class TitleView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach; null until then.
     */
    public ControlWrapper controller;
    public View titleContainer;
    public TextView titleText;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; only onVisibilityChanged, onPlayerStateChanged or onLockStateChanged can
        // show it.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_title_view, this, true);
        titleContainer = findViewById(R.id.title_container);
        titleText = findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                // The tap does nothing outside full screen; inside, portrait orientation is
                // requested first and then full screen ends.
                if (activity != null && controller.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controller.stopFullScreen();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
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
        // Outside full screen the bar keeps its visibility, which onPlayerStateChanged has already
        // set to GONE.
        if (!controller.isFullScreen()) {
            return;
        }
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Idle, aborted, preparing, prepared, error and completed all hide the bar; playing,
        // paused and buffering leave it as it was.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // Entering full screen shows the bar only when the controls are already up and not
            // locked.
            setVisibility(controller.isShowing() && !controller.isLocked() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking always hides the bar; unlocking shows it only in full screen with the controls
        // showing, so unlocking in a small window keeps it hidden.
        setVisibility(isLocked ? GONE : (controller.isFullScreen() && controller.isShowing() ? VISIBLE : GONE));
    }
}
