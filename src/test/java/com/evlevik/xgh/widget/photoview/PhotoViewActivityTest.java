/*
 * Tests the photo viewer as the feedback list opens it. The test seeds one feedback record with
 * three pictures, opens the Mine tab's feedback list and taps a picture of that record. It then
 * checks that the viewer starts at the tapped picture and that the counter follows paging in both
 * directions.
 */
package com.evlevik.xgh.widget.photoview;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;
import com.evlevik.xgh.stub.Store;
import com.evlevik.xgh.userinfo.minesetting.FeedbackListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The photo viewer, opened as the feedback list opens it: at the tapped picture of a record. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @After
    public void closeScreens() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void pagesThroughTheImagesOfTheTappedRecord() throws Exception {
        Store.User user = TestSession.logIn("13800000601", "secret1", "孙九");
        MineRoutes.Feedback record = new MineRoutes.Feedback();
        record.id = "photo-1";
        record.content = "三张截图说明问题";
        // The record is created by the logged-in user, so it appears in that user's feedback list.
        record.createBy = user.username;
        record.createTime = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // Three small picture files give the pager three pages; the paths go into
            // feedbackPicArr.
            record.feedbackPicArr.add(TestSession.photo("photo" + i + ".png", 40, 30).getPath());
        }
        // Inserting at index 0 makes this record the first row, the one tapped below.
        MineRoutes.of(TestSession.backend()).feedbacks.add(0, record);

        MainActivity main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        main.findViewById(R.id.feedback_item).performClick();
        FeedbackListActivity list = TestSession.startNext(main, FeedbackListActivity.class);
        // The list loads asynchronously, so await waits until the adapter holds the single record.
        assertTrue(TestSession.await(() -> list.adapter.getData().size() == 1));
        // Laying out the window makes the RecyclerView create its row views, so getChildAt(0) is
        // not null.
        TestSession.layoutWindow(list.recyclerView);
        // Tapping rv3_2 opens the viewer at index 1, so the counter, which counts from 1, reads
        // "2/3".
        list.recyclerView.getChildAt(0).findViewById(R.id.rv3_2).performClick();
        PhotoViewActivity viewer = TestSession.startNext(list, PhotoViewActivity.class);

        ViewPager pager = viewer.findViewById(R.id.view_pager_photo);
        TextView count = viewer.findViewById(R.id.tv_image_count);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", count.getText().toString());
        pager.setCurrentItem(2);
        // Idling lets the page-change callback update the counter before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", count.getText().toString());
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("1/3", count.getText().toString());
    }
}
