package com.evlevik.xgh.pay.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.Store;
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

    /** With a card bound, the home page's pay button is tapped: the Intent of the pay code screen. */
    private Intent tapPay(Store.User user, String card) {
        s.pay().seedCard(user.username, card);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = TestSession.startMain();
        TestSession.waitForView(main.getSupportFragmentManager(), R.id.home_pay_rl).performClick();
        Intent open = TestSession.startedFrom(main);
        TestSession.assertStarts(PayQRCodeActivity.class, open);
        return open;
    }

    @Test
    public void payButtonShowsTheIssuedCodeAsQrAndRefreshesIt() {
        Store.User user = TestSession.logIn("13900000401", "pay12345", "付款人");
        Intent open = tapPay(user, "6222020200112233445");
        PayQRCodeActivity codes = TestSession.start(PayQRCodeActivity.class, open).get();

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
        Intent open = tapPay(TestSession.logIn("13900000402", "pay12345", "付款人"), "6222020200112233446");
        TestSession.whileHeld("qrc/applyQrNo", release -> {
            ActivityController<PayQRCodeActivity> codes = TestSession.start(PayQRCodeActivity.class, open);
            // the card list is in and the code asked for: then the person closes the screen
            TestSession.waitUntil(() -> codes.get().payBankTitle.getText().length() > 0);
            codes.get().finish();
            codes.pause().stop().destroy();
            release.countDown();
            // the request completes only if its answer didn't crash the callback (Rx reports that
            // crash to the thread, not the test)
            String tag = AppConstants.ApiAction.ADD_QUICK_MESSAGE.value;
            TestSession.waitUntil(() -> !RequestManager.getInstance().getMaps().containsKey(tag));
        });
    }

    @Test
    public void aCardListArrivingAfterARotationIsDropped() {
        Intent open = tapPay(TestSession.logIn("13900000403", "pay12345", "付款人"), "6222020200112233447");
        // Rx hands a crash in the callback to its error handler, not to the test
        java.util.List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            TestSession.whileHeld("acp/appList", release -> {
                ActivityController<PayQRCodeActivity> codes = TestSession.start(PayQRCodeActivity.class, open);
                PayQRCodeActivity first = codes.get();
                java.util.List<?> before = first.bankCards;
                // the screen is recreated (as the bar code's rotation does) while its card list loads
                codes.recreate();
                release.countDown();
                TestSession.waitUntil(() -> first.bankCards != before && codes.get().payBankTitle.getText().length() > 0);
            });
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aCardPickedInTheListStaysAfterTheRefresh() {
        Store.User user = TestSession.logIn("13900000404", "pay12345", "付款人");
        Intent open = tapPay(user, "6222020200112233448");
        String second = s.pay().seedCard(user.username, "6222020200112230449");
        PayQRCodeActivity codes = TestSession.start(PayQRCodeActivity.class, open).get();
        TestSession.waitUntil(() -> codes.payBankTitle.getText().length() > 0);
        TestSession.click(codes.findViewById(R.id.select_pay));
        androidx.recyclerview.widget.RecyclerView cards = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_id);
        TestSession.layoutWindow(cards);
        TestSession.click(cards.findViewHolderForAdapterPosition(1).itemView);
        // the 60-second refresh
        java.util.List<?> before = codes.bankCards;
        codes.loadBankCards();
        TestSession.waitUntil(() -> codes.bankCards != before);
        assertEquals(second, codes.selectedCardId);
        assertEquals("银联借记卡(0449)", codes.payBankTitle.getText().toString());
    }
}
