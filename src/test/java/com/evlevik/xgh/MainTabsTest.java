/*
 * Checks MainActivity's bottom navigation: each item shows exactly its own fragment, the mine
 * tab's scan and message entries switch to other tabs, and the message item's badge follows the IM
 * unread count. The badge test logs into IM and delivers messages before the screen starts.
 * Teardown clears that unread count and then resets the shared session.
 */
package com.evlevik.xgh;

import android.view.View;

import com.dalvetro.widget.homebottomnavigation.HnHomeBottomNavigationMenuView;
import com.evlevik.xgh.home.MineFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MainActivity's tabs: the bottom items, the mine tab's scan and message entries, the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @After
    public void tearDown() {
        // The unread count is cleared only while an IM account is logged in, which only the badge
        // test does; the other test skips the service call.
        if (NIMClient.getCurrentAccount() != null) {
            NIMClient.getService(MsgService.class).clearUnreadCount("bob", SessionTypeEnum.P2P);
        }
        ChatTestSupport.tearDown();
    }

    private static void assertShown(MainActivity main, int index) {
        // Checks both the switcher's index and that exactly the matching fragment is visible, so a
        // switch that changes the index but leaves another fragment showing still fails.
        assertEquals(index, main.fragmentSwitcher.getCurrentTab());
        for (int i = 0; i < main.fragments.size(); i++) {
            assertEquals("tab " + i, i == index, main.fragments.get(i).isVisible());
        }
    }

    @Test
    public void eachBottomItemShowsItsFragmentAndMineEntriesSwitchTabs() {
        MainActivity main = TestSession.startMain();
        assertShown(main, MainActivity.INDEX_HOME);
        // Going from the last tab to the first means every click changes the tab, starting by
        // leaving home.
        for (int i = MainActivity.TAB_IDS.length - 1; i >= 0; i--) {
            TestSession.click(main.findViewById(MainActivity.TAB_IDS[i]));
            assertShown(main, i);
        }

        MineFragment mine = (MineFragment) main.fragments.get(MainActivity.INDEX_MINE);
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        // The scan entry sits in the mine fragment, so the mine tab is shown first; the entry
        // leads to the member-code tab.
        TestSession.click(mine.homeScanRl);
        assertShown(main, MainActivity.INDEX_MEMBER_CODE);
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        TestSession.click(mine.mineMsg);
        assertShown(main, MainActivity.INDEX_MESSAGE);
    }

    @Test
    public void theMessagesBadgeShowsTheUnreadCount() {
        ChatTestSupport.logInIm("me");
        // Two messages from the same sender to the logged-in account give an unread count of 2
        // before MainActivity reads it on start.
        ChatTestSupport.deliver("bob", "me", "hello", null);
        ChatTestSupport.deliver("bob", "me", "are you there?", null);

        MainActivity main = TestSession.startMain();
        HnHomeBottomNavigationMenuView messages = main.findViewById(R.id.main_tab_message);
        assertEquals(View.VISIBLE, messages.badgeView.getVisibility());
        assertEquals("2", messages.badgeView.getText().toString());

        // Zero hides the badge; 150 is over the cap and shows as 99+.
        main.updateUnreadBadge(0);
        assertFalse(messages.badgeView.getVisibility() == View.VISIBLE);
        main.updateUnreadBadge(150);
        assertTrue("99+".contentEquals(messages.badgeView.getText()));
    }
}
