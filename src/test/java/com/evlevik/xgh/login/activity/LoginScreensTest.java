/*
 * Robolectric tests for the login screens: the SMS code screen's countdown and resend, password
 * reset through a captcha and SMS code, the loading dialog while the code check is pending, and
 * the ID-number check opened from the profile. Each test starts its screen through TestSession
 * against the stubbed store, where the sent codes and the member roster can be read or seeded. It
 * waits with await wherever a backend answer is involved. tearDown clears the chat support state,
 * then logs out.
 */
package com.evlevik.xgh.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.constants.UserInfoManager;

import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.UiUtil;
import com.evlevik.xgh.ChatTestSupport;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.userinfo.minesetting.UserPersonInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The code log-in screen, the forgotten password and the ID-number check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreensTest {

    /**
     * One phone number shared by every test. Each test seeds, logs in or types it as it needs.
     */
    private static final String PHONE = "13900000022";

    @After
    public void tearDown() {
        ChatTestSupport.tearDown();
        TestSession.logOut();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Checks the code screen's initial state, then idles past the countdown and checks that the
     * resend link appears and restarts the countdown when tapped.
     */
    @Test
    public void codeScreenShowsThePhoneAndOffersAResendAfterItsCountdown() {
        LoginVerificationCodeActivity screen = TestSession.start(LoginVerificationCodeActivity.class,
                LoginVerificationCodeActivity.createIntent(BaseApplication.getInstance(), PHONE)).get();
        assertEquals(PHONE, screen.tvMobile.getText().toString());
        // Until a code is entered, login stays disabled and only the countdown is shown.
        assertFalse(screen.btnLogin.isEnabled());
        assertEquals(View.VISIBLE, screen.tvCountdown.getVisibility());
        assertEquals(View.GONE, screen.tvValidate.getVisibility());

        // Advances the main looper's clock by 31 seconds, which the test expects to be past the
        // end of the countdown.
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.tvValidate.getVisibility());
        assertEquals(View.GONE, screen.tvCountdown.getVisibility());
        TestSession.click(screen.tvValidate);
        assertEquals(View.VISIBLE, screen.tvCountdown.getVisibility());
        // Once resent, the link is shown as unclickable while the new countdown runs.
        assertFalse(screen.tvValidate.isClickable());
    }

    /**
     * Resets a seeded user's password using the code that the stubbed store recorded for the
     * phone, then logs in with the new password.
     */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndThenLogsIn() {
        TestSession.seedUser(PHONE, "old-pw", "王五");
        LoginActivity login = TestSession.start(LoginActivity.class,
                LoginActivity.newIntent(BaseApplication.getInstance())).get();
        TestSession.click(login.loginType);
        TestSession.click(login.tvForgetPwd);
        LoginOutForgetPwdActivity reset = TestSession.startNext(login, LoginOutForgetPwdActivity.class);

        type(reset, R.id.edit_account, PHONE);
        TestSession.click(reset.msgCode);
        // The SMS code button first opens a page whose url extra contains captcha.
        assertTrue(Shadows.shadowOf(reset).getNextStartedActivity().getStringExtra("url").contains("captcha"));
        // Posting the captcha bean continues the SMS request, as the captcha page would after
        // passing.
        EventManager.post(new LoginYZMBean("rand", "ticket"));   // the captcha page passed
        assertTrue(TestSession.await(() -> TestSession.store().smsCodes.containsKey(PHONE)));
        // The code is read from what the store recorded, so it matches whatever value the backend
        // produced.
        type(reset, R.id.edit_code, TestSession.store().smsCodes.get(PHONE));
        TestSession.click(reset.btnNext);
        // A correct code reveals the password fields, which is awaited because the check goes
        // through the backend.
        assertTrue(TestSession.await(() -> reset.layPasswordSetting.getVisibility() == View.VISIBLE));

        type(reset, R.id.edit_pwd, "new-pw");
        type(reset, R.id.edit_pwd_confirm, "new-pw2");
        TestSession.click(reset.btnNext);
        // Mismatched passwords show the inline error immediately and keep the screen open.
        assertEquals(View.VISIBLE, reset.errorTips.getVisibility());
        assertEquals("两次输入的密码不一致", reset.errorTips.getText().toString());
        TestSession.saveScreen(reset, "forgotten-password");
        type(reset, R.id.edit_pwd_confirm, "new-pw");
        TestSession.click(reset.btnNext);
        assertTrue(TestSession.await(reset::isFinishing));
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves that the reset was stored.
        TestSession.logIn(PHONE, "new-pw");
        assertEquals(PHONE, UserInfoManager.getPhone());
    }

    /**
     * The reset screen's loading dialog must stay up while the code check is held, and close once
     * it is answered.
     */
    @Test
    public void theLoadingStaysWhileTheCodeCheckIsPending() {
        LoginOutForgetPwdActivity reset = TestSession.start(LoginOutForgetPwdActivity.class,
                LoginOutForgetPwdActivity.newIntent(BaseApplication.getInstance())).get();
        type(reset, R.id.edit_account, PHONE);
        type(reset, R.id.edit_code, "000000");
        // the code check is held until released, then answered by the stand-in's own route
        TestSession.whileHeld("sys/checkPhoneCode", release -> {
            TestSession.click(reset.btnNext);
            // Checked while the request is still held, so the dialog is up before any answer
            // arrives.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            release.countDown();
            assertTrue(TestSession.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        });
    }

    /**
     * Opens the ID check from the profile. An ID that is not on the roster is refused, and a
     * rostered one returns the member's name and updates the stored real name.
     */
    @Test
    public void idNumberCheckReturnsTheMembersName() {
        TestSession.logIn(PHONE, "pw-22", "");
        // The roster maps an ID number to a name, and this entry ends in an uppercase X.
        TestSession.store().members.put("44030119900101001X", "赵六");
        UserPersonInfoActivity person = TestSession.start(UserPersonInfoActivity.class,
                new Intent(BaseApplication.getInstance(), UserPersonInfoActivity.class)).get();
        // the profile's membership row opens it for a result while the user has no union info
        TestSession.click(person.findViewById(R.id.lay_set_vip));
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(person).getNextStartedActivityForResult();
        // The request code ties the check's result back to the profile screen.
        assertEquals(UserPersonInfoActivity.REQUEST_ID_NUM_CERTIFICATION, asked.requestCode);
        IDNumCertificationActivity check = TestSession.start(IDNumCertificationActivity.class, asked.intent).get();

        type(check, R.id.edt_person_id, "110105194912310021");   // not on the roster
        TestSession.click(check.findViewById(R.id.card_next_step));
        assertTrue(TestSession.await(() -> "未查询到该身份证号的会员信息".equals(ShadowToast.getTextOfLatestToast())));
        // On a failed lookup the screen stays open for another try.
        assertFalse(check.isFinishing());

        // A lowercase x is typed against the uppercase one on the roster, and the lookup is still
        // expected to succeed.
        type(check, R.id.edt_person_id, "44030119900101001x");
        TestSession.click(check.findViewById(R.id.card_next_step));
        assertTrue(TestSession.await(check::isFinishing));
        ShadowActivity shadow = Shadows.shadowOf(check);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("赵六", shadow.getResultIntent().getStringExtra("name"));
        // The stored real name updates asynchronously, so it is awaited.
        assertTrue(TestSession.await(() -> "赵六".equals(UserInfoManager.getRealname())));
    }
}
