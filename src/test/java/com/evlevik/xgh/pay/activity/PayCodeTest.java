package com.evlevik.xgh.pay.activity;

import android.Manifest;
import android.widget.ImageView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.Store;
import com.evlevik.xgh.stub.StubBackend;
import com.dalvetro.common.http.RequestManager;

import app.constants.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** Job 4: the pay code, from the home tab's pay button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayCodeTest {

    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void payButtonShowsTheIssuedCodeAsQrAndRefreshesIt() {
        Store.User user = TestSession.logIn("13900000401", "pay12345", "付款人");
        s.pay().seedCard(user.username, "6222020200112233445");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity main = TestSession.startMain();
        TestSession.waitForView(main.getSupportFragmentManager(), R.id.home_pay_rl).performClick();
        PayQRCodeActivity codes = TestSession.startNext(main, PayQRCodeActivity.class);

        ImageView qr = codes.findViewById(R.id.qr_iv);
        // the app loads the code twice at start: the one shown is one the backend issued
        TestSession.waitUntil(() -> s.pay().issuedPayCode(user.username, PayTestSupport.decodeShown(qr)));
        String first = PayTestSupport.decodeShown(qr);
        assertEquals(android.view.View.GONE, codes.findViewById(R.id.full_view).getVisibility());

        codes.findViewById(R.id.tv_des_right).performClick();
        TestSession.waitUntil(() -> !first.equals(PayTestSupport.decodeShown(qr))
                && s.pay().issuedPayCode(user.username, PayTestSupport.decodeShown(qr)));
    }

    @Test
    public void aCodeArrivingAfterTheScreenClosedIsDropped() {
        Store.User user = TestSession.logIn("13900000402", "pay12345", "付款人");
        s.pay().seedCard(user.username, "6222020200112233446");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CountDownLatch release = new CountDownLatch(1);
        StubBackend.Route real = TestSession.hold("qrc/applyQrNo", release);
        try {
            MainActivity main = TestSession.startMain();
            TestSession.waitForView(main.getSupportFragmentManager(), R.id.home_pay_rl).performClick();
            ActivityController<PayQRCodeActivity> codes =
                    TestSession.start(PayQRCodeActivity.class, TestSession.startedFrom(main));
            // the card list is in and the code asked for: then the person closes the screen
            TestSession.waitUntil(() -> codes.get().payBankTitle.getText().length() > 0);
            codes.get().finish();
            codes.pause().stop().destroy();
            release.countDown();
            // the request completes only if its answer didn't crash the callback (Rx reports that
            // crash to the thread, not the test)
            String tag = AppConstants.ApiAction.ADD_QUICK_MESSAGE.value;
            TestSession.waitUntil(() -> !RequestManager.getInstance().getMaps().containsKey(tag));
        } finally {
            release.countDown();
            TestSession.backend().route("qrc/applyQrNo", real);
        }
    }

    @Test
    public void aCardListArrivingAfterARotationIsDropped() {
        Store.User user = TestSession.logIn("13900000403", "pay12345", "付款人");
        s.pay().seedCard(user.username, "6222020200112233447");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = TestSession.startMain();
        TestSession.waitForView(main.getSupportFragmentManager(), R.id.home_pay_rl).performClick();
        android.content.Intent open = TestSession.startedFrom(main);
        CountDownLatch release = new CountDownLatch(1);
        StubBackend.Route real = TestSession.hold("acp/appList", release);
        try {
            ActivityController<PayQRCodeActivity> codes = TestSession.start(PayQRCodeActivity.class, open);
            PayQRCodeActivity first = codes.get();
            java.util.List<?> before = first.bankCards;
            // the screen is recreated (as the bar code's rotation does) while its card list loads;
            // Rx hands a crash in the callback to its error handler, not to the test
            java.util.List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
            RxJavaPlugins.setErrorHandler(errors::add);
            codes.recreate();
            release.countDown();
            TestSession.waitUntil(() -> first.bankCards != before && codes.get().payBankTitle.getText().length() > 0);
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            release.countDown();
            TestSession.backend().route("acp/appList", real);
        }
    }
}
