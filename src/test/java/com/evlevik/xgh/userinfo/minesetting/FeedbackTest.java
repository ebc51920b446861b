package com.evlevik.xgh.userinfo.minesetting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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

    private LocalMedia picture(Activity screen, String name) throws Exception {
        File image = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(700, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        media.setMimeType("image/png");
        media.setWidth(700);
        return media;
    }

    @Test
    public void submitsTextWithPicturesAndTheListShowsIt() throws Exception {
        TestSession.logIn("13800000401", "secret1", "钱八");
        FeedbackListActivity list = steps.openFromMine(R.id.feedback_item, FeedbackListActivity.class);
        assertTrue(TestSession.await(() -> list.hnErrorLayout.getVisibility() == View.VISIBLE));

        FeedbackDetailsActivity details = steps.open(list, list.findViewById(R.id.go_feed_back), FeedbackDetailsActivity.class);
        details.mEditIntroduction.setText("太短了");
        TestSession.click(details.findViewById(R.id.save_bt));
        assertEquals("请输入6个字以上的问题或意见", ShadowToast.getTextOfLatestToast());

        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture(details, "a.png"));
        picked.add(picture(details, "b.png"));
        details.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals(3, details.imageAdapter.getData().size());
        details.mEditIntroduction.setText("扫码支付时页面偶尔卡住");
        TestSession.click(details.findViewById(R.id.save_bt));
        assertTrue(TestSession.await(details::isFinishing));
        MineRoutes.Feedback saved = MineRoutes.of(TestSession.backend()).feedbacks.get(0);
        assertEquals("扫码支付时页面偶尔卡住", saved.content);
        assertEquals(2, saved.feedbackPicArr.size());

        FeedbackListActivity again = steps.openFromMine(R.id.feedback_item, FeedbackListActivity.class);
        assertTrue(TestSession.await(() -> again.adapter.getData().size() == 1));
        again.recyclerView.measure(0, 0);
        again.recyclerView.layout(0, 0, 1080, 1920);
        TextView info = again.recyclerView.getChildAt(0).findViewById(R.id.tv_info);
        assertEquals("扫码支付时页面偶尔卡住", info.getText().toString());
    }
}
