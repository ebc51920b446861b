/*
 * Drives the add-friend flow under Robolectric with one seeded account and one logged-in user,
 * starting from the add button on the main screen's message tab. A search for an unknown account
 * must raise an alert titled with the user-not-exist string. A search for the seeded account must
 * start a profile screen, and that screen's add button must make the account a friend in the IM
 * SDK's friend service.
 */
package com.evlevik.xgh.chat.contact.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.NewsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.evlevik.xgh.ChatTestSupport.*;
import static com.evlevik.xgh.TestSession.await;
import static com.evlevik.xgh.TestSession.click;
import static com.evlevik.xgh.TestSession.start;
import static com.evlevik.xgh.TestSession.startMain;
import static com.evlevik.xgh.TestSession.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    /**
     * Runs after every test, passing or failing: the chat support state is reset first, then the
     * session is logged out.
     */
    @After
    public void after() {
        tearDown();
        TestSession.logOut();
    }

    @Test
    public void findAnAccountAndAddItAsFriend() {
        TestSession.seedUser("13922220002", "pass1234", "王五");
        deliver("13922220002", "someone", "hi", null); // 王五 has used the IM once
        TestSession.logIn("13922220001", "pass1234", "赵六");

        MainActivity main = startMain();
        main.findViewById(R.id.main_tab_message).performClick();
        // Runs the work queued by the tab click, so the message fragment is in place before it is
        // read from main.fragments.
        ShadowLooper.idleMainLooper();
        NewsFragment news = (NewsFragment) main.fragments.get(MainActivity.INDEX_MESSAGE);
        click(news.rootView.findViewById(R.id.add_btn));
        AddFriendActivity add = startNext(main, AddFriendActivity.class);

        // an unknown account
        add.searchEdit.setText("13922229999");
        click(add.findViewById(R.id.btn_add));
        // The search answers asynchronously, so the alert is polled for rather than read at once.
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(add.getString(R.string.user_not_exsit), Shadows.shadowOf(notFound).getTitle().toString());
        notFound.dismiss();

        add.searchEdit.setText("13922220002");
        click(add.findViewById(R.id.btn_add));
        Intent[] opened = new Intent[1];
        // The array lets the lambda keep the intent it polls for, since getNextStartedActivity
        // hands each started intent out only once.
        assertTrue(await(() -> (opened[0] = Shadows.shadowOf(add).getNextStartedActivity()) != null));
        // Robolectric does not launch the next screen, so the profile is built from the captured
        // intent.
        UserProfileActivity profile = start(UserProfileActivity.class, opened[0]).get();
        assertEquals("13922220002", profile.account);
        click(profile.addFriendButton);
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend("13922220002"));
    }
}
