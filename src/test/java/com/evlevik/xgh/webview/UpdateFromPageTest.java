/*
 * Checks that a web page can start an update check through the JS bridge, and that a forced
 * release cannot be dismissed. The test sets the installed version to 1.0.0 and publishes a forced
 * 1.0.5 and a non-forced 1.1.0. It opens the about-us page from the Mine tab and plays a doAction
 * "update" message from the page. The resulting UpdateInfoDialog must offer 1.1.0 without a cancel
 * button and must ignore the back key. tearDown clears the releases on the shared backend and
 * resets the session.
 */
package com.evlevik.xgh.webview;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.permission.PermissionConstants;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.common.update.UpdateInfoDialog;
import com.evlevik.xgh.stub.UpdateRoutes;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A web page asks the app to check for an update (bridge action "update"); the release is forced. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFromPageTest {

    private final UpdateRoutes releases = UpdateRoutes.of(TestSession.backend());

    @After
    public void tearDown() {
        releases.clear();
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        // This class has no @Before, so the installed version and the storage grant are set up
        // inline.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.StoragePermissions.STORAGE);
        // the forced 1.0.5 lies between the app and the newest release, so 1.1.0 comes forced
        releases.publish("1.0.5", "安全修复", true, 1024);
        releases.publish("1.1.0", "新功能", false, 1024);

        MainActivity main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        main.findViewById(R.id.login_about_us).performClick();
        BaseWebViewActivity web = TestSession.startNext(main, BaseWebViewActivity.class);
        // The bridge message is JSON whose data field is itself a JSON string, hence the doubly
        // escaped quotes.
        pageSends(web.webView, "{\"handlerName\":\"doAction\",\"data\":\"{\\\"actionType\\\":\\\"update\\\"}\"}");

        assertTrue(TestSession.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateInfoDialog));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", ((TextView) info.findViewById(R.id.update_version)).getText().toString());
        // A forced release hides the cancel button.
        assertEquals(View.GONE, info.findViewById(R.id.update_cancel).getVisibility());
        info.onBackPressed();
        // Idling the main looper lets any dismissal posted by the back press run; the dialog still
        // showing afterwards proves the press was ignored.
        ShadowLooper.idleMainLooper();
        assertTrue(info.isShowing());
        // Touches outside the dialog must not cancel it either.
        assertTrue(!Shadows.shadowOf(info).isCancelableOnTouchOutside());
    }

    /** Plays the page: posts one bridge message to the Java object the page talks to. */
    private static void pageSends(BridgeWebView webView, String json) throws Exception {
        // BridgeWebView registers a Java object under JS_INTERFACE; its type is not referenced
        // here, so send(String) is looked up and called by reflection.
        Object channel = Shadows.shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        Method send = channel.getClass().getMethod("send", String.class);
        send.invoke(channel, json);
        // Idling runs the work the message posted to the main looper, so the assertions that
        // follow see its effects.
        ShadowLooper.idleMainLooper();
    }
}
