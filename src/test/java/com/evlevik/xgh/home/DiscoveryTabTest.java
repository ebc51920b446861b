/*
 * Checks the discovery tab against the test backend's data. With no user, the grid, banner, tab
 * layout and service list each show two items, and a grid entry and a hot-activity entry start the
 * screens their data names. The points shortcut instead starts the login screen. With a logged-in
 * user, points opens the points screen and scan shows a dialog asking to bind a bank card. Each
 * test finishes all activities and logs out afterwards.
 */
package com.evlevik.xgh.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.other.ActiveConfigurationActivity;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.evlevik.xgh.pay.activity.MineIntegralActivity;
import com.evlevik.xgh.pay.activity.MyCouponsListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void discoveryShowsOneServiceVoAndItsShortcutsNeedAUser() {
        MainActivity main = TestSession.startMain();
        main.findViewById(R.id.main_tab_discovery).performClick();
        DiscoveryFragment discovery = (DiscoveryFragment) main.fragments.get(MainActivity.INDEX_DISCOVERY);
        // The fragment's views and data arrive asynchronously, so the test polls until the grid
        // exists with two entries before reading the other counts.
        TestSession.waitUntil(() -> discovery.functionGrid != null
                && discovery.functionGrid.getAdapter().getItemCount() == 2);
        assertEquals(2, discovery.bannerTop.getItemCount());
        assertEquals(2, discovery.commonTabLayout.getTabCount());
        assertEquals(2, discovery.serviceRv.getAdapter().getItemCount());

        // a grid entry routes by its serviceHallType (coupon_list)
        TestSession.layoutWindow(discovery.functionGrid);
        discovery.functionGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MyCouponsListActivity.class.getName(),
                TestSession.startedFrom(main).getComponent().getClassName());

        // a hot activity entry routes too (activeConfig a1)
        TestSession.layoutWindow(discovery.serviceRv);
        // Each service row holds its own nested list, union_rv, which needs its own layout pass
        // before its second entry can be tapped. The started intent carries the activity's id as
        // the "id" extra.
        RecyclerView entries = discovery.serviceRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.union_rv);
        TestSession.layoutWindow(entries);
        entries.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent config = TestSession.startedFrom(main);
        assertEquals(ActiveConfigurationActivity.class.getName(), config.getComponent().getClassName());
        assertEquals("a1", config.getStringExtra("id"));

        // the points shortcut needs a user
        TestSession.click(discovery.getView().findViewById(R.id.home_integral_rl));
        // No user is logged in during this test, so the shortcut starts the login screen.
        assertEquals(LoginActivity.class.getName(), TestSession.startedFrom(main).getComponent().getClassName());

    }

    @Test
    public void aLoggedInUserReachesPointsAndIsAskedToBindACardBeforeScanning() {
        TestSession.logIn("13900000005", "pass1234", "发现页用户");
        MainActivity main = TestSession.startMain();
        main.findViewById(R.id.main_tab_discovery).performClick();
        DiscoveryFragment discovery = (DiscoveryFragment) main.fragments.get(MainActivity.INDEX_DISCOVERY);
        TestSession.waitUntil(() -> discovery.getView() != null);
        TestSession.click(discovery.getView().findViewById(R.id.home_integral_rl));
        assertEquals(MineIntegralActivity.class.getName(),
                TestSession.startedFrom(main).getComponent().getClassName());

        TestSession.click(discovery.getView().findViewById(R.id.home_scan_rl));
        // The scan check shows its dialog asynchronously. texts() joins the dialog's texts so the
        // bind-card message can be searched for.
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && HomeTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未绑定银行卡"));
        ShadowDialog.getLatestDialog().dismiss();
    }
}
