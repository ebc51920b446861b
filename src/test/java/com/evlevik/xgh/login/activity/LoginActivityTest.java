/*
 * Drives LoginActivity as a user reaches it, from the mine tab's log-in entry, against the stub
 * backend and store. It covers the default SMS-code mode and the password mode. Each log-in fills
 * the form fields, ticks the agreement box and taps the button. A success must finish the screen,
 * store a ticket the backend maps to the seeded user, log in to chat and update the mine tab. A
 * failure must show the backend's message and leave no session. Results arrive asynchronously, so
 * checks poll with TestSession.await.
 */
package com.evlevik.xgh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.constants.UserInfoManager;

import com.dalvetro.base.BaseApplication;
import com.evlevik.xgh.ChatTestSupport;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.home.MineFragment;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.stub.MineRoutes;
import com.evlevik.xgh.stub.Store;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** LoginActivity, opened from the mine tab: SMS-code log-in (its default mode) and password log-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    /**
     * Every test except logInStoresTheMemberCardAndTheMineTabShowsIt seeds its user under this
     * number.
     */
    private static final String PHONE = "13900000011";

    @After
    public void tearDown() {
        // Chat state is torn down before the app session is logged out.
        ChatTestSupport.tearDown();
        TestSession.logOut();
    }

    /** The main screen's mine tab, and the log-in screen its log-in entry opens. */
    private MainActivity main;

    /**
     * The log-in screen is reached the way a user reaches it, and main stays set so the tests can
     * check the mine tab afterwards.
     */
    private LoginActivity openLogin() {
        main = TestSession.startMain();
        TestSession.click(main.findViewById(MainActivity.TAB_IDS[MainActivity.INDEX_MINE]));
        TestSession.click(((MineFragment) main.fragments.get(MainActivity.INDEX_MINE)).logReg);
        return TestSession.startNext(main, LoginActivity.class);
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Taps "get code": the captcha page opens; when it is passed (its LoginYZMBean), the SMS is sent. */
    private static void requestCode(LoginActivity login) {
        // The captcha page must open first, shown by a "captcha" URL in its intent.
        TestSession.click(login.findViewById(R.id.tv_get_msg_code));
        Intent captcha = Shadows.shadowOf(login).getNextStartedActivity();
        assertTrue(captcha.getStringExtra("url").contains("captcha"));
        // Posting the bean stands for the captcha being passed, which makes the screen request the
        // SMS.
        EventManager.post(new LoginYZMBean("rand", "ticket"));
        // the app's answer to the send comes first, so its toast can't follow a later one
        assertTrue(TestSession.await(() -> "成功发送至手机，请查收".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void smsCodeLogInStoresTheSessionAndShowsTheUser() {
        // The seeded user object is kept so the ticket's owner can be checked by identity later.
        Store.User user = TestSession.seedUser(PHONE, "pw-11", "李四");
        LoginActivity login = openLogin();
        // it opens on the SMS form, the mode it is in
        assertEquals(View.VISIBLE, login.lay_fast_login.getVisibility());
        assertEquals(View.GONE, login.layAccountLogin.getVisibility());
        TestSession.saveScreen(login, "login");
        type(login, R.id.edit_account, PHONE);
        requestCode(login);
        // The code is read from the stub store once the backend has recorded it, so the test types
        // the code that was really sent.
        assertTrue(TestSession.await(() -> TestSession.store().smsCodes.containsKey(PHONE)));
        type(login, R.id.edit_code, TestSession.store().smsCodes.get(PHONE));
        // The agreement box must be ticked or the log-in does not proceed.
        login.ivCheck.setChecked(true);
        TestSession.click(login.btnLogin);

        assertTrue(TestSession.await(login::isFinishing));
        String ticket = UserInfoManager.getLoginTicket(BaseApplication.getInstance());
        // The stored ticket must map back to the very user seeded above.
        assertSame(user, TestSession.store().userOfToken(ticket));
        assertEquals("李四", UserInfoManager.getCurrentUser().getRealname());
        // A successful log-in also logs the chat SDK in under the phone number.
        assertEquals(PHONE, NIMClient.getCurrentAccount());
        MineFragment mine = (MineFragment) main.fragments.get(MainActivity.INDEX_MINE);
        assertEquals(View.VISIBLE, mine.userName.getVisibility());
        assertEquals(View.GONE, mine.logReg.getVisibility());
    }

    @Test
    public void wrongCodeShowsTheBackendsMessage() {
        TestSession.seedUser(PHONE, "pw-11", "李四");
        LoginActivity login = openLogin();
        type(login, R.id.edit_account, PHONE);
        requestCode(login);
        assertTrue(TestSession.await(() -> TestSession.store().smsCodes.containsKey(PHONE)));
        String code = TestSession.store().smsCodes.get(PHONE);
        // The typed code is always different from the sent one: if the real code is "000000",
        // "111111" is typed, otherwise "000000".
        type(login, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        login.ivCheck.setChecked(true);
        TestSession.click(login.btnLogin);

        assertTrue(TestSession.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoManager.isLoggedIn());
    }

    @Test
    public void emptyPhoneGetsNoCode() {
        LoginActivity login = openLogin();
        TestSession.click(login.findViewById(R.id.tv_get_msg_code));
        // With no phone number the captcha page never opens, so no SMS can be requested.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.phone_is_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLogInNeedsTheAgreementBox() {
        TestSession.seedUser(PHONE, "pw-11", "李四");
        LoginActivity login = openLogin();
        // Clicking loginType switches from the default SMS form to the password form.
        TestSession.click(login.loginType);
        assertEquals(View.VISIBLE, login.layAccountLogin.getVisibility());
        type(login, R.id.edit_account, PHONE);
        type(login, R.id.edit_pwd, "pw-11");
        TestSession.click(login.btnLogin);
        // Without the agreement box ticked, the tap only shows the guide and the screen stays
        // open; the 500 ms await must return false.
        assertEquals(View.VISIBLE, login.ll_guide_one.getVisibility());
        assertFalse(TestSession.await(login::isFinishing, 500));

        login.ivCheck.setChecked(true);
        // Ticking the box hides the guide again.
        assertEquals(View.GONE, login.ll_guide_one.getVisibility());
        TestSession.click(login.btnLogin);
        assertTrue(TestSession.await(login::isFinishing));
        assertEquals(PHONE, UserInfoManager.getPhone());
        // The current log-in ticket must be one the stub store issued for a user.
        assertNotNull(TestSession.store().userOfToken(UserInfoManager.getCurrentLoginTicket()));
    }

    @Test
    public void logInStoresTheMemberCardAndTheMineTabShowsIt() {
        String phone = "13900000012";
        MineRoutes.Card card = new MineRoutes.Card();
        card.unionName = "示例工会";
        TestSession.seedUser(phone, "pw-12", "王五");
        // The card is registered before the log-in so that log-in can store it for the mine tab.
        MineRoutes.of(TestSession.backend()).cards.put(phone, card);
        LoginActivity login = openLogin();
        TestSession.click(login.loginType);
        type(login, R.id.edit_account, phone);
        type(login, R.id.edit_pwd, "pw-12");
        login.ivCheck.setChecked(true);
        TestSession.click(login.btnLogin);

        MineFragment mine = (MineFragment) main.fragments.get(MainActivity.INDEX_MINE);
        // The union label appears only after the log-in stores the card, so the test waits for it.
        assertTrue(TestSession.await(() -> mine.union_name.getVisibility() == View.VISIBLE));
        assertEquals("示例工会", UserInfoManager.getUnionInfo().getUnionName());
        assertEquals("示例工会", mine.union_name.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        TestSession.seedUser(PHONE, "pw-11", "李四");
        LoginActivity login = openLogin();
        TestSession.click(login.loginType);
        type(login, R.id.edit_account, PHONE);
        // The seeded password is "pw-11", so "pw-12" must be rejected.
        type(login, R.id.edit_pwd, "pw-12");
        login.ivCheck.setChecked(true);
        TestSession.click(login.btnLogin);
        assertTrue(TestSession.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserInfoManager.isLoggedIn());
    }
}
