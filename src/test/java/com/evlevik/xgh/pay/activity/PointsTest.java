/*
 * Tests My points from the Mine tab against the stub points routes. The first test seeds a top
 * scorer and a user with twelve earnings of 50 and one spend of 20. It checks the totals, the
 * records paged ten at a time, the rules page and the rank screen. The second test exchanges
 * points for a coupon and checks that a dearer second exchange is refused with the backend's
 * message and no change in points. It then finds the balance on My points and the new coupon in My
 * coupons. openMinePoints starts MainActivity again on every call.
 */
package com.evlevik.xgh.pay.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.PointsRoutes;
import com.evlevik.xgh.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My points from the Mine tab: totals, records ten a page, the rules and the rank; exchanging points for a coupon. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    private static PointsRoutes points() {
        // Looked up on each call, so it uses the current backend.
        return PointsRoutes.of(TestSession.backend());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private MineIntegralActivity openMinePoints() {
        MainActivity main = TestSession.startMain();
        s.mineTab(main).findViewById(R.id.mine_points).performClick();
        return TestSession.startNext(main, MineIntegralActivity.class);
    }

    @Test
    public void minePointsShowsTotalsRecordsTenAPageTheRulesAndTheRank() {
        Store.User top = TestSession.seedUser("13800000902", "secret9", "积分状元");
        // A seeded user who never logs in holds 90000 points, ahead of the test user.
        points().change(top.username, 90000, "年度奖励");
        Store.User user = TestSession.logIn("13800000901", "secret9", "积分用户");
        // 12 × 50 = 600 earned, less 20 spent, gives the 580 balance and the 20 used and 600
        // gained shown below.
        for (int i = 1; i <= 12; i++) points().change(user.username, 50, "活动奖励" + i);
        points().change(user.username, -20, "兑换消费券");

        MineIntegralActivity mine = openMinePoints();
        TestSession.waitUntil(() -> text(mine, R.id.user_integral).equals("现有积分：580"));
        assertEquals("使用 20  |  获得 600", text(mine, R.id.integral_all));
        RecyclerView list = mine.recyclerView;
        // At least ten, since the adapter count can exceed the data by a load-more row.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        View first = PayTestSupport.row(list, 0);
        // Row 0 is the last change made, the spend, shown with its minus sign.
        assertEquals("兑换消费券", text(first, R.id.title_id));
        assertEquals("-20", text(first, R.id.integral_num));
        assertEquals("+50", text(PayTestSupport.row(list, 1), R.id.integral_num));
        // the end of the list asks for page two: the other three records
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PayTestSupport.row(list, list.getAdapter().getItemCount() - 1);
        // Thirteen records: ten on page one and three on page two.
        TestSession.waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 13);

        mine.findViewById(R.id.integral_rule).performClick();
        IntegralIntroduceActivity rules = TestSession.startNext(mine, IntegralIntroduceActivity.class);
        assertTrue(text(rules, R.id.integral_introduce_tv).contains("兑换消费券"));

        mine.findViewById(R.id.integral_rank).performClick();
        IntegralRankActivity rank = TestSession.startNext(mine, IntegralRankActivity.class);
        TestSession.waitUntil(() -> text(rank, R.id.rank_my_integral).equals("580"));
        // The user ranks second, behind the seeded 90000.
        assertEquals("2", text(rank, R.id.rank_my_top));
        View winner = PayTestSupport.row(rank.rankList, 0);
        assertEquals("积分状元", text(winner, R.id.tv_name));
        assertEquals("90000", text(winner, R.id.tv_num));
        // The top row shows its rank image.
        assertEquals(View.VISIBLE, winner.findViewById(R.id.iv_rank).getVisibility());
    }

    @Test
    public void exchangeTakesThePointsAndTheCouponShowsInMyCouponsTooFewPointsShowsTheBackendsMessage() {
        Store.User user = TestSession.logIn("13800000903", "secret9", "兑换用户");
        // 150 points are enough for the 100-point offer, but after it, not for the 300-point one.
        points().change(user.username, 150, "活动奖励");

        MineIntegralActivity mine = openMinePoints();
        mine.findViewById(R.id.integral_exchange).performClick();
        IntegralExchangeActivity exchange = TestSession.startNext(mine, IntegralExchangeActivity.class);
        RecyclerView list = exchange.recyclerView;
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        View offer = PayTestSupport.row(list, 0);
        assertEquals("100", text(offer, R.id.integral_num));
        offer.findViewById(R.id.coupons_bt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("将消耗100积分，兑换¥5消费券", text(confirm.getWindow().getDecorView(), R.id.dialog_tips));
        confirm.findViewById(R.id.btn_join).performClick();
        TestSession.waitUntil(() -> "恭喜您 消费券兑换成功！请在消费券列表查看".equals(PayTestSupport.lastToast()));
        // 150 − 100 leaves 50.
        assertEquals(50, points().account(user.username).usable);

        // 300 points for the next one: the backend refuses and the app shows its message
        PayTestSupport.row(list, 1).findViewById(R.id.coupons_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_join).performClick();
        // The app toasts the stub's refusal message as it is.
        TestSession.waitUntil(() -> PointsRoutes.TOO_FEW_POINTS.equals(PayTestSupport.lastToast()));
        // The refused exchange leaves the balance unchanged at 50.
        assertEquals(50, points().account(user.username).usable);

        // the balance on My points, and the coupon in My coupons
        MineIntegralActivity again = openMinePoints();
        TestSession.waitUntil(() -> text(again, R.id.user_integral).equals("现有积分：50"));
        // A fresh MainActivity is started to reach My coupons from its Mine tab.
        MainActivity main = TestSession.startMain();
        s.mineTab(main).findViewById(R.id.mine_consumption_coupon).performClick();
        MyCouponsListActivity coupons = TestSession.startNext(main, MyCouponsListActivity.class);
        RecyclerView mineCoupons = TestSession.waitForView(coupons.getSupportFragmentManager(), R.id.recyclerView);
        // The exchanged coupon is this user's only one, so the list holds exactly one.
        TestSession.waitUntil(() -> ((BaseQuickAdapter<?, ?>) mineCoupons.getAdapter()).getData().size() == 1);
        assertEquals("市总工会满20减5", text(PayTestSupport.row(mineCoupons, 0), R.id.coupons_condition));
    }
}
