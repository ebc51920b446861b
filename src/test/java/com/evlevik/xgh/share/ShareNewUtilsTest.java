/*
 * Checks the share board opened from the Mine tab's share entry. openBoard clicks the entry, idles
 * the looper and asserts a dialog with four platforms, WEIXIN first and QZONE last. One test
 * installs the WEIXIN client in the shadow package manager and expects an ACTION_SEND intent aimed
 * at that package, with a fixed subject and a text that ends with the download page under
 * UrlConfig.BaseH5_URL. The other test installs nothing and expects only a toast.
 */
package com.evlevik.xgh.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.common.UrlConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Mine's "share the app": the share board with the code's platforms, and the chosen one's content. */
@RunWith(RobolectricTestRunner.class)
public class ShareNewUtilsTest {

    @After
    public void closeScreens() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /**
     * Needs the Mine tab on screen, because share_item is looked up on the main activity's view
     * tree. Items 1 and 2 are not named here.
     */
    private AlertDialog openBoard(MainActivity main) {
        main.findViewById(R.id.share_item).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        CharSequence[] items = Shadows.shadowOf(board).getItems();
        assertEquals(4, items.length);
        assertEquals(SHARE_MEDIA.WEIXIN.getShowWord(), items[0].toString());
        assertEquals(SHARE_MEDIA.QZONE.getShowWord(), items[3].toString());
        return board;
    }

    @Test
    public void theChosenPlatformReceivesTheBuiltPage() {
        TestSession.backend();
        // A PackageInfo that has only the package name set is enough for the shadow package
        // manager to list the client as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = SHARE_MEDIA.WEIXIN.getClientPackage();
        MainActivity main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        // Installed after startMain because it goes through the main screen's package manager.
        Shadows.shadowOf(main.getPackageManager()).installPackage(wechat);

        Shadows.shadowOf(openBoard(main)).clickOnItem(0);
        // The send runs from posted work, so the looper is idled before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent sent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SHARE_MEDIA.WEIXIN.getClientPackage(), sent.getPackage());
        // The subject is fixed, while the text is only checked at its start and its end.
        assertEquals("情系职工，服务基层", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("示例组织邀请您下载湘工惠App")
                && text.endsWith(UrlConfig.BaseH5_URL + "hqb/#/pages/download/app"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheClientNothingIsSent() {
        TestSession.backend();
        MainActivity main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        // Index 2 is the platform whose missing client the toast below names. No package is
        // installed in this test.
        Shadows.shadowOf(openBoard(main)).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        // Null shows that no intent at all was started, so nothing reached a share target.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
}
