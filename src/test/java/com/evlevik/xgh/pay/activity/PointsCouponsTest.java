/*
 * Drives My coupons from the Mine tab against the stub points routes. The first test seeds ten
 * usable, one used and one expired coupon. It checks the first page of ten, how each state is
 * drawn, the load-more request that brings all twelve, and the second tab, whose one open activity
 * row opens its details. The second test checks that pausing and resuming the screen reloads page
 * one rather than appending page two again. Paging is triggered by scrolling to the last adapter
 * position and laying it out.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.pay.fragment.CouponsNewFragment;
import com.evlevik.xgh.stub.PointsRoutes;
import com.evlevik.xgh.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** My coupons from the Mine tab: the user's coupons ten a page with their states, and the activities still to claim, each opening its details. */
@RunWith(RobolectricTestRunner.class)
public class PointsCouponsTest {

    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void myCouponsPageTenAtATimeShowEachStateAndTheSecondTabOpensTheActivitiesToClaim() {
        Store.User user = TestSession.logIn("13800000904", "secret9", "券用户");
        PointsRoutes points = PointsRoutes.of(TestSession.backend());
        // Ten coupons pass 1 as the last argument; the used and expired ones pass 2 and 3. That
        // makes twelve in all, more than one page of ten holds.
        for (int i = 1; i <= 10; i++) points.addCoupon(user.username, "可用券" + i, "5", "20", 1);
        points.addCoupon(user.username, "已用券", "10", "50", 2);
        points.addCoupon(user.username, "过期券", "20", "100", 3);

        MainActivity main = TestSession.startMain();
        s.mineTab(main).findViewById(R.id.mine_consumption_coupon).performClick();
        MyCouponsListActivity coupons = TestSession.startNext(main, MyCouponsListActivity.class);
        RecyclerView list = TestSession.waitForView(coupons.getSupportFragmentManager(), R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page must hold exactly ten; the other two wait for load more.
        TestSession.waitUntil(() -> adapter.getData().size() == 10);

        // Rows 0 and 1 hold the expired and used coupons, the last two added, ahead of the usable
        // ones.
        View expired = PayTestSupport.row(list, 0);
        assertEquals("过期券", text(expired, R.id.coupons_condition));
        // Used and expired rows show the state image and hide the use button; the usable row is
        // the reverse.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.coupons_iv).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.coupons_bt).getVisibility());
        View used = PayTestSupport.row(list, 1);
        assertEquals(View.VISIBLE, used.findViewById(R.id.coupons_iv).getVisibility());
        View usable = PayTestSupport.row(list, 2);
        assertEquals(View.GONE, usable.findViewById(R.id.coupons_iv).getVisibility());
        assertEquals(View.VISIBLE, usable.findViewById(R.id.coupons_bt).getVisibility());
        assertEquals("余1张/共1张", text(usable, R.id.coupons_num_r));
        assertEquals("仅限62银联卡使用", text(usable, R.id.coupons_type));

        // scrolled to the end, the load-more row asks for page two
        list.scrollToPosition(adapter.getItemCount() - 1);
        // row() is called only for the layout that binds the load-more row, and its result is
        // ignored.
        PayTestSupport.row(list, adapter.getItemCount() - 1);
        TestSession.waitUntil(() -> adapter.getData().size() == 12);

        // 待领取: the open consumption activity, not the one whose coupons are all taken
        coupons.viewPage.setCurrentItem(1);
        PayTestSupport.row(list, 0);
        TestSession.layoutWindow(coupons.viewPage);
        // The whole fragment tree is searched, so the fragment is found however deeply the pager
        // nests it.
        CouponsNewFragment open = PayTestSupport.findFragment(coupons.getSupportFragmentManager(), CouponsNewFragment.class);
        RecyclerView openList = open.getView().findViewById(R.id.recyclerView);
        TestSession.waitUntil(() -> ((BaseQuickAdapter<?, ?>) openList.getAdapter()).getData().size() == 1);
        View act = PayTestSupport.row(openList, 0);
        assertEquals("职工消费券满50减10", text(act, R.id.coupons_condition));
        assertEquals("2026-12-31截止", text(act, R.id.coupons_time));

        // a tap opens the activity's details, still open to claim
        act.performClick();
        XiaoFeiDetialsActivity details = TestSession.startNext(coupons, XiaoFeiDetialsActivity.class);
        TestSession.waitUntil(() -> details.status == 0);
        assertEquals("职工消费券满50减10", text(details.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void comingBackToMyCouponsListsEachCouponOnce() {
        Store.User user = TestSession.logIn("13800000914", "secret9", "回看券");
        PointsRoutes points = PointsRoutes.of(TestSession.backend());
        // Twelve usable coupons: page one holds ten and page two the last two.
        for (int i = 1; i <= 12; i++) points.addCoupon(user.username, "可用券" + i, "5", "20", 1);

        MainActivity main = TestSession.startMain();
        s.mineTab(main).findViewById(R.id.mine_consumption_coupon).performClick();
        MyCouponsListActivity coupons = TestSession.startNext(main, MyCouponsListActivity.class);
        RecyclerView list = TestSession.waitForView(coupons.getSupportFragmentManager(), R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestSession.waitUntil(() -> adapter.getData().size() == 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        PayTestSupport.row(list, adapter.getItemCount() - 1);
        TestSession.waitUntil(() -> adapter.getData().size() == 12);

        // away and back: the list starts again at page one instead of adding page two once more
        TestSession.started.get(TestSession.started.size() - 1).pause().resume();
        // Waiting for any change from 12 and then asserting 10 shows a reset to page one.
        // Appending page two again would give 14, and doing nothing would never end the wait.
        TestSession.waitUntil(() -> adapter.getData().size() != 12);
        assertEquals(10, adapter.getData().size());
    }
}
