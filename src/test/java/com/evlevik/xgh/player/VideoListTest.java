package com.evlevik.xgh.player;

import android.content.pm.ActivityInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.player.fragment.VideoListFragment;

import xyz.doikki.videoplayer.player.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The video list (VideoListActivity with VideoListFragment): rows, play in the row, tap to details. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @After
    public void closeScreens() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /** The app started, then the video list as the home tab starts it; returns its list fragment. */
    static VideoListFragment openList() {
        MainActivity main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_home));
        VideoListActivity.start(main);
        VideoListActivity list = TestSession.startNext(main, VideoListActivity.class);
        ShadowLooper.idleMainLooper();
        return (VideoListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content);
    }

    @Test
    public void listsTheVideosPlaysInTheRowAndOpensDetails() {
        TestSession.backend();
        // Robolectric's media player plays any source given it: a 10 s clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        VideoListFragment fragment = openList();
        VideoListActivity list = (VideoListActivity) fragment.getActivity();
        RecyclerView rows = fragment.recyclerView;
        assertEquals(5, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("视频 1", ((TextView) first.itemView.findViewById(R.id.video_title)).getText().toString());

        // the cover plays the clip in its row, from the app's backend
        first.itemView.findViewById(R.id.player_container).performClick();
        assertEquals(0, fragment.currentPosition);
        ShadowLooper.idleMainLooper();
        assertEquals(VideoView.STATE_PLAYING, fragment.videoView.getCurrentPlayState());
        assertEquals(10_000, fragment.videoView.getDuration());
        assertSame(first.itemView.findViewById(R.id.player_container), fragment.videoView.getParent());

        // its fullscreen button turns the screen to landscape
        fragment.videoView.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, list.getRequestedOrientation());

        // a tap elsewhere on the row stops it, back in portrait, and opens the details
        first.itemView.performClick();
        assertEquals(-1, fragment.currentPosition);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, list.getRequestedOrientation());
        assertEquals(PlayerDetailsActivity.class.getName(),
                Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
