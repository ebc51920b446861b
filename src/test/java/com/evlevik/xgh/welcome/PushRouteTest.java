/*
 * Follows a chat notification through WelcomeActivity. The test logs into IM, delivers a message
 * from alice, queries the received copy and puts it in a launcher intent under
 * EXTRA_NOTIFY_CONTENT. On a cold start the launch goes through the welcome dialog, then
 * MainActivity, then the chat with alice. A second notification while the app is running starts
 * the chat directly from WelcomeActivity, which then finishes. after hands cleanup to
 * ChatTestSupport's tearDown.
 */
package com.evlevik.xgh.welcome;

import android.content.Intent;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.netease.nim.uikit.business.session.activity.P2OMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.evlevik.xgh.ChatTestSupport.*;
import static com.evlevik.xgh.TestSession.start;
import static com.evlevik.xgh.TestSession.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushRouteTest {

    @After
    public void after() {
        tearDown();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNotifiedMessageOpensItsChatOverMainActivity() {
        logInIm("push_me");
        deliver("alice", "push_me", "are you there?", null);
        // the notification carries my copy of the message, in the session "alice"
        IMMessage received = ((NimStandIn.Result<List<IMMessage>>) NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage("alice", SessionTypeEnum.P2P, 0),
                        QueryDirectionEnum.QUERY_OLD, 1, true)).value.get(0);
        // An ArrayList is used so the list can go into the intent as a Serializable extra.
        ArrayList<IMMessage> notified = new ArrayList<>();
        notified.add(received);
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra(MainActivity.EXTRA_NOTIFY_CONTENT, notified);

        WelcomeActivity welcome = start(WelcomeActivity.class, push).get();
        // On a cold start the welcome screen first shows a dialog; pressing its OK lets the launch
        // continue.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(welcome.isFinishing());
        // The chat opens on top of MainActivity, so each screen is taken from the one before it.
        MainActivity main = startNext(welcome, MainActivity.class);
        P2OMessageActivity chat = startNext(main, P2OMessageActivity.class);
        assertEquals("alice", chat.getIntent().getStringExtra("account"));

        // with the app running, a second notification opens the chat straight from WelcomeActivity
        Intent again = new Intent(push).putExtra(MainActivity.EXTRA_NOTIFY_CONTENT, notified);
        WelcomeActivity second = start(WelcomeActivity.class, again).get();
        Intent direct = Shadows.shadowOf(second).getNextStartedActivity();
        assertEquals(P2OMessageActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals("alice", direct.getStringExtra("account"));
        // In this path WelcomeActivity only routes and then closes itself.
        assertTrue(second.isFinishing());
    }
}
