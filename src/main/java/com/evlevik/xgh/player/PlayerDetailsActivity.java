/*
 * Plays a video with a playlist beneath it and a slide-in comment panel. onCreate binds the views,
 * sets a black status bar and calls initView. initView gives the VideoView a
 * StandardVideoController with prepare, complete, error, title and control components, starts a
 * fixed stream and fills the playlist from VideoSource. Tapping a playlist entry hides the list,
 * waits one second, then playVideo releases the player and starts that entry's URL. Clicks on the
 * comment controls open the input dialog or swap between the comment and reply panels, while
 * lifecycle callbacks pause, resume and release the player.
 */
package com.evlevik.xgh.player;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.ui.bean.ShareCard;
import app.ui.listener.IntValueCallback;
import app.core.main.ui.data.VideoSource;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.player.adapter.CommentAdapter;
import com.evlevik.xgh.player.adapter.VideoRecyclerViewAdapter;
import com.evlevik.xgh.player.component.CompleteView;
import com.evlevik.xgh.player.component.ErrorView;
import com.evlevik.xgh.player.component.PrepareView;
import com.evlevik.xgh.player.component.StandardVideoController;
import com.evlevik.xgh.player.component.TitleView;
import com.evlevik.xgh.player.component.VodControlView;
import com.evlevik.xgh.widget.InputCommentDialog;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.util.L;

import xyz.doikki.videoplayer.player.VideoView;

public class PlayerDetailsActivity extends BaseActivity {

    /**
     * Cover image loaded into the prepare view's thumbnail, which shows before playback starts.
     */
    private static final String COVER_URL = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";


    @BindView(R.id.player)
    VideoView mVideoView;

    @BindView(R.id.video_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.rv_comment)
    public RecyclerView rvComment;

    @BindView(R.id.comment_view)
    public View commentView;

    @BindView(R.id.lay_reply_view)
    public View layReplyView;


    private VideoRecyclerViewAdapter playlistAdapter;
    private int playingIndex = -1;
    private int lastPosition = -1;
    /**
     * Backing list shared with playlistAdapter; setupPlaylist fills it and playVideo reads URLs
     * from it by index.
     */
    private List<ShareCard> videoList = new ArrayList<>();
    private StandardVideoController videoController;
    private Unbinder unbinder;

    private LinearLayoutManager layoutManager;

    @Override
    public void initImmersionBar() {
        // The status bar is black and content is not padded for system windows, so the layout
        // draws beneath the bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.black)
                .init();
    }


    @Override
    public void initView() {

        videoController = new StandardVideoController(this);
        // The controller does not rotate the screen.
        videoController.setEnableOrientation(false);

        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // A tap on the prepare view starts playback.
        prepareView.setClickToPlay();
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(this).load(COVER_URL).into(thumb);
        videoController.addControlComponent(prepareView);
        videoController.addControlComponent(new CompleteView(this));//自动完成播放界面
        videoController.addControlComponent(new ErrorView(this));//错误界面
        TitleView titleView = new TitleView(this);//标题栏
        videoController.addControlComponent(titleView);
        VodControlView vodControlView = new VodControlView(this);//点播控制条
        videoController.addControlComponent(vodControlView);


        mVideoView.setVideoController(videoController);
        mVideoView.setUrl("http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4");


        // The listener is added before start so that the first state changes reach it.
        mVideoView.addOnStateChangeListener(playStateListener);
        mVideoView.start();


        // The playlist is built after the player has started.
        setupPlaylist();
    }

    /**
     * Builds a new CommentAdapter with ten blank placeholder rows. Each load-more request appends
     * ten more to the same list and resets the data, so the row count grows 10, 20, 30.
     */
    private void setupComments() {
        CommentAdapter commentAdapter = new CommentAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(this));

        // Nested scrolling is turned off so this list does not coordinate scrolling with an
        // enclosing scroll container.
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setHasFixedSize(true);
        rvComment.setFocusable(false);
        rvComment.setAdapter(commentAdapter);

        final List comments = new ArrayList();
        for (int i = 0; i < 10; i++) {
            comments.add("");
        }
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                for (int i = 0; i < 10; i++) {
                    comments.add("");
                }
                commentAdapter.setNewData(comments);
            }
        }, rvComment);
        commentAdapter.setNewData(comments);

    }

    private void setupPlaylist() {

        playlistAdapter = new VideoRecyclerViewAdapter(videoList);
        // The play callback receives the tapped position and defers the switch by one second.
        playlistAdapter.setPlayListener(new IntValueCallback() {
            @Override
            public void onIntValue(final int position) {
                UiUtil.toast("点击了播放");

                showLoading(true);
                // Hiding the list for the delay also blocks further taps on it.
                mRecyclerView.setVisibility(View.GONE);

                // Created on the UI thread, so this Handler posts back to the main looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view fields are null after onDestroy unbinds them, so a delayed run
                        // after the screen closes exits early.
                        if (mVideoView == null || mRecyclerView == null) {
                            return;
                        }
                        hideLoading();
                        playVideo(position);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }, 1000);


            }
        });

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(playlistAdapter);

        List<ShareCard> list = VideoSource.getVideos();
        // Rows are added into the adapter's own list rather than handed over as a new list, so
        // notifyDataSetChanged is what makes them appear.
        videoList.addAll(list);


        playlistAdapter.notifyDataSetChanged();

    }

    /**
     * Logs the decoded video size once a state change reports the value 3; player-state changes
     * are ignored.
     */
    private VideoView.OnStateChangeListener playStateListener = new VideoView.SimpleOnStateChangeListener() {

        /**
         * 播放状态改变
         */
        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == 3) {
                // getVideoSize returns the width at index 0 and the height at index 1.
                int[] videoSize = mVideoView.getVideoSize();
                L.d("视频宽：" + videoSize[0]);
                L.d("视频高：" + videoSize[1]);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    /**
     * 播放指定position的视频
     */
    public void playVideo(int position) {

        // Releasing first drops the current stream so that setUrl and start open the new one
        // fresh.
        mVideoView.release();
        // position must be a valid index into videoList, or get throws.
        ShareCard item = videoList.get(position);
        String url = item.getUrl();
        mVideoView.setUrl(url);
        mVideoView.start();
    }

    @OnClick({R.id.edt_comment, R.id.lay_comment, R.id.iv_close, R.id.reply_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_comment:
                showCommentDialog(this);
                break;
            case R.id.lay_comment:
                // Rebuilds the adapter on every open, so the placeholder rows restart at ten.
                setupComments();
                commentView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close: {
                // Hides the comment panel with the left-to-left animation, then slides the reply
                // panel in with the right-to-left animation and makes it visible.
                Animation slide_left_in = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_left);
                Animation slide_left_out = AnimationUtils.loadAnimation(this, R.anim.slide_right_to_left);

                commentView.setVisibility(View.GONE);
                commentView.startAnimation(slide_left_in);

                commentView.setVisibility(View.GONE);
                layReplyView.startAnimation(slide_left_out);
                layReplyView.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.reply_close: {
                // Slides the reply panel out to the right and shows the comment panel again.
                Animation slide_left_in = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_right);
                layReplyView.startAnimation(slide_left_in);
                layReplyView.setVisibility(View.GONE);

                commentView.setVisibility(View.VISIBLE);
            }
            break;
        }

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        unbinder = ButterKnife.bind(this);


        // The status bar is styled before initView builds the player.
        this.initImmersionBar();
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity ends; the null check covers a bind that did not
        // complete.
        if (mVideoView != null)
            mVideoView.release();
        if (null != unbinder)
            unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases when the play state equals 1, otherwise pauses.
        if (mVideoView.getCurrentPlayState() == 1) {
            mVideoView.release();
        } else {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback paused in onPause; a released player is not restarted here.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    /**
     * 评论回复框
     */
    public static void showCommentDialog(BaseActivity activity) {
        // Static so any BaseActivity can open the same comment input; a null activity does
        // nothing.
        if (activity != null) {
            InputCommentDialog dialog = new InputCommentDialog(activity, "", 1);
            // Submitted text is received here but not used.
            dialog.setCommitListener(new InputCommentDialog.CommitListener() {
                @Override
                public void onCommit(String content) {

                }
            });
            // Skips showing the dialog when the activity is finishing, since a dialog cannot
            // attach to a window that is closing.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

}
