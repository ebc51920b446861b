/*
 * Exercises the pay password screen reached through the wallet settings. passwordScreen opens it,
 * asks for an SMS code, posts the captcha ticket event that the web page would send, and waits
 * until the stub store records a code for the user's phone. enterCode and enterPassword fill the
 * two steps and press the same next button, so the step currently showing decides what the press
 * does. Tests cover a first password, a wrong code followed by the right one, a mismatched
 * confirmation, and a settings switch that turns the password check off only after the right
 * password is typed on the dialog's keyboard.
 */
package com.evlevik.xgh.pay.activity;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.pay.dialog.CheckPayPasswordDialogFragment;
import com.evlevik.xgh.stub.PayRoutes;
import com.evlevik.xgh.widget.CommonCheckSelectLayout;
import com.evlevik.xgh.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3: the pay password is set, or reset, after an SMS code, from the wallet settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayPasswordTest {

    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /** 惠支付 -> 支付密码设置: the screen, with an SMS code asked for the user's phone. */
    private PaySetPwdActivity passwordScreen(Store.User user) {
        PaySettingActivity settings = s.paySettings();
        settings.findViewById(R.id.pay_password_setting).performClick();
        PaySetPwdActivity pwd = TestSession.startNext(settings, PaySetPwdActivity.class);
        pwd.findViewById(R.id.tv_older_msg_code).performClick();
        // the captcha page (a web page) answers with its ticket; then the code is sent
        EventManager.post(new LoginYZMBean("rand", "ticket"));
        // Waiting for the store entry means the sent code can be read from smsCodes before any
        // test types it.
        TestSession.waitUntil(() -> TestSession.store().smsCodes.containsKey(user.phone));
        return pwd;
    }

    private static void enterCode(PaySetPwdActivity pwd, String code) {
        ((EditText) pwd.findViewById(R.id.older_phone_code)).setText(code);
        // This is the same next button that enterPassword presses; which step it completes depends
        // on which layout is visible.
        TestSession.click(pwd.findViewById(R.id.btn_goto_next));
    }

    private static void enterPassword(PaySetPwdActivity pwd, String password, String confirmation) {
        ((EditText) pwd.findViewById(R.id.edit_pwd)).setText(password);
        ((EditText) pwd.findViewById(R.id.edit_pwd_confirm)).setText(confirmation);
        TestSession.click(pwd.findViewById(R.id.btn_goto_next));
    }

    @Test
    public void aNewUsersFirstPayPasswordIsSetAfterTheSmsCode() {
        Store.User user = TestSession.logIn("13900000303", "pay12345", "新设人");
        PaySetPwdActivity pwd = passwordScreen(user);
        // hasPayPwd false marks the first-time path, where the user has no password yet.
        assertFalse(pwd.hasPayPwd);
        assertFalse(pwd.findViewById(R.id.edit_pwd_confirm).isShown()); // step 1 shows only the code
        enterCode(pwd, TestSession.store().smsCodes.get(user.phone));
        // The password layout becoming visible is the sign the code was accepted, and the code
        // field is hidden from then on.
        TestSession.waitUntil(() -> pwd.findViewById(R.id.lay_password_setting).getVisibility() == View.VISIBLE);
        assertFalse(pwd.findViewById(R.id.older_phone_code).isShown());
        assertTrue(((EditText) pwd.findViewById(R.id.edit_pwd_confirm)).getTransformationMethod() instanceof PasswordTransformationMethod);

        // Passwords differing in their last digit are rejected on the screen itself, with the
        // message shown in error_tips, and the screen stays open for a retry.
        enterPassword(pwd, "246810", "246811");
        TextView error = pwd.findViewById(R.id.error_tips);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("两次输入的密码不一致", error.getText().toString());
        TestSession.saveScreen(pwd, "pay-password");
        enterPassword(pwd, "246810", "246810");
        TestSession.waitUntil(pwd::isFinishing);
        assertEquals("密码设置成功", PayTestSupport.lastToast());
        // The backend's stored password must equal what was typed.
        assertEquals("246810", s.pay().payPassword(user.username));
    }

    @Test
    public void smsCodeThenTheNewPasswordReplacesTheOldOne() {
        // The user and an old password are seeded before logIn, so both exist before the app first
        // reads the user's state.
        Store.User user = TestSession.seedUser("13900000301", "pay12345", "改密人");
        s.pay().seedPayPassword(user.username, "111111");
        TestSession.logIn(user.phone, "pay12345");
        PaySetPwdActivity pwd = passwordScreen(user);

        // Chooses a code that always differs from the one sent: if the sent code is 000000, it
        // types 000001; otherwise it types 000000.
        enterCode(pwd, "000000".equals(TestSession.store().smsCodes.get(user.phone)) ? "000001" : "000000");
        TextView error = pwd.findViewById(R.id.error_tips);
        TestSession.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误或已失效", error.getText().toString());
        // A rejected code keeps the screen on step one, with the password layout still GONE.
        assertEquals(View.GONE, pwd.findViewById(R.id.lay_password_setting).getVisibility());

        // The correct code is still accepted after a failed try.
        enterCode(pwd, TestSession.store().smsCodes.get(user.phone));
        TestSession.waitUntil(() -> pwd.findViewById(R.id.lay_password_setting).getVisibility() == View.VISIBLE);
        enterPassword(pwd, "864213", "864213");
        TestSession.waitUntil(pwd::isFinishing);
        assertEquals("密码设置成功", PayTestSupport.lastToast());
        assertEquals("864213", s.pay().payPassword(user.username));
    }

    @Test
    public void passwordCheckTurnsOffOnlyWithTheRightPassword() {
        Store.User user = TestSession.logIn("13900000302", "pay12345", "验密人");
        s.pay().seedPayPassword(user.username, "975310");
        PaySettingActivity settings = s.paySettings();
        CommonCheckSelectLayout check = settings.findViewById(R.id.pay_pwd_setting);
        assertEquals("支付密码验证", check.titleView.getText().toString());

        // The first tap turns the check on with no password prompt, and the backend flag becomes
        // 1.
        check.checkBox.performClick();
        TestSession.waitUntil(() -> s.pay().checkPayPwd(user.username) == 1);

        check.checkBox.performClick();
        // One-element array, so the wait's lambda can store the found dialog for the later steps
        // to use.
        CheckPayPasswordDialogFragment[] dialog = new CheckPayPasswordDialogFragment[1];
        TestSession.waitUntil(() -> (dialog[0] = PayTestSupport.findFragment(settings.getSupportFragmentManager(),
                CheckPayPasswordDialogFragment.class)) != null && dialog[0].keyboard != null);
        PayTestSupport.typeOnKeyboard(dialog[0].keyboard, "000000");
        // A wrong password is toasted with the backend's message and also shown inside the dialog,
        // while the flag stays 1.
        TestSession.waitUntil(() -> PayRoutes.WRONG_PWD.equals(PayTestSupport.lastToast()));
        assertEquals(View.VISIBLE, dialog[0].tvCodeError.getVisibility());
        assertEquals(PayRoutes.WRONG_PWD, dialog[0].tvCodeError.getText().toString());
        assertEquals(1, s.pay().checkPayPwd(user.username));

        // Six deletes clear the six wrong digits already entered, then the right password is
        // typed; only then does the flag drop to 0.
        PayTestSupport.typeOnKeyboard(dialog[0].keyboard, "<<<<<<975310");
        TestSession.waitUntil(() -> s.pay().checkPayPwd(user.username) == 0);
    }
}
