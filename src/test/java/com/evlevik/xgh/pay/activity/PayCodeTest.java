/*
 * Checks the pay code screen reached from the home tab's pay button. A bank card is seeded and the
 * camera permission is granted first. The QR image must decode to a code the stub backend issued
 * to this user, and the full-screen view must stay hidden. Tapping the refresh control must
 * replace it with a different issued code. Decoding the rendered bitmap (native graphics mode)
 * ties what is on screen to the backend's record.
 */
package com.evlevik.xgh.pay.activity;

import android.Manifest;
import android.widget.ImageView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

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
        // Granted before MainActivity starts, so the run behaves as if the user had already
        // allowed the camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity main = TestSession.startMain();
        TestSession.waitForView(main.getSupportFragmentManager(), R.id.home_pay_rl).performClick();
        PayQRCodeActivity codes = TestSession.startNext(main, PayQRCodeActivity.class);

        ImageView qr = codes.findViewById(R.id.qr_iv);
        // the app loads the code twice at start: the one shown is one the backend issued
        TestSession.waitUntil(() -> s.pay().issuedPayCode(user.username, PayTestSupport.decodeShown(qr)));
        // The snapshot is taken only once the shown code is confirmed as issued; the refresh wait
        // compares against it.
        String first = PayTestSupport.decodeShown(qr);
        assertEquals(android.view.View.GONE, codes.findViewById(R.id.full_view).getVisibility());

        codes.findViewById(R.id.tv_des_right).performClick();
        // Both conditions are needed: a changed image alone could hold an unissued value, and the
        // issued check alone would pass on the old code.
        TestSession.waitUntil(() -> !first.equals(PayTestSupport.decodeShown(qr))
                && s.pay().issuedPayCode(user.username, PayTestSupport.decodeShown(qr)));
    }
}
