/*
 * Overlay that sits over the player before and while it loads. It shows a cover image, a start
 * button, a loading bar and a mobile-network warning whose button allows mobile playback and
 * starts the player. onPlayStateChanged switches between these parts by state number, and the
 * start actions call the controller passed to attach, so attach must precede any click. The three
 * constructors inflate the same layout and look up the same four views, so the fields are set
 * whichever constructor the layout system uses.
 */
package com.evlevik.xgh.player.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;
import com.dalvetro.widget.roundwidget.RoundedImageView;

import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 准备播放界面
 */

public class PrepareView extends FrameLayout implements IControlComponent {

    public ControlWrapper controller;
    /**
     * Found by the id thumb, the same id the video list adapters search inside this view when
     * loading covers.
     */
    public RoundedImageView thumbImage;
    public ImageView startPlayButton;
    public ProgressBar loadingBar;
    public FrameLayout netWarningLayout;

    public PrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        thumbImage = findViewById(R.id.thumb);
        startPlayButton = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        // The permission for mobile play is set on VideoViewManager.instance(), not on this view,
        // before start() is called.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning is hidden here because onPlayStateChanged hides it only in states 0
                // and 1.
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });

    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        thumbImage = findViewById(R.id.thumb);
        startPlayButton = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        thumbImage = findViewById(R.id.thumb);
        startPlayButton = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
    }

    /**
     * 设置点击开始播放
     */
    public void setClickToPlay() {
        // A tap anywhere on the overlay calls start. This replaces any click listener set on the
        // view earlier and needs attach to have run first.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.start();
            }
        });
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
            // State 1 raises the overlay and shows only the loading bar, hiding the start button
            // and warning. The cover keeps whatever visibility it already had.
            case 1:
                bringToFront();
                setVisibility(VISIBLE);
                startPlayButton.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            // These states hide the whole overlay but leave each child's own visibility as it was,
            // ready for the next time the overlay shows.
            case -1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                setVisibility(GONE);
                break;
            // State 0 shows the cover and start button and hides the loading bar and warning.
            case 0:
                setVisibility(VISIBLE);
                bringToFront();
                loadingBar.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                startPlayButton.setVisibility(VISIBLE);
                thumbImage.setVisibility(VISIBLE);
                break;
            // State 8 raises the warning above the other children but does not hide the start
            // button or loading bar beneath it.
            case 8:
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(VISIBLE);
                netWarningLayout.bringToFront();
                break;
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
}
