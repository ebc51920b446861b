/*
 * Plays videos inline in a list, using one VideoView and one controller that move from row to row.
 * Tapping a cover calls startPlay, which releases any earlier playback, puts the player into that
 * row's container and records the row in currentPosition. releaseVideoView undoes this and sets
 * currentPosition back to -1. Playback is released when the row scrolls out of view, when another
 * part of a row is tapped, and in onPause; the player's IDLE state also takes it out of its row.
 * Because every row shares the one VideoView, only one row plays at a time.
 */
package com.evlevik.xgh.player.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.ui.data.VideoSource;
import app.ui.bean.ShareCard;
import app.ui.listener.IntValueCallback;
import app.ui.listener.IntValueListener;

import com.dalvetro.base.BaseFragment;
import com.evlevik.xgh.R;
import com.evlevik.xgh.player.PlayerDetailsActivity;
import com.evlevik.xgh.player.adapter.VideoListViewAdapter;
import com.evlevik.xgh.player.component.CompleteView;
import com.evlevik.xgh.player.component.ErrorView;
import com.evlevik.xgh.player.component.StandardVideoController;
import com.evlevik.xgh.player.component.VodControlView;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频列表：点击封面在该行里播放（同一时间只有一个播放器），点击其它位置进入视频详情页。
 */
public class VideoListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public VideoListViewAdapter adapter;
    /**
     * The adapter is built on this list, and startPlay reads each video's URL from it by adapter
     * position.
     */
    public List<ShareCard> videos = new ArrayList<>();
    public VideoView videoView;
    public StandardVideoController controller;
    /**
     * Adapter position of the row that holds the player, or -1 when no row does.
     */
    public int currentPosition = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        getIntentData();
        initView();
        initPresenter();
        return rootView;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initView() {
        // One player for the whole list; startPlay moves it into whichever row is playing.
        videoView = new VideoView(activity);
        videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // 播放结束或被释放后把播放器从列表行里摘下来
                if (playState == VideoView.STATE_IDLE) {
                    removeFromParent(videoView);
                    currentPosition = -1;
                }
            }
        });
        controller = new StandardVideoController(activity);
        controller.setEnableOrientation(false);
        controller.addControlComponent(new CompleteView(activity));
        controller.addControlComponent(new ErrorView(activity));
        controller.addControlComponent(new VodControlView(activity));
        videoView.setVideoController(controller);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VideoListViewAdapter(videos);
        // 监听要在 RecyclerView 创建行之前设置，行在创建时才挂点击事件
        adapter.setPlayListener(new IntValueCallback() {
            @Override
            public void onIntValue(int position) {
                startPlay(position);
            }
        });
        adapter.setItemListener(new IntValueListener() {
            @Override
            public void onIntValue(int position) {
                // Stops inline playback before the details screen covers the list; the details
                // screen is started without extras.
                releaseVideoView();
                startActivity(new Intent(activity, PlayerDetailsActivity.class));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // 正在播放的行滑出屏幕时停止播放
                Object tag = view.getTag();
                // The row's holder is found through its view tag, so a row whose tag is not a
                // VideoHolder never releases the player here.
                if (tag instanceof VideoListViewAdapter.VideoHolder
                        && ((VideoListViewAdapter.VideoHolder) tag).position == currentPosition) {
                    releaseVideoView();
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // Rows are added after setAdapter, so the listeners set above are already in place when
        // rows are created.
        adapter.addData(VideoSource.getVideos());
    }

    /**
     * A second tap on the row that is already playing does nothing. Example: with currentPosition
     * 2, a tap on row 5 releases the player (currentPosition becomes -1), finds row 5's holder,
     * moves the player into that row, starts it and sets currentPosition to 5.
     */
    public void startPlay(int position) {
        if (currentPosition == position) {
            return;
        }
        if (currentPosition != -1) {
            releaseVideoView();
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // The holder is null when the row is not laid out; playback then does not start and
        // currentPosition stays -1.
        if (!(holder instanceof VideoListViewAdapter.VideoHolder)) {
            return;
        }
        VideoListViewAdapter.VideoHolder videoHolder = (VideoListViewAdapter.VideoHolder) holder;
        videoView.setUrl(videos.get(position).getUrl());
        // 行里的准备界面加入控制器，播放时它自己隐藏
        controller.addControlComponent(videoHolder.prepareView, true);
        // A view can have only one parent, so the player must leave its previous row before
        // addView puts it into this one.
        removeFromParent(videoView);
        // Index 0 makes the player the first child, so the container's other children draw over
        // it.
        videoHolder.playerContainer.addView(videoView, 0);
        videoView.start();
        currentPosition = position;
    }

    /**
     * Also runs when nothing is playing, from onPause and from a tap on the item.
     */
    public void releaseVideoView() {
        videoView.release();
        // 行里的准备界面只在播放这一行时属于控制器
        controller.removeAllDissociateComponents();
        if (videoView.isFullScreen()) {
            // 全屏按钮进入全屏时把界面转成了横屏，退出时转回竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.stopFullScreen();
        }
        currentPosition = -1;
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback and leaves full screen.
        releaseVideoView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy can run without onCreateView ever having run, and then videoView is still
        // null.
        if (videoView != null) {
            videoView.release();
        }
    }
}
