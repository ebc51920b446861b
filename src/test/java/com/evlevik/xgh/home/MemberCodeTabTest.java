/*
 * Seeds a member card in the stub backend and logs in as its owner. It then opens the member-code
 * tab of the main screen and checks that the tab shows the card's holder, union and number. Last,
 * it reads the QR image the tab draws and decodes it with ZXing to prove it carries the card
 * number.
 */
package com.evlevik.xgh.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberCodeTabTest {

    @After
    public void tearDown() {
        // Every started activity is finished before logging out, so the next test starts with no
        // screens and no session left over.
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void memberCodeShowsTheCardAndAQrCodeOfItsNumber() throws Exception {
        MineRoutes.Card card = new MineRoutes.Card();
        card.name = "赵会员";
        card.unionName = "市总工会";
        card.stationCard = "430100200901";
        // The card is keyed by the same phone number the log-in below uses; a different key would
        // leave the tab with no card to show.
        MineRoutes.of(TestSession.backend()).cards.put("13900000008", card);
        TestSession.logIn("13900000008", "pass1234", "赵会员");

        MainActivity main = TestSession.startMain();
        main.findViewById(R.id.main_tab_member_code).performClick();
        IDFragment id = (IDFragment) main.fragments.get(MainActivity.INDEX_MEMBER_CODE);
        // The wait is needed because the fields and the QR bitmap are not necessarily set when the
        // click returns.
        TestSession.waitUntil(() -> id.qrcodeIv != null && id.qrcodeIv.getDrawable() instanceof BitmapDrawable);
        assertEquals("赵会员", id.name.getText().toString());
        assertEquals("市总工会", id.unionName.getText().toString());
        // The number label puts the fixed prefix "会员卡号：" before the card number.
        assertEquals("会员卡号：430100200901", id.unionId.getText().toString());

        Bitmap qr = ((BitmapDrawable) id.qrcodeIv.getDrawable()).getBitmap();
        // The array holds one ARGB int per pixel, and getPixels with a stride of the width fills
        // it row by row.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white for the reader, and decode throws
        // if it finds no QR code, which fails the test.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("430100200901", new QRCodeReader().decode(image).getText());
    }
}
