/*
 * Walks the feedback flow from the Mine tab. The list screen starts empty. The details screen
 * refuses text that is too short, takes two picked photos through onActivityResult and submits.
 * The backend's stored record and a reopened list are then checked against what was entered.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback from the Mine tab: the records list, a new record with pictures, then the list again. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final MineSteps steps = new MineSteps();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void submitsTextWithPicturesAndTheListShowsIt() throws Exception {
        TestSession.logIn("13800000401", "secret1", "钱八");
        FeedbackListActivity list = steps.openFromMine(R.id.feedback_item, FeedbackListActivity.class);
        // A new user has no records, so the list shows hnErrorLayout.
        assertTrue(TestSession.await(() -> list.hnErrorLayout.getVisibility() == View.VISIBLE));

        FeedbackDetailsActivity details = steps.open(list, list.findViewById(R.id.go_feed_back), FeedbackDetailsActivity.class);
        details.mEditIntroduction.setText("太短了");
        TestSession.click(details.findViewById(R.id.save_bt));
        // Text shorter than six characters is refused on the screen with a toast.
        assertEquals("请输入6个字以上的问题或意见", ShadowToast.getTextOfLatestToast());

        // The picker's result is handed straight to onActivityResult with two 700x500 photos.
        details.onActivityResult(188, Activity.RESULT_OK, TestSession.picked(
                TestSession.photo("a.png", 700, 500), TestSession.photo("b.png", 700, 500)));
        // The adapter holds three entries for two pictures, one more than were picked.
        assertEquals(3, details.imageAdapter.getData().size());
        details.mEditIntroduction.setText("扫码支付时页面偶尔卡住");
        TestSession.click(details.findViewById(R.id.save_bt));
        assertTrue(TestSession.await(details::isFinishing));
        // get(0) is the only record, since the list was empty before this submission.
        MineRoutes.Feedback saved = MineRoutes.of(TestSession.backend()).feedbacks.get(0);
        assertEquals("扫码支付时页面偶尔卡住", saved.content);
        // The backend keeps two pictures, the number picked, not the adapter's three.
        assertEquals(2, saved.feedbackPicArr.size());

        FeedbackListActivity again = steps.openFromMine(R.id.feedback_item, FeedbackListActivity.class);
        assertTrue(TestSession.await(() -> again.adapter.getData().size() == 1));
        // The recycler's children exist only after a layout pass, so getChildAt(0) needs
        // layoutWindow first.
        TestSession.layoutWindow(again.recyclerView);
        TextView info = again.recyclerView.getChildAt(0).findViewById(R.id.tv_info);
        assertEquals("扫码支付时页面偶尔卡住", info.getText().toString());
    }
}
