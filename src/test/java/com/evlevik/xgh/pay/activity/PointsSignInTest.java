/*
 * Tests two paths that MemberCheckUtil serves. The points check, reached from the home's service
 * hall, shows the sign-in dialog. That dialog credits ten points once, links to the points list,
 * and opens already signed in when shown again the same day. The integralDetails and pointsCheck
 * routes reach the same screens directly. The join guide dialog's right button sends an unverified
 * user to real-name checking with isVip set, and a verified user to the web page for
 * UrlConfig.XRH_URL.
 */
package com.evlevik.xgh.pay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.IntegralDialog;
import app.home.cache.MemberCheckUtil;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.cert.activity.RealNameVerifiedActivity;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.HomeFragment;
import com.evlevik.xgh.home.HomeTestSupport;
import com.evlevik.xgh.home.other.HotActivityActivity;
import com.evlevik.xgh.stub.PointsRoutes;
import com.evlevik.xgh.stub.Store;
import com.evlevik.xgh.webview.BaseWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MemberCheckUtil: the home's points check (sign-in dialog) and the join guide's real-name branches. */
@RunWith(RobolectricTestRunner.class)
public class PointsSignInTest {

    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    private static void tap(RecyclerView list, int position) {
        TestSession.layoutWindow(list);
        // If the position still has no holder after layout, this throws, so a missing row fails
        // loudly.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsCheckSignsInOnceAndOpensThePointsList() {
        Store.User user = TestSession.logIn("13800000905", "secret9", "签到用户");
        MainActivity main = TestSession.startMain();
        HomeFragment home = (HomeFragment) main.fragments.get(MainActivity.INDEX_HOME);
        // Items in the banner are taken as the sign that the home has loaded before its grid is
        // tapped.
        TestSession.waitUntil(() -> home.binding.childHeadBinding.banner.getItemCount() > 0);
        tap(TestSession.waitForView(home.getChildFragmentManager(), R.id.rv), 1); // 服务大厅
        HotActivityActivity hall = TestSession.startNext(main, HotActivityActivity.class);
        // The hall must list three entries before index 2 is tapped.
        TestSession.waitUntil(() -> hall.adapter.getItemCount() == 3);
        tap(hall.recyclerView, 2); // 积分签到: pointsCheck

        // Both checks are needed: the latest dialog could be of another type, or not showing.
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof IntegralDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("今日签到可得！", text(d, R.id.top_tips));
        assertEquals("积分+10", text(d, R.id.integral_num));
        // Before signing in, the block showing earned points is hidden; after the add button
        // succeeds, it is visible.
        assertEquals(View.GONE, d.findViewById(R.id.show_integral).getVisibility());
        d.findViewById(R.id.add_btn).performClick();
        TestSession.waitUntil(() -> "签到成功！".equals(text(d, R.id.top_tips)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.show_integral).getVisibility());
        // The stub account holds exactly the ten points the dialog promised.
        assertEquals(10, PointsRoutes.of(TestSession.backend()).account(user.username).usable);
        d.findViewById(R.id.show_bt).performClick();
        IntegralListActivity list = TestSession.startNext(hall, IntegralListActivity.class);
        TestSession.waitUntil(() -> "现有积分：10".equals(((TextView) list.findViewById(R.id.user_integral)).getText().toString()));

        // the home's 积分明细 shortcut opens the same list
        RouteActivityUtil.redirectActivity(main, "integralDetails", "");
        TestSession.startNext(main, IntegralListActivity.class);

        // the same day the dialog opens signed in
        RouteActivityUtil.redirectActivity(main, "pointsCheck", "");
        // Comparing against d makes sure a newly shown dialog is read, not the first one again.
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog() instanceof IntegralDialog);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("签到成功！", text(again, R.id.top_tips));
        // Once signed in, add_integral is gone, so no second credit can be asked for.
        assertEquals(View.GONE, again.findViewById(R.id.add_integral).getVisibility());
    }

    private Intent joinGuideOpens(MainActivity main) {
        // Shows the guide and presses its right button; the started intent is returned for
        // inspection.
        MemberCheckUtil.showJoinGuide(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void joinGuideSendsAnUnverifiedUserToRealNameAndAVerifiedOneToTheJoinPage() {
        TestSession.logIn("13800000906", "secret9", "未实名");
        MainActivity main = TestSession.startMain();
        Intent next = joinGuideOpens(main);
        assertEquals(RealNameVerifiedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isVip", false));

        // The same main screen is reused while the session switches to a seeded user with
        // isRealName set to 1, which takes the other branch.
        TestSession.logOut();
        Store.User verified = TestSession.seedUser("13800000907", "secret9", "已实名");
        verified.isRealName = 1;
        TestSession.logIn("13800000907", "secret9");
        next = joinGuideOpens(main);
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The check accepts any prefix before XRH_URL in the url extra.
        assertTrue(next.getStringExtra("url").endsWith(UrlConfig.XRH_URL));
    }
}
