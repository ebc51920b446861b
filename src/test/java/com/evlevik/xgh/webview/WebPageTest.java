/*
 * Exercises BaseWebViewActivity and BaseWebViewCacheActivity on Mine's about-us page without a
 * real browser. loadPage fetches the HTML over HTTP and replays the WebViewClient and
 * WebChromeClient callbacks a browser would make. pageSends posts bridge messages to the
 * registered JavaScript interface, and the app's answers are read back from the javascript: URL
 * the WebView loaded last. Other tests call the error, download and WeChat bind paths directly.
 * closeScreens clears releases, resets the WeChat share profile, closes screens and logs out, so
 * that each test starts fresh.
 */
package com.evlevik.xgh.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MediaRoutes;
import com.evlevik.xgh.stub.StubBackend;
import com.evlevik.xgh.stub.UpdateRoutes;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mine's "about us" page in BaseWebViewActivity (WebModule), and the page's JS bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private final StubBackend backend = TestSession.backend();

    @After
    public void closeScreens() {
        UpdateRoutes.of(backend).clear();
        // Resets the WeChat share profile, which a test may have set, so it does not carry into
        // later tests.
        UMShareAPI.setProfile(SHARE_MEDIA.WEIXIN, null);
        TestSession.finishAll();
        TestSession.logOut();
    }

    /** Plays the browser: fetches the page from the stand-in server and reports it loaded. */
    private static String loadPage(BridgeWebView webView, String url) throws Exception {
        // The title is cut out between the tags: indexOf("<title>") + 7 skips the seven characters
        // of the opening tag. The page must contain both tags; otherwise indexOf returns -1 and
        // substring throws.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // Recording each URL in the shadow's history is what gives the back button a page to
        // return to once a second page is loaded.
        shadow.pushEntryToHistory(url);
        WebViewClient client = shadow.getWebViewClient();
        // The callbacks are replayed in browser order: page started, page finished, history
        // updated, then the title; the title callback is what sets the activity's title view.
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        client.doUpdateVisitedHistory(webView, url, false);
        shadow.getWebChromeClient().onReceivedTitle(webView, title);
        // Idling runs whatever the callbacks posted, so the title is already updated when loadPage
        // returns.
        ShadowLooper.idleMainLooper();
        return title;
    }

    /** Plays the page: posts one bridge message to the Java object the page talks to. */
    private static void pageSends(BridgeWebView webView, String json) throws Exception {
        Object channel = Shadows.shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        Method send = channel.getClass().getMethod("send", String.class);
        send.invoke(channel, json);
        ShadowLooper.idleMainLooper();
    }

    private BaseWebViewActivity openAboutUs() throws Exception {
        MainActivity main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        main.findViewById(R.id.login_about_us).performClick();
        BaseWebViewActivity web = TestSession.startNext(main, BaseWebViewActivity.class);
        String url = backend.baseUrl() + "activitydeploy/activityDeploy/getAboutUs";
        // Opening the screen only requests the URL, which must be the backend base plus the
        // about-us path; loadPage then plays its arrival.
        assertEquals(url, Shadows.shadowOf(web.webView).getLastLoadedUrl());
        loadPage(web.webView, url);
        return web;
    }

    @Test
    public void aboutUsLoadsShowsItsTitleAndGoesBackThroughHistory() throws Exception {
        BaseWebViewActivity web = openAboutUs();
        assertEquals(MediaRoutes.ABOUT_TITLE, web.tvTitle.getText().toString());

        // the page's link
        loadPage(web.webView, backend.baseUrl() + "h5/next.html");
        assertEquals(MediaRoutes.NEXT_TITLE, web.tvTitle.getText().toString());

        // The first press steps back once in the WebView and leaves the activity open. After that
        // step there is no earlier page, so the second press finishes it.
        web.findViewById(R.id.back).performClick();
        assertEquals(1, Shadows.shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theRegisteredHandlersAnswerThePage() throws Exception {
        // The login matters: the userTicket answer carries this account, which is why the phone
        // number is looked for in the answer below.
        TestSession.logIn("13900000012", "web12pass", "网页用户");
        BaseWebViewActivity web = openAboutUs();
        ShadowWebView shadow = Shadows.shadowOf(web.webView);

        // getData: the app's data, answered to the page's callback
        pageSends(web.webView, "{\"handlerName\":\"getData\",\"callbackId\":\"cb_1\","
                + "\"data\":\"{\\\"actionType\\\":\\\"userTicket\\\"}\"}");
        // The bridge answers by loading a javascript: URL that calls _handleMessageFromNative,
        // with responseId repeating the page's callbackId.
        String answer = shadow.getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("\"responseId\":\"cb_1\"") && answer.contains("13900000012"));

        // doAsyncAction "test": answered later on the main thread
        pageSends(web.webView, "{\"handlerName\":\"doAsyncAction\",\"callbackId\":\"cb_2\","
                + "\"data\":\"{\\\"actionType\\\":\\\"test\\\",\\\"param\\\":\\\"ok \\\"}\"}");
        // The async answer is posted to the main thread, and the idling inside pageSends has
        // already run it.
        assertTrue(shadow.getLastLoadedUrl().contains("\"responseData\":\"ok test async\""));

        // putData "title"
        pageSends(web.webView, "{\"handlerName\":\"putData\",\"data\":\"{\\\"actionType\\\":\\\"title\\\"}\"}");
        // The message has no callbackId, so the only visible result of putData "title" is a toast.
        assertEquals("设置标题", ShadowToast.getTextOfLatestToast());

        // gotoNative: a native screen (here another web page)
        String next = backend.baseUrl() + "h5/next.html";
        // The "web" action takes the URL from param and starts another BaseWebViewActivity with it
        // in EXTRA_URL.
        pageSends(web.webView, "{\"handlerName\":\"gotoNative\",\"data\":\"{\\\"actionType\\\":\\\"web\\\","
                + "\\\"param\\\":\\\"" + next + "\\\"}\"}");
        Intent started = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(next, started.getStringExtra(BaseWebViewActivity.EXTRA_URL));

        // doAsyncAction "openGallery": the picture picker opens
        pageSends(web.webView, "{\"handlerName\":\"doAsyncAction\",\"callbackId\":\"cb_3\","
                + "\"data\":\"{\\\"actionType\\\":\\\"openGallery\\\"}\"}");
        Intent picker = Shadows.shadowOf(web).getNextStartedActivity();
        // Only the class-name prefix of the picker's library activity is checked; the intent is
        // the failure message, so a null intent or a wrong screen shows up in the report.
        assertTrue(String.valueOf(picker), picker != null && picker.getComponent().getClassName().startsWith("com.luck.picture"));

        // doAction "share": the share board opens
        pageSends(web.webView, "{\"handlerName\":\"doAction\",\"callbackId\":\"cb_4\",\"data\":\"{\\\"actionType\\\":\\\"share\\\","
                + "\\\"param\\\":\\\"{\\\\\\\"url\\\\\\\":\\\\\\\"" + next + "\\\\\\\"}\\\"}\"}");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // doAction "back": closes the page
        pageSends(web.webView, "{\"handlerName\":\"doAction\",\"data\":\"{\\\"actionType\\\":\\\"back\\\"}\"}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aCachedPageOpensOnWebModule2WithTheSameFlow() throws Exception {
        BaseWebViewActivity web = openAboutUs();
        String next = backend.baseUrl() + "h5/next.html";
        pageSends(web.webView, "{\"handlerName\":\"gotoNative\",\"data\":\"{\\\"actionType\\\":\\\"webCache\\\","
                + "\\\"param\\\":\\\"" + next + "\\\"}\"}");
        // The "webCache" action opens BaseWebViewCacheActivity, which is then checked for the same
        // loading, bridge and back behaviour.
        BaseWebViewCacheActivity cached = TestSession.startNext(web, BaseWebViewCacheActivity.class);
        assertEquals(next, Shadows.shadowOf(cached.webView).getLastLoadedUrl());
        loadPage(cached.webView, next);
        assertEquals(MediaRoutes.NEXT_TITLE, cached.tvTitle.getText().toString());

        pageSends(cached.webView, "{\"handlerName\":\"getData\",\"callbackId\":\"cb_9\","
                + "\"data\":\"{\\\"actionType\\\":\\\"appVersion\\\"}\"}");
        assertTrue(Shadows.shadowOf(cached.webView).getLastLoadedUrl().contains("\"responseId\":\"cb_9\""));

        // Loading a second page gives the back button a history entry to return to, as in the
        // first test.
        loadPage(cached.webView, backend.baseUrl() + "activitydeploy/activityDeploy/getAboutUs");
        assertEquals(MediaRoutes.ABOUT_TITLE, cached.tvTitle.getText().toString());

        cached.findViewById(R.id.back).performClick();
        assertEquals(1, Shadows.shadowOf(cached.webView).getGoBackInvocations());
        cached.findViewById(R.id.back).performClick();
        assertTrue(cached.isFinishing());
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorInsteadOfTheLoading() throws Exception {
        BaseWebViewActivity web = openAboutUs();
        String missing = backend.baseUrl() + "h5/missing.html";
        // The error callback is called directly with the missing page's URL, since nothing is
        // actually fetched.
        Shadows.shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "net::ERR", missing);
        ShadowLooper.idleMainLooper();
        // On error the network-error layout replaces the loading progress.
        assertEquals(android.view.View.VISIBLE, web.layoutNetworkError.getVisibility());
        assertEquals(android.view.View.GONE, web.layProgress.getVisibility());
        assertEquals("抱歉，遇到了一个错误，请返回重新尝试", web.layoutNetworkError.contentText.getText().toString());
    }

    @Test
    public void aWeChatBindTheBackendRefusesIsReportedAsFailedToThePage() throws Exception {
        // logged out: the backend refuses the bind
        BaseWebViewActivity web = openAboutUs();
        TestSession.installWeChat("wx-open-web", "小网");
        pageSends(web.webView, "{\"handlerName\":\"doAction\",\"callbackId\":\"cb_7\","
                + "\"data\":\"{\\\"actionType\\\":\\\"bindWechat\\\"}\"}");
        ShadowWebView shadow = Shadows.shadowOf(web.webView);
        // The bind answers later, so await polls the last loaded URL until it carries cb_7;
        // String.valueOf turns a null URL into the string "null" instead of throwing.
        assertTrue(TestSession.await(() -> String.valueOf(shadow.getLastLoadedUrl()).contains("\"responseId\":\"cb_7\"")));
        // No user is logged in, so the backend refuses the bind and the page receives the string
        // "false".
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("\"responseData\":\"false\""));
    }

    @Test
    public void aFileNoAppCanOpenLeavesThePageOpen() throws Exception {
        BaseWebViewActivity web = openAboutUs();
        // With checkActivities(true), startActivity throws when no activity can handle the intent;
        // the page must survive that for a file type nothing opens.
        Shadows.shadowOf(web.getApplication()).checkActivities(true);
        Shadows.shadowOf(web.webView).getDownloadListener().onDownloadStart(backend.baseUrl() + "h5/report.xyz",
                "Mozilla/5.0", "attachment; filename=report.xyz", "application/octet-stream", 10);
        assertFalse(web.isFinishing());
    }

    @Test
    public void aFileTheServerOffersIsHandedToAViewer() throws Exception {
        BaseWebViewActivity web = openAboutUs();
        // Publishing 2.0.0 makes the backend serve the APK at the download URL used below.
        UpdateRoutes.of(backend).publish("2.0.0", "新版本", false, 1024);
        String file = backend.baseUrl() + "appVersion/download/2.0.0.apk";

        // the page's link answers with a file: the WebView reports a download
        Shadows.shadowOf(web.webView).getDownloadListener().onDownloadStart(file, "Mozilla/5.0",
                "attachment; filename=2.0.0.apk", "application/vnd.android.package-archive", 1024);
        // The download is handed on as ACTION_VIEW, with the file's URL itself as the intent data.
        Intent view = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(file), view.getData());
    }
}
