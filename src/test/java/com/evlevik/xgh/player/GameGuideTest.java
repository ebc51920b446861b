/*
 * Tests the checks GameGuideActivity makes before the game opens, reaching it the way the app
 * does. The route is the "about us" web page, whose JS bridge receives a gotoNative message with
 * actionType csActivity. In order, the checks are login, WeChat binding, certification status and
 * the disclaimer box. enterGame is shared with the other game tests to get a bound, logged-in
 * player onto the game home screen.
 */
package com.evlevik.xgh.player;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.widget.dialog.MessageDialog;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;
import com.evlevik.xgh.stub.Store;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The game's entry (GameGuideActivity), opened by a web page's gotoNative "csActivity": its checks in order. */
@RunWith(RobolectricTestRunner.class)
public class GameGuideTest {

    @After
    public void closeScreens() {
        // Clears any WeChat profile a test installed, so the next test again starts without the
        // WeChat client.
        UMShareAPI.setProfile(SHARE_MEDIA.WEIXIN, null);
        TestSession.finishAll();
        TestSession.logOut();
    }

    /**
     * Path: mine tab, "about us", then the web screen; the page-finished callback is fired by hand
     * because Robolectric loads no page.
     */
    private static GameGuideActivity openGuide() throws Exception {
        MainActivity main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        main.findViewById(R.id.login_about_us).performClick();
        BaseWebViewActivity web = TestSession.startNext(main, BaseWebViewActivity.class);
        Shadows.shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, web.url);
        // The bridge's JS interface is fetched from the shadow web view, and its send is called
        // reflectively with the message a page would post; data is itself an escaped JSON string.
        Object channel = Shadows.shadowOf(web.webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        Method send = channel.getClass().getMethod("send", String.class);
        send.invoke(channel, "{\"handlerName\":\"gotoNative\",\"data\":\"{\\\"actionType\\\":\\\"csActivity\\\"}\"}");
        // Idling runs the posted handler for the message, which starts the guide screen.
        ShadowLooper.idleMainLooper();
        return TestSession.startNext(web, GameGuideActivity.class);
    }

    /** The player, bound to WeChat, logs in and enters the game from its guide (disclaimer accepted). */
    static GameHomeActivity enterGame(Store.User player) throws Exception {
        // The WeChat fields are set before login, so the player counts as bound; the openId must
        // reach the home screen, as checked below.
        MineRoutes.profile(player).wechat = "玩家微信";
        MineRoutes.profile(player).wechatOpenId = "wx-open-" + player.id;
        TestSession.logIn(player.phone, player.password);
        GameGuideActivity guide = openGuide();
        // The disclaimer box is ticked so that joining is not stopped by it.
        guide.ivCheck.setChecked(true);
        TestSession.click(guide.findViewById(R.id.join_game));
        GameHomeActivity home = TestSession.startNext(guide, GameHomeActivity.class);
        assertEquals("wx-open-" + player.id, home.openId);
        return home;
    }

    @Test
    public void entryAsksForLogInThenForTheWeChatBinding() throws Exception {
        // The backend is set up before logging out, so the guide opens with no session and joining
        // must lead to LoginActivity.
        TestSession.backend();
        TestSession.logOut();
        GameGuideActivity guide = openGuide();
        guide.findViewById(R.id.join_game).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Logging in on the same guide screen without WeChat data makes the next join tap stop at
        // the authorization dialog.
        Store.User player = TestSession.logIn("13900000010", "game10pass", "玩家");
        guide.findViewById(R.id.join_game).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("活动需要您微信授权，以便中奖后打款到您的微信账号",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // "授权": without the WeChat client the binding can't be had
        dialog.findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(guide).getNextStartedActivity());

        // with the client, the player's WeChat profile is bound
        TestSession.installWeChat("wx-open-10", "玩家微信");
        dialog.findViewById(R.id.btn_right).performClick();
        // The binding completes later, so the toast is awaited rather than read at once.
        assertTrue(TestSession.await(() -> "微信授权成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("玩家微信", MineRoutes.profile(player).wechat);
        assertEquals("wx-open-10", MineRoutes.profile(player).wechatOpenId);
    }

    @Test
    public void aBoundPlayerNeedsTheDisclaimerThenEntersTheGame() throws Exception {
        // seedUser only creates the account; the WeChat name is set before the separate login.
        Store.User player = TestSession.seedUser("13900000011", "game11pass", "绑定玩家");
        MineRoutes.profile(player).wechat = "玩家微信";
        TestSession.logIn("13900000011", "game11pass");
        GameGuideActivity guide = openGuide();

        // the server answers status 1; the disclaimer is not yet accepted
        guide.ivCheck.setChecked(false);
        TestSession.click(guide.findViewById(R.id.join_game));
        assertTrue(TestSession.await(() -> "请先阅读并同意活动免责申明".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, Shadows.shadowOf(guide).getNextStartedActivity());

        guide.ivCheck.setChecked(true);
        TestSession.click(guide.findViewById(R.id.join_game));
        assertTrue(TestSession.await(() -> Shadows.shadowOf(guide).peekNextStartedActivity() != null));
        assertEquals(GameHomeActivity.class.getName(),
                Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlayerNotYetCertifiedIsAskedToCertify() throws Exception {
        Store.User player = TestSession.seedUser("13900000014", "game14pass", "未认证玩家");
        MineRoutes.profile(player).wechat = "玩家微信";
        // Status 2 puts this player in the not-certified case.
        com.evlevik.xgh.stub.MediaRoutes.setUserStatus(TestSession.store(), player.username, 2);
        TestSession.logIn("13900000014", "game14pass");
        GameGuideActivity guide = openGuide();

        // status 2: the certification dialog, whatever the disclaimer box holds
        guide.ivCheck.setChecked(true);
        TestSession.click(guide.findViewById(R.id.join_game));
        assertTrue(TestSession.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("本次活动仅限于注册认证示例联盟会员管理系统实名制的会员",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(null, Shadows.shadowOf(guide).getNextStartedActivity());

        // "去认证" opens the membership form page
        dialog.findViewById(R.id.btn_right).performClick();
        // The dialog's right button opens a web screen on the membership form, with the URL built
        // from UrlConfig.BaseH5_URL.
        Intent form = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(UrlConfig.BaseH5_URL + "xrh/#/pagesJoin/join/infoFillin?str=1&isActivity=1",
                form.getStringExtra(BaseWebViewActivity.EXTRA_URL));
    }
}
