/*
 * Opens PlayerDetailsActivity by tapping row 0 of the video list, then checks its behavior on
 * Robolectric's media player. It checks that the fixed clip plays, and that tapping a playlist
 * item hides the list, then plays that item exactly 1000 ms later. It also checks that the comment
 * panel loads 10 rows and 10 more at its end, and that the comment and reply panels swap. Every
 * source given to the media player is recorded, so the test can check which clip was set last.
 */
package com.evlevik.xgh.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.main.ui.data.VideoSource;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.player.adapter.CommentAdapter;
import com.evlevik.xgh.player.fragment.VideoListFragment;

import xyz.doikki.videoplayer.player.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The player screen (PlayerDetailsActivity) as a tap in the video list opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailsTest {

    @After
    public void closeScreens() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void playsTheClipSwitchesThroughThePlaylistAndOpensTheComments() {
        // the screen's fixed cover and clip are external URLs: TestSession sends such requests to the stand-in
        TestSession.backend();
        // Robolectric's media player plays any source given it (a 10 s clip) and fetches nothing
        List<DataSource> played = new ArrayList<>();
        // Every source handed to the player is recorded; MediaInfo gives a 10,000 ms duration and
        // no preparation delay, so playback starts as soon as it is asked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(10_000, 0);
        });
        VideoListFragment fragment = VideoListTest.openList();
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerDetailsActivity player = TestSession.startNext(fragment.getActivity(), PlayerDetailsActivity.class);

        // the fixed clip is set and started
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource("http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4"),
                played.get(played.size() - 1));
        assertEquals(VideoView.STATE_PLAYING, player.mVideoView.getCurrentPlayState());

        // the playlist: a play tap hides the list, and 1000 ms later that item plays
        assertEquals(VideoSource.getVideos().size(), player.mRecyclerView.getAdapter().getItemCount());
        player.mRecyclerView.scrollToPosition(1);
        // Scrolling and idling bind row 1, so its holder can be found.
        ShadowLooper.idleMainLooper();
        // tapped with no idling after it (idling can run a frame, which moves the clock on), so
        // the 1000 ms count starts at the tap
        player.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.player_container).performClick();
        assertEquals("点击了播放", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.mRecyclerView.getVisibility());
        // At 999 ms the list is still hidden, and one more millisecond shows it; this pins the
        // delay at exactly 1000 ms.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, player.mRecyclerView.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, player.mRecyclerView.getVisibility());
        // After the delay, the last recorded source is the tapped item's URL, and playback is
        // running.
        assertEquals(DataSource.toDataSource(VideoSource.getVideos().get(1).getUrl()), played.get(played.size() - 1));
        assertEquals(VideoView.STATE_PLAYING, player.mVideoView.getCurrentPlayState());

        // the comment panel: 10 rows, 10 more when scrolled to its end
        TestSession.click(player.findViewById(R.id.lay_comment));
        assertEquals(View.VISIBLE, player.commentView.getVisibility());
        CommentAdapter comments = (CommentAdapter) player.rvComment.getAdapter();
        assertEquals(10, comments.getData().size());
        // Scrolling to the last of the first 10 rows loads the next 10, making 20.
        player.rvComment.scrollToPosition(comments.getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        assertEquals(20, comments.getData().size());

        // close swaps the comment panel for the reply panel, and back
        TestSession.click(player.findViewById(R.id.iv_close));
        assertEquals(View.GONE, player.commentView.getVisibility());
        assertEquals(View.VISIBLE, player.layReplyView.getVisibility());
        TestSession.click(player.findViewById(R.id.reply_close));
        assertEquals(View.GONE, player.layReplyView.getVisibility());
        assertEquals(View.VISIBLE, player.commentView.getVisibility());
    }
}
