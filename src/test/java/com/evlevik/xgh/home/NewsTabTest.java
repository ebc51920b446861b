/*
 * Opens the message tab of the main screen and checks that its pager has a messages page and a
 * contacts page with those titles. It then checks that the add button starts the add-friend
 * screen. The pager adapter is only read once it exists, because it is not necessarily set when
 * the tab click returns.
 */
package com.evlevik.xgh.home;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.chat.contact.activity.AddFriendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @After
    public void tearDown() {
        // No session is set up here, so only the activities need finishing.
        TestSession.finishAll();
    }

    @Test
    public void messagesTabHoldsMessagesAndContactsAndItsAddButtonOpensAddFriend() {
        MainActivity main = TestSession.startMain();
        main.findViewById(R.id.main_tab_message).performClick();
        NewsFragment news = (NewsFragment) main.fragments.get(MainActivity.INDEX_MESSAGE);
        TestSession.waitUntil(() -> news.pagerAdapter != null);
        assertEquals("消息", news.pagerAdapter.getPageTitle(0));
        assertEquals("通讯录", news.pagerAdapter.getPageTitle(1));

        main.findViewById(R.id.add_btn).performClick();
        // The started intent's component must name AddFriendActivity exactly.
        assertEquals(AddFriendActivity.class.getName(), TestSession.startedFrom(main).getComponent().getClassName());
    }
}
