/*
 * Tests MyMoneyListActivity, opened from the game home's "mine" button, with two seeded prize
 * records. A record waiting to be claimed is claimed from its row and its label changes. A record
 * whose transfer failed shows the stored failure message in a dialog. Rows are read through their
 * view holders after scrolling.
 */
package com.evlevik.xgh.player;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.player.adapter.MoneyListAdapter;
import com.evlevik.xgh.stub.MediaRoutes;
import com.evlevik.xgh.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The prize records (MyMoneyListActivity, from the game home's "mine"): claim, or the failure's message. */
@RunWith(RobolectricTestRunner.class)
public class MyMoneyListTest {

    @After
    public void closeScreens() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /**
     * Scrolls first and idles so the row is bound and laid out; without that,
     * findViewHolderForAdapterPosition can return null.
     */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String state(RecyclerView rows, int position) {
        // The btn_focus text is the row's state label, such as "待领取" or "转账失败".
        return ((TextView) row(rows, position).findViewById(R.id.btn_focus)).getText().toString();
    }

    @Test
    public void aPrizeToClaimIsClaimedAFailedTransferShowsWhy() throws Exception {
        Store.User user = TestSession.seedUser("13900000022", "game22pass", "车手三");
        // Two records: a 10-yuan prize to claim, and a 5-yuan one with a failed transfer and its
        // message.
        MediaRoutes.seedPrize(TestSession.store(), user.username, 10, 1, null);
        MediaRoutes.seedPrize(TestSession.store(), user.username, 5, 4, "微信实名信息不一致，转账失败");
        GameHomeActivity home = GameGuideTest.enterGame(user);
        home.findViewById(R.id.iv_mine).performClick();
        MyMoneyListActivity list = TestSession.startNext(home, MyMoneyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(TestSession.await(() -> ((MoneyListAdapter) rows.getAdapter()).getData().size() == 2));
        // The failed record is listed first and the one to claim second, so rows are addressed by
        // these positions.
        assertEquals("转账失败", state(rows, 0));
        assertEquals("待领取", state(rows, 1));

        row(rows, 1).performClick();
        assertTrue(TestSession.await(() -> "领取成功，10元将发放至您的微信".equals(ShadowToast.getTextOfLatestToast())));
        // The label change is awaited, because the claim completes later.
        assertTrue(TestSession.await(() -> "已领取".equals(state(rows, 1))));

        row(rows, 0).performClick();
        // Tapping the failed row shows its stored message in a dialog.
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(why.isShowing());
        assertEquals("微信实名信息不一致，转账失败",
                ((TextView) why.findViewById(R.id.tv_content)).getText().toString());
    }
}
