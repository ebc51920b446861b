/*
 * Gives the chat tests shared steps. They log into the IM SDK through the app's own log-in utility
 * and inject P2P messages from other accounts with strictly increasing timestamps. They can open
 * the first recent contact's chat from the message tab, and find and click shown text inside
 * screens and dialogs. Each action idles the main looper afterwards, so posted callbacks have run
 * before the caller asserts. tearDown undoes what a chat test leaves: the started screens, the IM
 * log-in and the recorded dialogs.
 */
package com.evlevik.xgh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevik.xgh.common.util.IMLoginNimUtil;
import com.evlevik.xgh.home.NewsFragment;
import com.evlevik.xgh.home.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.UUID;

/** The chat tests' common steps: the IM log-in, other accounts' messages, and dialogs' texts. */
public class ChatTestSupport {

    /** The IM log-in through the app's own code. */
    public static void logInIm(String account) {
        // The token is built from the account name. The looper is idled so the log-in callback has
        // run before this returns.
        IMLoginNimUtil.getInstance().LoginNim("token-" + account, account, "key");
        ShadowLooper.idleMainLooper();
    }

    /**
     * Timestamp of the last delivered message. It is shared across calls, so messages sent within
     * the same millisecond still get distinct, ordered times.
     */
    private static long lastTime;

    /**
     * from (an account that exists from then on) sends text, or a custom attachment, to the P2P
     * session "to"; the logged-in account stays as it is, and hears of it when it is "to".
     */
    public static IMMessage deliver(String from, String to, String text, MsgAttachment attachment) {
        NIMClient.getService(UserService.class).ensureUser(from);
        // For example, two calls made at clock 1000 get times 1000 and 1001, so no two messages
        // ever share a time.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        // A null attachment makes a text message that carries text. Otherwise it makes a custom
        // message with empty text and the attachment.
        IMMessage m = new IMMessage(UUID.randomUUID().toString(), to, SessionTypeEnum.P2P, from,
                attachment == null ? MsgTypeEnum.text : MsgTypeEnum.custom, attachment == null ? text : "",
                attachment, lastTime);
        NIMClient.getService(MsgService.class).sendMessage(m, false);
        // Idled so the receiving account's observers run before the caller checks lists or badges.
        ShadowLooper.idleMainLooper();
        return m;
    }

    /** The app started, the message tab, and the chat (a screen) of its first recent contact. */
    public static <T extends android.app.Activity> T openFirstChat(Class<T> screen) {
        MainActivity main = TestSession.startMain();
        main.findViewById(R.id.main_tab_message).performClick();
        ShadowLooper.idleMainLooper();
        RecentContactsFragment recent = (RecentContactsFragment)
                ((NewsFragment) main.fragments.get(MainActivity.INDEX_MESSAGE)).fragments.get(0);
        // The list only creates row views once it is laid out, so the window is laid out at
        // 1080x1920 before child 0 is taken.
        TestSession.layoutWindow(recent.recyclerView);
        // Child 0 is the first row on screen. With no recent contacts, getChildAt returns null and
        // this call throws.
        recent.recyclerView.getChildAt(0).performClick();
        // Waits for the intent the row click started, checks that it targets screen, builds that
        // screen and keeps it for finishAll.
        return TestSession.startNext(main, screen);
    }

    /** Destroys the started activities (TestSession.finishAll), logs the IM account out. */
    public static void tearDown() {
        TestSession.finishAll();
        NIMClient.getService(AuthService.class).logout();
        ShadowDialog.reset();
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        // contentEquals compares character content, so styled or builder text matches a plain
        // String. Only the matching view's own visibility is checked, so a visible TextView inside
        // a GONE parent still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // The search is depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Builds a one-line dump such as LinearLayout[TextView"OK" Button"Cancel" ] for failure
     * messages; a Button is a TextView, so its text shows too.
     */
    static String describe(View v) {
        StringBuilder b = new StringBuilder(v.getClass().getSimpleName());
        if (v instanceof TextView) {
            b.append('"').append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ViewGroup) {
            b.append('[');
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(describe(((ViewGroup) v).getChildAt(i))).append(' ');
            }
            b.append(']');
        }
        return b.toString();
    }

    /** Clicks text in whichever shown dialog holds it (the newest first). */
    public static void clickInDialog(String text) {
        // Idled first so dialogs opened by the previous click are shown and recorded.
        ShadowLooper.idleMainLooper();
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walked from the last recorded dialog backwards, so when several dialogs hold the text,
        // the newest one is clicked.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View root = dialogs.get(i).getWindow().getDecorView();
            TestSession.layoutWindow(root);
            // Dismissed dialogs stay in the recorded list, so isShowing filters them out.
            if (dialogs.get(i).isShowing() && findText(root, text) != null) {
                clickText(root, text);
                return;
            }
        }
        // On failure, every recorded dialog's class, showing flag and view tree go into the error,
        // so the message shows what was actually on screen.
        StringBuilder all = new StringBuilder();
        for (android.app.Dialog d : dialogs) {
            all.append(d.getClass().getSimpleName()).append(d.isShowing()).append(describe(d.getWindow().getDecorView())).append('\n');
        }
        throw new AssertionError("no dialog shows \"" + text + "\" among " + all);
    }

    /** Clicks the view showing text, or its nearest clickable parent. */
    public static void clickText(View root, String text) {
        ShadowLooper.idleMainLooper();
        TestSession.layoutWindow(root);
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown in " + describe(root));
        }
        // A label inside a row or button often has no listener of its own. The walk climbs to the
        // first ancestor that has one, and stops at the root, whose parent is not a View, clicking
        // that root if nothing else matched.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
