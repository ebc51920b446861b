/*
 * Drives the main screen's mine tab under Robolectric, once with no session and once logged in
 * with a seeded user and member card. openMineTab builds the activity, clicks the tab and returns
 * the fragment's view. assertOpens clicks one entry and checks which activity that click started.
 * With no session every entry must lead to the log-in screen. Logged in, each entry opens its own
 * screen and the card's QR image switches tabs instead.
 */
package com.evlevik.xgh.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.evlevik.xgh.pay.activity.MineIntegralActivity;
import com.evlevik.xgh.stub.MineRoutes;
import com.evlevik.xgh.userinfo.minesetting.BindWeChatSettingActivity;
import com.evlevik.xgh.userinfo.minesetting.FeedbackListActivity;
import com.evlevik.xgh.userinfo.minesetting.PersonalEditBindPhoneActivity;
import com.evlevik.xgh.userinfo.minesetting.PersonalForgetPwdActivity;
import com.evlevik.xgh.userinfo.minesetting.PersonalTestActivity;
import com.evlevik.xgh.userinfo.minesetting.SysSettingActivity;
import com.evlevik.xgh.userinfo.minesetting.UserPersonInfoActivity;
import com.evlevik.xgh.webview.BaseWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab, opened from the bottom navigation as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The controller is kept so tearDown can take the activity through pause, stop and destroy; it
     * stays null if a test fails before openMineTab.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // The null check skips the lifecycle calls when no activity was built.
        if (main != null) main.pause().stop().destroy();
        TestSession.logOut();
    }

    private View openMineTab() {
        // setup() takes the activity through create, start, resume and visible, so the tabs can be
        // clicked at once.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSession.click(main.get().findViewById(R.id.main_tab_mine));
        // The view is read after the click, from the fragment held at index 4 of the activity's
        // list.
        return ((MineFragment) main.get().fragments.get(4)).getView();
    }

    private void assertOpens(View mine, int id, Class<?> screen) {
        TestSession.click(mine.findViewById(id));
        // getNextStartedActivity takes the oldest intent not yet consumed, so each call matches
        // only the click just made, as long as every earlier click was checked in turn; if nothing
        // started, next is null and getComponent throws.
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        // The entry's resource name is the failure message, so a failing check names the entry,
        // for example "mine_pay".
        assertEquals(mine.getResources().getResourceEntryName(id), screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsTheLogInEntryAndGuardsEveryEntry() {
        View mine = openMineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.log_reg).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tourist_user).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.user_name).getVisibility());
        // The list covers the log-in entry itself and the card's QR image, all of which must
        // redirect to log-in while no one is logged in.
        int[] guarded = {R.id.log_reg, R.id.user_avatar, R.id.mine_collect, R.id.mine_follow, R.id.mine_order,
                R.id.mine_pay, R.id.mine_consumption_coupon, R.id.mine_points, R.id.feedback_item, R.id.bind_wechat,
                R.id.sys_setting, R.id.mine_update_phone_no, R.id.mine_update_psw, R.id.test_net_setting, R.id.qrcode_iv};
        for (int id : guarded) {
            assertOpens(mine, id, LoginActivity.class);
        }
    }

    @Test
    public void loggedInShowsTheMemberCardAndEachEntryOpensItsScreen() {
        MineRoutes.Card card = new MineRoutes.Card();
        card.unionName = "示例工会";
        card.stationCard = "4300123";
        // The user is seeded before the log-in, and the card is stored under the same phone number
        // so the tab can find it.
        TestSession.seedUser("13800000101", "secret1", "张三");
        MineRoutes.of(TestSession.backend()).cards.put("13800000101", card);
        TestSession.logIn("13800000101", "secret1");

        View mine = openMineTab();
        TextView union = mine.findViewById(R.id.union_name);
        // The card reaches the tab after it opens, so the test waits for the union label to become
        // visible; await returning false fails the assertion.
        assertTrue(TestSession.await(() -> union.getVisibility() == View.VISIBLE));
        assertEquals("示例工会", union.getText().toString());
        // The card number is shown with the prefix "NO." in front of the stored number.
        assertEquals("NO.4300123", ((TextView) mine.findViewById(R.id.member_card_num)).getText().toString());
        assertEquals("张三", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.log_reg).getVisibility());

        assertOpens(mine, R.id.user_avatar, UserPersonInfoActivity.class);
        assertOpens(mine, R.id.sys_setting, SysSettingActivity.class);
        assertOpens(mine, R.id.feedback_item, FeedbackListActivity.class);
        assertOpens(mine, R.id.bind_wechat, BindWeChatSettingActivity.class);
        assertOpens(mine, R.id.mine_update_phone_no, PersonalEditBindPhoneActivity.class);
        assertOpens(mine, R.id.mine_update_psw, PersonalForgetPwdActivity.class);
        assertOpens(mine, R.id.test_net_setting, PersonalTestActivity.class);
        assertOpens(mine, R.id.mine_points, MineIntegralActivity.class);
        // The agreement row opens the web view screen.
        assertOpens(mine, R.id.linear_yhxy, BaseWebViewActivity.class);
        // the card's QR entry switches to the member-code tab
        TestSession.click(mine.findViewById(R.id.qrcode_iv));
        // This entry does not start an activity; the switcher's current tab becomes 2.
        assertEquals(2, main.get().fragmentSwitcher.getCurrentTab());
    }
}
