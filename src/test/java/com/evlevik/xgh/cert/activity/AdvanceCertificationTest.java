/*
 * Drives the real-person certification screen under Robolectric with native graphics. The first
 * test logs in through TestSession and reaches the page through the Mine tab and the system
 * settings. It checks that an invalid ID number is refused on the page before any face order is
 * created, then follows the liveness screen that a valid number leads to, until that screen
 * reports failure and finishes. The second test opens the page while logged out and checks that
 * cancelling the login it starts closes the page. The third test drives the demo screen into the
 * liveness screen and reads the failure dialog. tearDown destroys the started screens and logs
 * out, so the next test begins with neither.
 */
package com.evlevik.xgh.cert.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.CertRoutes;
import com.evlevik.xgh.userinfo.minesetting.SysSettingActivity;
import com.unionpay.liveness.ui.LivenessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Real-person certification: name and ID number, a face-collection order from the backend, then the
 * liveness screen, whose (stand-in) engine refuses its licence; the refusal reaches the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvanceCertificationTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void theLivenessStepReportsTheRefusedLicenceBack() {
        TestSession.logIn("13800000731", "pass731", "吴十");
        // Camera and storage permissions are granted up front, so no permission request stands
        // between the tap and the liveness screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Mine -> 系统设置 -> 实名
        MainActivity main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        TestSession.click(main.findViewById(R.id.sys_setting));
        // startNext waits for the Intent that the tap started, checks its target and builds that
        // activity.
        SysSettingActivity settings = TestSession.startNext(main, SysSettingActivity.class);
        TestSession.click(settings.findViewById(R.id.lay_cert_setting));
        AdvanceCertificationActivity page = TestSession.startNext(settings, AdvanceCertificationActivity.class);
        // Drawing the page to a PNG needs the native graphics mode declared on the class.
        TestSession.saveScreen(page, "certification");

        // a wrong number is stopped before anything is sent
        ((EditText) page.findViewById(R.id.edt_real_name)).setText("吴十");
        ((EditText) page.findViewById(R.id.edt_person_id)).setText("110105194912310021");
        // This number fails the page's own check: the result is only a toast, and the empty
        // faceOrders map shows that no order was requested.
        page.findViewById(R.id.btn_cert).performClick();
        assertEquals("请输入正确身份证", ShadowToast.getTextOfLatestToast());
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        assertTrue(cert.faceOrders.isEmpty());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the click debouncer re-arms

        ((EditText) page.findViewById(R.id.edt_person_id)).setText("11010519491231002x");
        page.findViewById(R.id.btn_cert).performClick();
        // The face order goes to the backend first, so the liveness Intent appears only after the
        // answer; await keeps the looper running until then.
        assertTrue(TestSession.await(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null));
        Intent liveness = Shadows.shadowOf(page).getNextStartedActivity();
        // The trans_index handed to the liveness screen must be an order the backend recorded.
        String order = liveness.getStringExtra("trans_index");
        assertTrue(cert.faceOrders.containsKey(order));

        TestSession.assertStarts(LivenessActivity.class, liveness);
        // The liveness engine refuses its licence here, so the screen shows a toast starting with
        // 活体检测失败 and finishes.
        LivenessActivity face = TestSession.start(LivenessActivity.class, liveness).get();
        assertTrue(TestSession.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("活体检测失败")));
        assertTrue(face.isFinishing());
    }

    @Test
    public void backingOutOfTheLoginClosesTheScreen() {
        AdvanceCertificationActivity page = TestSession.start(AdvanceCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvanceCertificationActivity.class)).get();
        // Without a log-in the page starts LoginActivity as soon as it is created, before any tap.
        Intent login = Shadows.shadowOf(page).getNextStartedActivity();
        TestSession.assertStarts(com.evlevik.xgh.login.activity.LoginActivity.class, login);
        // back out of the login screen without logging in
        Shadows.shadowOf(page).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
        // Nothing else is started once the login is cancelled.
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theLivenessDemoScreenShowsTheRefusalItsListenerGets() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LivenessTestActivity demo = TestSession.start(LivenessTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivenessTestActivity.class)).get();
        ((EditText) demo.findViewById(R.id.et_sq)).setText("demo-order-1");
        demo.findViewById(R.id.btn_liveness_noraml).performClick();
        Intent liveness = Shadows.shadowOf(demo).getNextStartedActivity();
        // The order typed on the demo screen is passed on unchanged as trans_index.
        assertEquals("demo-order-1", liveness.getStringExtra("trans_index"));

        TestSession.assertStarts(LivenessActivity.class, liveness);
        LivenessActivity face = TestSession.start(LivenessActivity.class, liveness).get();
        // On this path the refusal appears as an alert dialog titled 失败 whose message contains an
        // errCode, not as the toast the certification page shows.
        assertTrue(TestSession.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
        android.app.AlertDialog shown = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("失败", Shadows.shadowOf(shown).getTitle().toString());
        assertTrue(Shadows.shadowOf(shown).getMessage().toString().contains("errCode:"));
        assertTrue(face.isFinishing());
    }
}
