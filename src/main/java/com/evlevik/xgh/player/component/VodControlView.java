/*
 * Bottom bar for on-demand video that both reflects and drives playback through the attached
 * ControlWrapper. The controller pushes state in: play-state and player-state changes update the
 * play and full-screen buttons and hide or reset the bar, and repeated setProgress calls move the
 * seek bar and the time texts. In the other direction, taps call togglePlay or toggleFullScreen. A
 * seek-bar drag pauses progress updates and auto-hide, previews the time while moving and seeks on
 * release. The dragging flag is the state both directions share.
 */
package com.evlevik.xgh.player.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 点播底部控制条：播放/暂停、当前时间、进度条、总时长、全屏按钮。
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ControlWrapper controller;
    public View bottomContainer;
    public ImageView playButton;
    public ImageView fullScreenButton;
    public TextView currTimeText;
    public TextView totalTimeText;
    public SeekBar seekBar;
    /**
     * True from the start to the end of a seek-bar drag; while set, setProgress leaves the bar and
     * times alone so the thumb stays under the finger.
     */
    public boolean dragging;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hidden until the controller reports the controls visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_vod_control_view, this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        fullScreenButton = findViewById(R.id.fullscreen);
        fullScreenButton.setOnClickListener(this);
        currTimeText = findViewById(R.id.curr_time);
        totalTimeText = findViewById(R.id.total_time);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            controller.togglePlay();
        } else if (id == R.id.fullscreen) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            controller.toggleFullScreen(activity);
        }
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
        // Follows the controller's show and hide directly, with no full-screen check.
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                // Idle and completion also clear both the played and buffered parts of the bar, so
                // the next video starts from empty.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                // Playing restarts the controller's progress updates, which arrive as setProgress.
                controller.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // While buffering, the button follows whether the player reports it is playing.
                playButton.setSelected(controller.isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // The full-screen button is selected only in full screen.
        fullScreenButton.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (dragging) {
            return;
        }
        if (duration > 0) {
            seekBar.setEnabled(true);
            // Scales position to the bar. For example, position 30000 of duration 120000 with a
            // max of 1000 gives 250; the double math avoids integer division, which would give 0.
            int pos = (int) (position * 1.0 / duration * seekBar.getMax());
            seekBar.setProgress(pos);
        } else {
            // With no positive duration there is nothing to seek over, so the bar is disabled; the
            // time texts are still set below.
            seekBar.setEnabled(false);
        }
        int percent = controller.getBufferedPercentage();
        // The buffered percent is multiplied by ten, and from 95 on the bar is shown full: 40
        // gives 400, and 97 gives the max.
        seekBar.setSecondaryProgress(percent >= 95 ? seekBar.getMax() : percent * 10);
        totalTimeText.setText(PlayerUtils.stringForTime(duration));
        currTimeText.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and unlocking shows it, regardless of the controller's own
        // visibility.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags preview a time; programmatic progress changes are ignored here.
        if (!fromUser) {
            return;
        }
        long duration = controller.getDuration();
        // Long math keeps the product in range: a duration of 3,600,000 times progress 1000 is 3.6
        // billion, which is past int.
        long newPosition = duration * progress / seekBar.getMax();
        currTimeText.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
        // Progress updates and auto-hide are stopped so neither moves the thumb nor hides the bar
        // mid-drag.
        controller.stopProgress();
        controller.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controller.getDuration();
        long newPosition = duration * seekBar.getProgress() / seekBar.getMax();
        // Uses the same mapping as onProgressChanged, but this time the player seeks.
        controller.seekTo(newPosition);
        // dragging is cleared before progress updates restart, so the next setProgress can move
        // the bar again.
        dragging = false;
        controller.startProgress();
        controller.startFadeOut();
    }
}
