/*
 * Tests the contacts page of the message tab. It covers the function rows and their verify badge,
 * the friend list, the black-list screen with remove and add, and the contact picker the add uses.
 * The verify count lives in the VerifyCountStore singleton, so the page title and badge read it
 * and the test resets it afterwards. clickItem clicks a ListView row by its text, and startNext
 * takes the screen that click opened, so each step moves along the chain of screens.
 */
package com.evlevik.xgh.home.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.contact.activity.BlackListActivity;
import com.evlevik.xgh.chat.contact.activity.IMSystemMessageActivity;
import com.evlevik.xgh.home.NewsFragment;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.contacts.func.VerifyCountStore;

import static com.evlevik.xgh.ChatTestSupport.*;
import static com.evlevik.xgh.TestSession.layoutWindow;
import static com.evlevik.xgh.TestSession.click;
import static com.evlevik.xgh.TestSession.start;
import static com.evlevik.xgh.TestSession.startMain;
import static com.evlevik.xgh.TestSession.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    @After
    public void after() {
        // The count is kept by a singleton that outlives the test, so it is reset to zero before
        // the shared chat teardown.
        VerifyCountStore.getInstance().setCount(0);
        tearDown();
    }

    /**
     * The matching text view may sit deep inside a row, so the loop climbs its parents until it
     * reaches the list's direct child, the row whose position the ListView knows. The item click
     * is then sent with that position and its adapter id, and the looper is idled so the click's
     * effects run.
     */
    static void clickItem(ListView list, String name) {
        layoutWindow(list);
        View row = findText(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void contactsListFuncItemsWithTheVerifyBadgeFriendsAndTheBlackList() {
        logInIm("ct_me");
        deliver("carol", "ct_me", "hi, add me", null);
        FriendService friends = NIMClient.getService(FriendService.class);
        friends.addFriend(new AddFriendData("carol", VerifyType.DIRECT_ADD, ""));
        friends.addToBlackList("spammer");
        friends.addToBlackList("troll");
        // The count is set after the friend data and before the main screen starts, so the page
        // title and badge pick it up.
        VerifyCountStore.getInstance().setCount(2); // two friend requests wait

        MainActivity main = startMain();
        main.findViewById(R.id.main_tab_message).performClick();
        ShadowLooper.idleMainLooper();
        NewsFragment news = (NewsFragment) main.fragments.get(MainActivity.INDEX_MESSAGE);
        // The contacts page title carries the waiting count in parentheses.
        assertEquals("通讯录(2)", news.pagerAdapter.getPageTitle(1).toString());
        news.mViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ContactsFragment contacts = (ContactsFragment) news.fragments.get(1);
        View list = contacts.listView;
        layoutWindow(list);
        // The four function rows come before the friend carol in the same list.
        for (String name : new String[]{"工会小组", "验证提醒", "服务号", "黑名单", "carol"}) {
            assertNotNull(name, findText(list, name));
        }
        TextView verify = findText(list, "验证提醒");
        // The badge is found inside the same parent as the verify label, so it belongs to that
        // row.
        TextView badge = ((View) verify.getParent()).findViewById(R.id.tab_new_msg_label);
        assertEquals("2", badge.getText().toString());

        // the verify item opens the system messages, which clears the count
        clickItem(contacts.listView, "验证提醒");
        startNext(main, IMSystemMessageActivity.class);
        // Opening the system messages resets the shared count to zero.
        assertEquals(0, VerifyCountStore.getInstance().getCount());

        clickItem(contacts.listView, "黑名单");
        BlackListActivity black = startNext(main, BlackListActivity.class);
        layoutWindow(black.recyclerView);
        assertEquals(2, black.adapter.getData().size());
        // Removing the first black-list row leaves one entry both in the SDK and in the screen's
        // adapter.
        black.recyclerView.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, friends.getBlackList().size());
        assertEquals(1, black.adapter.getData().size());

        // add the friend carol through the contact picker
        click(black.findViewById(R.id.right_bt));
        // The picker is started for a result, so the shadow records its intent to answer later.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(black).getNextStartedActivityForResult();
        ContactSelectActivity selector = start(ContactSelectActivity.class, pick.intent).get();
        ListView choices = selector.findViewById(R.id.nim_stub_list);
        layoutWindow(choices);
        clickItem(choices, "carol");
        click(selector.findViewById(R.id.nim_stub_list_ok));
        // The picker's result intent is fed back to the black-list screen by hand, as the real
        // framework would do.
        Shadows.shadowOf(black).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(selector).getResultIntent());
        // The picked contact carol ends up in the black list, bringing it back to two entries.
        assertTrue(friends.isInBlackList("carol"));
        assertEquals(2, black.adapter.getData().size());
    }
}
