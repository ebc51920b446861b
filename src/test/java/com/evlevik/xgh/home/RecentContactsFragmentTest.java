/*
 * Exercises the recent-sessions list on the message tab against the chat SDK as set up by
 * ChatTestSupport. The first test delivers messages before the main screen starts. It then follows
 * the unread badge on the bottom tab and the list order and counts as messages arrive, a chat is
 * read, a session is stuck to the top and unstuck, and a session is deleted. The second test
 * checks that the list and badge empty on log-out, fill again for the next account, and that a
 * long contact name stays on one ellipsized line. Rows are laid out again before each read because
 * the list changes between steps.
 */
package com.evlevik.xgh.home;

import android.view.View;
import android.widget.TextView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.netease.nim.uikit.business.session.activity.P2OMessageActivity;
import com.dalvetro.widget.homebottomnavigation.HnHomeBottomNavigationMenuView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.constants.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static com.evlevik.xgh.ChatTestSupport.*;
import static com.evlevik.xgh.TestSession.layoutWindow;
import static com.evlevik.xgh.TestSession.start;
import static com.evlevik.xgh.TestSession.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecentContactsFragmentTest {

    @After
    public void after() {
        // ChatTestSupport's tearDown runs before the app session is logged out.
        tearDown();
        TestSession.logOut();
    }

    /**
     * The window is laid out first so the recycler has child views; i is a child index, which
     * matches the row position only while the list fits on screen.
     */
    private static String rowName(RecentContactsFragment f, int i) {
        layoutWindow(f.recyclerView);
        return ((TextView) f.recyclerView.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void sessionsNewestFirstWithUnreadCountsStickToTopAndDelete() {
        logInIm("rc_me");
        deliver("alice", "rc_me", "hello from alice", null);
        deliver("bob", "rc_me", "bob 1", null);
        deliver("bob", "rc_me", "bob 2", null);

        MainActivity main = startMain();
        HnHomeBottomNavigationMenuView tab = main.findViewById(R.id.main_tab_message);
        // The badge sums the unread counts: one from alice plus two from bob gives "3".
        assertEquals("3", tab.badgeView.getText().toString());
        tab.performClick();
        // Idling the main looper lets the tab's fragments load their list before it is read.
        ShadowLooper.idleMainLooper();
        NewsFragment news = (NewsFragment) main.fragments.get(MainActivity.INDEX_MESSAGE);
        RecentContactsFragment recent = (RecentContactsFragment) news.fragments.get(0);

        assertEquals(2, recent.items.size());
        // Bob's session comes first because it holds the newest message, "bob 2".
        assertEquals("bob", recent.items.get(0).getContactId());
        assertEquals(2, recent.items.get(0).getUnreadCount());
        layoutWindow(recent.recyclerView);
        View first = recent.recyclerView.getChildAt(0);
        assertEquals("bob 2", ((TextView) first.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_unread)).getText().toString());

        // a new message raises the counts; reading the chat clears its count
        deliver("alice", "rc_me", "are you there?", null);
        // Alice's new message brings the total to 1 + 1 + 2 = 4 and moves her session to the top.
        assertEquals("4", tab.badgeView.getText().toString());
        assertEquals("alice", recent.items.get(0).getContactId());
        layoutWindow(recent.recyclerView);
        recent.recyclerView.getChildAt(0).performClick();
        ActivityController<?> chat = start(P2OMessageActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        // Pausing the chat screen is the step after which the counts are checked as cleared.
        chat.pause();
        // Alice's two unread messages are cleared, so only bob's two remain: 4 − 2 = "2".
        assertEquals("2", tab.badgeView.getText().toString());
        assertEquals(0, recent.items.get(0).getUnreadCount());

        // stick bob's (older) session to the top, then back
        layoutWindow(recent.recyclerView);
        // Row 1 is bob's session, which sits below alice's newer one until it is stuck to the top.
        recent.recyclerView.getChildAt(1).performLongClick();
        clickInDialog(RecentContactsFragment.MENU_STICK_TOP);
        // Picking a menu item must also close the bottom-sheet menu.
        assertFalse(recent.menuDialog.mBottomSheetDialog.isShowing());
        assertTrue(NIMClient.getService(MsgService.class).isStickTopSession("bob", SessionTypeEnum.P2P));
        assertEquals("bob", recent.items.get(0).getContactId());

        layoutWindow(recent.recyclerView);
        recent.recyclerView.getChildAt(0).performLongClick();
        clickInDialog(RecentContactsFragment.MENU_CANCEL_STICK_TOP);
        assertFalse(NIMClient.getService(MsgService.class).isStickTopSession("bob", SessionTypeEnum.P2P));
        // Once unstuck, bob's session drops back below alice's, which is newer.
        assertEquals("alice", recent.items.get(0).getContactId());

        // delete bob's session
        layoutWindow(recent.recyclerView);
        recent.recyclerView.getChildAt(1).performLongClick();
        // The session is deleted through the same long-press menu.
        clickInDialog(RecentContactsFragment.MENU_DELETE);
        assertEquals(1, recent.items.size());
        assertEquals("alice", recent.items.get(0).getContactId());
        // Deletion reaches the SDK's store as well as the fragment's list, leaving only alice's
        // session.
        assertEquals(1, NIMClient.getService(MsgService.class).queryRecentContactsBlock().size());
        // With alice's messages read and bob's session gone, no unread count is left and the badge
        // text is empty.
        assertEquals("", tab.badgeView.getText().toString());
    }

    /**
     * A phone-sized screen with native graphics gives real text measurement, so the line and
     * ellipsis counts below are meaningful.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabFollowsTheLogOutAndTheNextLogInAndKeepsALongNameOnOneLine() {
        String longName = "member_of_the_provincial_federation_of_trade_unions";
        // Both messages are delivered before any log-in, one to each account, so each account
        // later has one session.
        deliver(longName, "13900000061", "to the first", null);
        deliver("bob", "13900000062", "to the second", null);
        TestSession.logIn("13900000061", "pw-61", "甲");
        MainActivity main = startMain();
        HnHomeBottomNavigationMenuView tab = main.findViewById(R.id.main_tab_message);
        TestSession.click(tab);
        RecentContactsFragment recent = (RecentContactsFragment)
                ((NewsFragment) main.fragments.get(MainActivity.INDEX_MESSAGE)).fragments.get(0);
        TextView name = recent.recyclerView.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals(longName, name.getText().toString());
        // The long name must take one line and be cut short with an ellipsis rather than wrap.
        assertEquals(1, name.getLineCount());
        assertTrue(name.getLayout().getEllipsisCount(0) > 0);
        assertEquals("1", tab.badgeView.getText().toString());
        // The log-out must empty the list and the badge of the same fragment without reopening the
        // tab.
        UserInfoManager.logout2(main);
        ShadowLooper.idleMainLooper();
        assertEquals(0, recent.recyclerView.getChildCount());
        assertEquals("", tab.badgeView.getText().toString());
        // Logging in as the second account refills the list with its own session from bob, with
        // one unread message.
        TestSession.logIn("13900000062", "pw-62", "乙");
        ShadowLooper.idleMainLooper();
        assertEquals(1, recent.recyclerView.getChildCount());
        assertEquals("bob", rowName(recent, 0));
        assertEquals("1", tab.badgeView.getText().toString());
    }
}
