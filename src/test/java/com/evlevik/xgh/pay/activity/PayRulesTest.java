/*
 * Covers rules the pay screens enforce around the backend: the consent box that gates the bank
 * type step, the six-digit and matching checks on a new pay password, a scanned shop code the
 * backend rejects, and the activity scanner reporting each code it decodes. Scans are driven by
 * rendering a code with the HMS scan kit and passing the bitmap to the camera view's onFrame, so
 * no real camera is involved.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Rules and error paths the pay jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayRulesTest {

    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /**
     * Takes the camera view to be the last child of the rim frame; if another view is added after
     * it, the cast fails.
     */
    private static RemoteView camera(android.app.Activity screen) {
        FrameLayout rim = screen.findViewById(R.id.rim);
        return (RemoteView) rim.getChildAt(rim.getChildCount() - 1);
    }

    /**
     * Renders content as a code image of the given HMS scan type and pixel size, using the default
     * options.
     */
    private static Bitmap printed(String content, int type, int w, int h) throws Exception {
        return ScanUtil.buildBitmap(content, type, w, h, new HmsBuildBitmapOption.Creator().create());
    }

    @Test
    public void bankTypeAndAuthorisationNeedTheConsentBox() {
        SelectBankTypeActivity type = TestSession.start(SelectBankTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectBankTypeActivity.class)).get();
        // With the consent box unchecked, next only toasts and starts no screen.
        type.findViewById(R.id.btn_next).performClick();
        assertEquals("请先阅读并同意银联用户服务等相关协议", PayTestSupport.lastToast());
        assertNull(Shadows.shadowOf(type).getNextStartedActivity());

        type.iv_check.setChecked(true);
        type.findViewById(R.id.btn_next).performClick();
        EmpowerBankActivity empower = TestSession.startNext(type, EmpowerBankActivity.class);
        // Tapping the frame around the check box ticks it.
        empower.findViewById(R.id.fl_check).performClick();
        assertEquals(true, empower.ivCheck.isChecked());
    }

    @Test
    public void payPasswordMustHaveSixDigitsTypedTwice() {
        PayPasswordSettingActivity set = TestSession.start(PayPasswordSettingActivity.class,
                PayPasswordSettingActivity.getStartIntent(RuntimeEnvironment.getApplication())).get();
        ((EditText) set.findViewById(R.id.new_password)).setText("1234");
        set.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入6位数字支付密码", PayTestSupport.lastToast());
        ((EditText) set.findViewById(R.id.new_password)).setText("123456");
        ((EditText) set.findViewById(R.id.confirm_password)).setText("123457");
        // Six digits with a confirmation that differs in the last digit pass the length rule and
        // fail the match rule.
        set.findViewById(R.id.btn_confirm).performClick();
        assertEquals("两次新密码输入不一致", PayTestSupport.lastToast());
    }

    @Test
    public void unknownShopCodeShowsTheBackendsErrorAndStays() throws Exception {
        TestSession.logIn("13900000901", "pay12345", "扫错人");
        ScanActivity scan = TestSession.start(ScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)).get();
        // The stub does not know the shop in the scanned URL; its error is toasted and the scanner
        // starts nothing.
        camera(scan).onFrame(printed("https://qr.95516.com/00010000/99999999999", HmsScanBase.QRCODE_SCAN_TYPE, 400, 400));
        TestSession.waitUntil(() -> "无效的收款码".equals(PayTestSupport.lastToast()));
        assertNull(Shadows.shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void activityScannerToastsEachDecodedCode() throws Exception {
        ScanHuodongActivity scan = TestSession.start(ScanHuodongActivity.class,
                ScanHuodongActivity.newIntent(RuntimeEnvironment.getApplication(), "act1")).get();
        // Each decoded value is toasted unchanged, first from a CODE128 barcode, then from a QR
        // code.
        camera(scan).onFrame(printed("HD-20260001", HmsScanBase.CODE128_SCAN_TYPE, 600, 200));
        assertEquals("HD-20260001", PayTestSupport.lastToast());
        Thread.sleep(1100); // the scanner takes one code a second
        camera(scan).onFrame(printed("https://union.example/act/2", HmsScanBase.QRCODE_SCAN_TYPE, 400, 400));
        assertEquals("https://union.example/act/2", PayTestSupport.lastToast());
    }
}
