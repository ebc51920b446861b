/*
 * Covers the two SMS-code flows on the Mine tab: moving the bound phone to a new number, and
 * setting a new password. requestCode clears any stored code and presses the code button, which
 * opens the captcha web page. It then posts the captcha answer on the event bus and waits until
 * the stub store holds a code for the phone. The phone test enters a wrong old code first, and the
 * password test sends a mismatched confirmation first; each then completes, and the result is
 * checked in the backend.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.stub.Store;
import com.evlevik.xgh.webview.BaseWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rebinding the phone and resetting the password with SMS codes, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndPasswordTest {

    private final MineSteps steps = new MineSteps();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /** The get-code button opens the captcha page, whose answer the app gets as LoginYZMBean. */
    private String requestCode(android.app.Activity screen, int button, String phone) {
        // Removing the old entry first makes the await below wait for a code sent by this request,
        // not one left from an earlier request.
        TestSession.store().smsCodes.remove(phone);
        TestSession.click(screen.findViewById(button));
        assertEquals(BaseWebViewActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The posted LoginYZMBean is what makes the screen send the SMS request, which the store
        // then records under the phone.
        EventManager.post(new LoginYZMBean("rand", "ticket"));
        assertTrue(TestSession.await(() -> TestSession.store().smsCodes.containsKey(phone)));
        return TestSession.store().smsCodes.get(phone);
    }

    @Test
    public void rebindsThePhoneWithTheOldAndTheNewPhonesCodes() {
        Store.User user = TestSession.logIn("13800000201", "secret1", "李四");
        PersonalEditBindPhoneActivity screen = steps.openFromMine(R.id.mine_update_phone_no, PersonalEditBindPhoneActivity.class);
        // The old phone is shown masked, with only its first three and last four digits visible.
        assertTrue(screen.olderPhone.getText().toString().endsWith("138****0201"));

        String oldCode = requestCode(screen, R.id.tv_older_msg_code, "13800000201");
        // Picks a code that surely differs from the sent one. If the sent code is 000000 the guess
        // is 111111, otherwise it is 000000.
        screen.editOlderPhone.setText(oldCode.equals("000000") ? "111111" : "000000");
        TestSession.click(screen.btnNext);
        assertTrue(TestSession.await(() -> screen.errorTips.getVisibility() == View.VISIBLE));
        assertEquals("验证码错误或已失效", screen.errorTips.getText().toString());

        screen.editOlderPhone.setText(oldCode);
        TestSession.click(screen.btnNext);
        // Only a correct old code reveals the new-phone section.
        assertTrue(TestSession.await(() -> screen.layNewVerification.getVisibility() == View.VISIBLE));

        // The new number is typed before the code is asked for, because requestCode waits for a
        // code stored under that number.
        screen.editAccount.setText("13900000201");
        String newCode = requestCode(screen, R.id.tv_get_msg_code, "13900000201");
        screen.editCode.setText(newCode);
        TestSession.click(screen.btnNext);
        assertTrue(TestSession.await(screen::isFinishing));
        // The backend record itself now carries the new number.
        assertEquals("13900000201", user.phone);
    }

    @Test
    public void changesThePasswordWithAnSmsCodeAndTheNewOneLogsIn() {
        TestSession.logIn("13800000202", "secret1", "王五");
        PersonalForgetPwdActivity screen = steps.openFromMine(R.id.mine_update_psw, PersonalForgetPwdActivity.class);

        screen.editCode.setText(requestCode(screen, R.id.tv_older_msg_code, "13800000202"));
        TestSession.click(screen.btnNext);
        // A correct code reveals the password section.
        assertTrue(TestSession.await(() -> screen.layPasswordSetting.getVisibility() == View.VISIBLE));

        // the new password starts masked; its check box shows it and hides it again
        assertTrue(screen.editPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(screen.editConfirm.getTransformationMethod() instanceof PasswordTransformationMethod);
        screen.editPwd.setText("newpass8");
        TestSession.click(screen.findViewById(R.id.img_pwd_show));
        assertFalse(screen.editPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A second click masks the field again, so the check box toggles the field rather than
        // only showing it.
        TestSession.click(screen.findViewById(R.id.img_pwd_show));
        assertTrue(screen.editPwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        // confirmation differs: the error shows and nothing is sent
        screen.editConfirm.setText("newpass9");
        TestSession.click(screen.btnNext);
        // Asserted without await: the mismatch is caught on the screen, so no request has to
        // finish first.
        assertEquals(View.VISIBLE, screen.errorTips.getVisibility());
        assertEquals("两次输入的密码不一致", screen.errorTips.getText().toString());

        screen.editConfirm.setText("newpass8");
        TestSession.click(screen.btnNext);
        // The error text is the message if the screen never finishes, which helps show why the
        // backend refused.
        assertTrue(screen.errorTips.getText().toString(), TestSession.await(screen::isFinishing));

        TestSession.logOut();
        // Logging in with the new password after log-out is the check that the backend stored it.
        TestSession.logIn("13800000202", "newpass8");
    }
}
