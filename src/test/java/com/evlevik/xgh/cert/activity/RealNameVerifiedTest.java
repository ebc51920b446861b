/*
 * Tests the real-name page as the Mine tab's membership entry opens it. A valid number and name
 * pair is stored on the backend user and shown back on the verified page. A number with a wrong
 * check digit is refused with a toast and the page left open. Both tests reach the page through
 * openFromMineTab, and tearDown finishes activities and logs out after each test.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.constants.UserInfoManager;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.MineFragment;
import com.evlevik.xgh.stub.Store;
import com.evlevik.xgh.userinfo.minesetting.UserPersonInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Real-name verification, from the Mine tab's membership entry to the verified page. */
@RunWith(RobolectricTestRunner.class)
public class RealNameVerifiedTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    private RealNameVerifiedActivity openFromMineTab(MainActivity main) {
        main.findViewById(R.id.main_tab_mine).performClick();
        // The tab switch queues work on the main looper; idling it lets the Mine fragment build
        // its view before index 4 is read.
        ShadowLooper.idleMainLooper();
        ((MineFragment) main.fragments.get(4)).getView().findViewById(R.id.login_out_tips).performClick();
        // login_out_tips in the Mine fragment is the entry that starts the real-name page.
        return TestSession.startNext(main, RealNameVerifiedActivity.class);
    }

    @Test
    public void verifiedNameAndNumberShowOnTheVerifiedPage() {
        Store.User user = TestSession.logIn("13800000701", "pass701", null);
        MainActivity main = TestSession.startMain();
        RealNameVerifiedActivity page = openFromMineTab(main);
        Button cert = page.findViewById(R.id.btn_cert);
        // The button stays off until both fields hold text; the ID number alone is not enough, as
        // the next check shows.
        assertFalse(cert.isEnabled());
        ((EditText) page.findViewById(R.id.edt_person_id)).setText("11010519491231002X");
        assertFalse(cert.isEnabled());
        ((EditText) page.findViewById(R.id.edt_real_name)).setText("张三");
        assertTrue(cert.isEnabled());
        cert.performClick();

        assertTrue(TestSession.await(page::isFinishing));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // The backend record changes at once, while the client's cached user catches up only after
        // the reload awaited below.
        assertEquals(1, user.isRealName);
        // the Mine tab reloads the user on the page's close event
        assertTrue(TestSession.await(() -> UserInfoManager.getCurrentUser().getIsRealName() == 1));

        UserPersonInfoActivity info = TestSession.start(UserPersonInfoActivity.class,
                new Intent(main, UserPersonInfoActivity.class)).get();
        // For a user already verified, lay_user_name leads to the success page instead of the
        // form.
        info.findViewById(R.id.lay_user_name).performClick();
        RealNameVerifiedSuccessActivity done = TestSession.startNext(info, RealNameVerifiedSuccessActivity.class);
        // The labels end in a full-width colon and a space before the value.
        assertEquals("真实姓名： 张三", ((TextView) done.findViewById(R.id.real_name)).getText().toString());
        assertEquals("身份证号： 11010519491231002X", ((TextView) done.findViewById(R.id.id_card)).getText().toString());
    }

    @Test
    public void aWrongIdNumberIsRefusedAndThePageStays() {
        Store.User user = TestSession.logIn("13800000702", "pass702", null);
        RealNameVerifiedActivity page = openFromMineTab(TestSession.startMain());
        ((EditText) page.findViewById(R.id.edt_person_id)).setText("110105194912310021");
        ((EditText) page.findViewById(R.id.edt_real_name)).setText("李四");
        page.findViewById(R.id.btn_cert).performClick();

        assertTrue(TestSession.await(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast())));
        // On refusal the page stays open and the backend flag remains 0.
        assertFalse(page.isFinishing());
        assertEquals(0, user.isRealName);
    }
}
