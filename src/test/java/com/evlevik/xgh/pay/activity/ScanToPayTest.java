/*
 * Drives the scan-to-pay flow end to end under Robolectric, against seeded backend data. The first
 * test logs in a user with a card, a pay password and a coupon, opens the scanner from the home
 * screen, and feeds it a generated QR bitmap. It then types the amount, picks the coupon and the
 * card in the detail sheet, and enters a wrong password before the right one. Each step checks
 * both the screens and what the backend recorded. The second test reaches the same amount screen
 * through the picked-image path instead of the camera. The teardown clears activities and the
 * session after each test.
 */
package com.evlevik.xgh.pay.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.pay.dialog.PayDetailFragment;
import com.evlevik.xgh.pay.dialog.VerifyPayPasswordDialogFragment;
import com.evlevik.xgh.stub.PayRoutes;
import com.evlevik.xgh.stub.PointsRoutes;
import com.evlevik.xgh.stub.Store;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 5: scan a shop's code (camera or picked image), enter the amount, pick a coupon and the card, pay with the password (a wrong one first). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanToPayTest {

    /**
     * Gives the tests access to the pay backend routes through s.pay(), used to seed cards and
     * passwords and to read back bills.
     */
    private final PayTestSupport s = new PayTestSupport();

    /**
     * Runs after every test, so no open screen or logged-in session carries into the next test.
     */
    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void scannedShopIsPaidWithTheRightPasswordAfterAWrongOne() throws Exception {
        // The returned user's username is the key for all later seeding and for the bill and
        // coupon lookups.
        Store.User user = TestSession.logIn("13900000501", "pay12345", "扫码人");
        s.pay().seedCard(user.username, "6222020200112239876");
        s.pay().seedPayPassword(user.username, "246810");
        PointsRoutes points = PointsRoutes.of(TestSession.backend());
        // The coupon takes 2 off a total of at least 10, so the 12.5 typed later qualifies: 12.5 −
        // 2 = 10.50, the price checked after the coupon is ticked.
        points.addCoupon(user.username, "满10减2", "2", "10", 1);
        // The permission is granted before the scan screen is started, so that screen's camera
        // view is created.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity main = TestSession.startMain();
        TestSession.waitForView(main.getSupportFragmentManager(), R.id.home_scan_rl).performClick();
        ScanActivity scan = TestSession.startNext(main, ScanActivity.class);

        // the camera stand-in sees the shop's printed code
        String shopCode = PayRoutes.MERCHANTS.keySet().iterator().next();
        Bitmap printed = ScanUtil.buildBitmap(shopCode, HmsScanBase.QRCODE_SCAN_TYPE, 400, 400,
                new HmsBuildBitmapOption.Creator().create());
        // The scanner view is taken as the last child of the rim container, so this lookup depends
        // on it being added after the layout's own children.
        RemoteView camera = (RemoteView) ((FrameLayout) scan.findViewById(R.id.rim)).getChildAt(
                ((ViewGroup) scan.findViewById(R.id.rim)).getChildCount() - 1);
        // The bitmap is handed to the scanner as if the camera had captured it; decoding the code
        // is what starts ScanCodePayActivity.
        camera.onFrame(printed);
        ScanCodePayActivity amount = TestSession.startNext(scan, ScanCodePayActivity.class);
        String shop = PayRoutes.MERCHANTS.get(shopCode);
        assertEquals(shop, ((TextView) amount.findViewById(R.id.shop_name)).getText().toString());

        // Tapping 1, 2, point and 5 in that order builds the amount "12.5", which the detail sheet
        // shows.
        for (int key : new int[]{R.id.num_1, R.id.num_2, R.id.num_point, R.id.num_5}) {
            amount.findViewById(key).performClick();
        }
        amount.findViewById(R.id.pay_btn).performClick();
        PayDetailFragment[] detail = new PayDetailFragment[1];
        // The one-element array lets the lambda keep the fragment it found; the wait also needs
        // getDialog() to be non-null, since the dialog does not exist until the fragment has shown
        // it.
        TestSession.waitUntil(() -> (detail[0] = PayTestSupport.findFragment(amount.getSupportFragmentManager(), PayDetailFragment.class)) != null
                && detail[0].getDialog() != null);
        Dialog sheet = detail[0].getDialog();
        assertEquals("12.5", ((TextView) sheet.findViewById(R.id.dialog_price)).getText().toString());
        View choices = sheet.findViewById(R.id.lin_pay_way);
        // The choice panel stays hidden until one of the coupon or payment rows is tapped.
        assertEquals(View.GONE, choices.getVisibility());

        // 消费券: the coupon page lists the usable coupon; ticking it and going back takes its 2 yuan off
        tap(sheet.findViewById(R.id.re_coupon_way));
        assertEquals(View.VISIBLE, choices.getVisibility());
        assertEquals("请选择消费券", ((TextView) sheet.findViewById(R.id.select_title)).getText().toString());
        tap(PayTestSupport.row(sheet.findViewById(R.id.recyclerview_coupon), 0).findViewById(R.id.fl_check));
        tap(sheet.findViewById(R.id.close_two));
        // The price is waited for rather than read at once; 12.5 less the 2-yuan coupon gives
        // 10.50, shown with two decimals.
        TestSession.waitUntil(() -> "10.50".equals(((TextView) sheet.findViewById(R.id.dialog_price)).getText().toString()));
        assertEquals("优惠2.00", ((TextView) sheet.findViewById(R.id.select_coupon)).getText().toString());

        // 付款方式: the card page, then the card
        tap(sheet.findViewById(R.id.re_pay_way));
        assertEquals("请选择银行卡", ((TextView) sheet.findViewById(R.id.select_title)).getText().toString());
        // Row 0 is the only seeded card; choosing it hides the choice panel, and the label ends
        // with 9876, the card number's last four digits.
        tap(PayTestSupport.row(sheet.findViewById(R.id.recyclerview_id), 0));
        assertEquals(View.GONE, choices.getVisibility());
        assertEquals("银联借记卡(9876)", ((TextView) sheet.findViewById(R.id.dialog_pay_bank)).getText().toString());
        tap(sheet.findViewById(R.id.btn_confirm_pay));

        VerifyPayPasswordDialogFragment[] pwd = new VerifyPayPasswordDialogFragment[1];
        TestSession.waitUntil(() -> (pwd[0] = PayTestSupport.findFragment(amount.getSupportFragmentManager(),
                VerifyPayPasswordDialogFragment.class)) != null && pwd[0].keyboard != null);

        // 111111 is not the seeded 246810, so the payment must fail: an error text, no bill and no
        // next screen.
        PayTestSupport.typeOnKeyboard(pwd[0].keyboard, "111111");
        TestSession.waitUntil(() -> PayRoutes.WRONG_PWD.equals(PayTestSupport.lastToast()));
        assertEquals(View.VISIBLE, pwd[0].tvCodeError.getVisibility());
        assertEquals(PayRoutes.WRONG_PWD, pwd[0].tvCodeError.getText().toString());
        assertEquals(0, s.pay().bills(user.username).size());
        assertNull(Shadows.shadowOf(amount).peekNextStartedActivity());

        PayTestSupport.typeOnKeyboard(pwd[0].keyboard, "<<<<<<246810");
        // After the right password, the payment leads to the success screen, which shows the shop
        // and the discounted 10.50.
        PaySuccessActivity done = TestSession.startNext(amount, PaySuccessActivity.class);
        assertEquals(shop, ((TextView) done.findViewById(R.id.shop_name)).getText().toString());
        assertEquals(true, ((TextView) done.findViewById(R.id.tv_account_of_payment)).getText().toString().contains("10.50"));

        List<JsonObject> bills = s.pay().bills(user.username);
        assertEquals(1, bills.size());
        assertEquals(shop, bills.get(0).get("merName").getAsString());
        assertEquals("10.50", bills.get(0).get("payAmt").getAsString());
        // The coupon's state has changed to 2 once the payment went through.
        assertEquals(2, points.account(user.username).coupons.get(0).get("state").getAsInt());
    }

    /** A person's tap: the view is shown and has a size. */
    private static void tap(View view) {
        // Pending layout and posted work run first, so the view has real sizes; a hidden or
        // zero-size view then fails the assertion instead of being clicked.
        ShadowLooper.idleMainLooper();
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        TestSession.click(view);
    }

    @Test
    public void aPickedImageOfTheShopCodeIsLookedUpAsTheCameraDoes() throws Exception {
        // Only a card is seeded, because this test stops at the amount screen and never pays.
        Store.User user = TestSession.logIn("13900000502", "pay12345", "相册人");
        s.pay().seedCard(user.username, "6222020200112230502");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = TestSession.startMain();
        TestSession.waitForView(main.getSupportFragmentManager(), R.id.home_scan_rl).performClick();
        ScanActivity scan = TestSession.startNext(main, ScanActivity.class);

        // the gallery image holds the shop's printed code; the picker hands back its path
        String shopCode = PayRoutes.MERCHANTS.keySet().iterator().next();
        // Stores the generated code bitmap as a gallery item, whose path the picker result will
        // carry.
        LocalMedia image = TestSession.photo("shop-code.png", ScanUtil.buildBitmap(shopCode,
                HmsScanBase.QRCODE_SCAN_TYPE, 400, 400, new HmsBuildBitmapOption.Creator().create()));
        TestSession.click(scan.findViewById(R.id.photo_btn));
        // The photo button must start the picture selector; its intent is then answered with
        // RESULT_OK and the picked image, as a user's choice would be.
        Intent pick = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        Shadows.shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, TestSession.picked(image));

        ScanCodePayActivity amount = TestSession.startNext(scan, ScanCodePayActivity.class);
        assertEquals(PayRoutes.MERCHANTS.get(shopCode), ((TextView) amount.findViewById(R.id.shop_name)).getText().toString());
    }
}
