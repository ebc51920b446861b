/*
 * Follows one WeChat binding on the bind screen reached from the Mine tab. The sign-in first fails
 * without the client, then binds once TestSession.installWeChat supplies a profile. A second open
 * reads the binding back from the stub backend and removes it after a confirm dialog. Each step
 * checks both the row's item_content text and the stored profile through MineRoutes.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Dialog;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;
import com.evlevik.xgh.stub.Store;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Binding WeChat from the Mine tab; the backend keeps the binding. */
@RunWith(RobolectricTestRunner.class)
public class BindWeChatTest {

    /**
     * Holds the MainActivity it last started, so each openFromMine call replaces it.
     */
    private final MineSteps steps = new MineSteps();

    @After
    public void tearDown() {
        // Resets the SDK's WEIXIN profile to null so that the next test does not begin with this
        // test's sign-in result.
        UMShareAPI.setProfile(SHARE_MEDIA.WEIXIN, null);
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void bindsAndUnbindsWeChatAndTheBackendKeepsIt() {
        // logIn returns the backend's user record, and the stored profile is read through it.
        Store.User user = TestSession.logIn("13800000501", "secret1", "周九");
        BindWeChatSettingActivity screen = steps.openFromMine(R.id.bind_wechat, BindWeChatSettingActivity.class);
        assertEquals("未绑定", screen.item_content.getText().toString());

        // no WeChat client on this device: the SDK's sign-in fails as the code handles it
        TestSession.click(screen.findViewById(R.id.bind_item));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // with the client, the person's WeChat profile comes back from the sign-in
        TestSession.installWeChat("wx-open-501", "小周");
        TestSession.click(screen.findViewById(R.id.bind_item));
        // The bind finishes asynchronously, so await polls until isWeChatBound turns true instead
        // of asserting at once.
        assertTrue(TestSession.await(() -> screen.isWeChatBound));
        assertEquals("小周", screen.item_content.getText().toString());
        assertEquals("小周", MineRoutes.profile(user).wechat);

        // opened again, the row shows the binding the backend keeps; removing it asks first
        BindWeChatSettingActivity again = steps.openFromMine(R.id.bind_wechat, BindWeChatSettingActivity.class);
        // The second screen fetches the binding with a request, so its text is awaited rather than
        // read at once.
        assertTrue(TestSession.await(() -> "小周".equals(again.item_content.getText().toString())));
        TestSession.click(again.findViewById(R.id.bind_item));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSession.click(confirm.findViewById(R.id.btn_ok));
        assertTrue(TestSession.await(() -> "未绑定".equals(again.item_content.getText().toString())));
        // Unbinding leaves the stored field null, not an empty string.
        assertNull(MineRoutes.profile(user).wechat);
    }
}
