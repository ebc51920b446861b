/*
 * Drives the official-account chat end to end under Robolectric. The logged-in IM user first
 * receives several custom card messages. A launcher intent naming the session is then walked
 * through WelcomeActivity and MainActivity into P2OMessageActivity. The test then checks that the
 * cards render, that the unread count drops to zero, that typed text is sent and that the title
 * bar is centred and closes the screen. tearDown after each test resets the shared support state.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.welcome.WelcomeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.attachment.CustomAttachmentParser;

import static com.evlevik.xgh.ChatTestSupport.*;
import static com.evlevik.xgh.TestSession.layoutWindow;
import static com.evlevik.xgh.TestSession.start;
import static com.evlevik.xgh.TestSession.startNext;
import static com.evlevik.xgh.TestSession.tapTitleBarBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class P2OMessageActivityTest {

    static final String OFFICIAL = "official_news";

    @After
    public void after() {
        // JUnit runs this after every test, even one that fails, so the next test never starts
        // from state this one left behind.
        tearDown();
    }

    static MsgAttachment card(int type, String title) {
        // Every card gets the same data block, with the title put in both title and contentTitle.
        // Whichever of the two a card's layout shows, findText can find it by that one string;
        // only the type differs from card to card.
        return new CustomAttachmentParser().parse("{\"type\":" + type + ",\"data\":{\"title\":\"" + title
                + "\",\"contentTitle\":\"" + title + "\",\"content\":\"c\",\"contentText\":\"c\",\"createTime\":\"2026-12-01\","
                + "\"catalog\":\"ajmd\",\"chartlet\":\"ajmd001\",\"msgData\":[{\"name\":\"n\",\"value\":\"v\"}]}}");
    }

    @Test
    public void aNotificationOpensTheOfficialChatWhichShowsEachCardAndSendsText() {
        logInIm("p2o_me");
        String[] titles = {"detail card", "rich card", "share card", "list card", "vote card"};
        // Paired with titles by index, so types[i] is delivered with titles[i].
        int[] types = {50, 51, 52, 53, 10};
        for (int i = 0; i < types.length; i++) {
            deliver(OFFICIAL, "p2o_me", null, card(types[i], titles[i]));
        }
        // Delivered as well, but its title is not in titles, so the loop below never looks for it.
        deliver(OFFICIAL, "p2o_me", null, card(3, "sticker"));

        // the notification's extras name the session; WelcomeActivity routes through MainActivity
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("sessionId", OFFICIAL).putExtra("sessionType", "0");
        WelcomeActivity welcome = start(WelcomeActivity.class, push).get();
        // The click goes to whichever dialog was shown last. Idling the main looper then runs the
        // work the click posted, before the next started activity is looked for.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        MainActivity main = startNext(welcome, MainActivity.class);
        P2OMessageActivity chat = startNext(main, P2OMessageActivity.class);
        assertEquals(OFFICIAL, chat.getIntent().getStringExtra("account"));

        RecyclerView list = chat.findViewById(R.id.nim_stub_message_list);
        layoutWindow(list.getRootView());
        for (String title : titles) {
            assertNotNull(title, findText(list, title));
        }
        // Six messages were delivered, so zero here means opening the chat cleared all of them.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());

        ((EditText) chat.findViewById(R.id.nim_stub_message_input)).setText("hello");
        chat.findViewById(R.id.nim_stub_message_send).performClick();
        ShadowLooper.idleMainLooper();
        layoutWindow(list.getRootView());
        assertNotNull(findText(list, "hello"));
        // The first recent contact must now carry the text just sent.
        assertEquals("hello", NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0).getContent());

        // the peer's name is centred over the bar, and the back arrow under it still takes a tap
        View title = chat.findViewById(R.id.title_username);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // The title's centre, in window x, must equal half the bar's width within 1 px. For
        // example, with a 1080 px bar and a 200 px title at x 440: 440 + 100 = 540 = 1080 / 2.
        assertEquals(chat.hnToolbar.getWidth() / 2f, at[0] + title.getWidth() / 2f, 1f);
        tapTitleBarBack(chat);
        assertTrue(chat.isFinishing());
    }
}
