/*
 * Builds local chat data through the SDK's services: two named users made friends, and a team
 * whose name holds the keyword with one of them as member. It then opens the search screen from
 * the contacts page, searches "工会", and checks both result lists and what tapping each result
 * starts. The search runs on the keyboard's search action, not on typing, and its results arrive
 * after the action, so the test waits for the team list.
 */
package com.evlevik.xgh.home.search;

import android.view.inputmethod.EditorInfo;

import com.evlevik.xgh.ChatTestSupport;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.HomeTestSupport;
import com.evlevik.xgh.home.NewsFragment;
import com.evlevik.xgh.home.fragment.ContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class IMSearchTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
        // The chat SDK session is logged out as well as the screens finished, since this test logs
        // in through the SDK directly.
        NIMClient.getService(AuthService.class).logout();
    }

    @Test
    public void aKeywordFindsTheLocalContactsAndTeams() {
        ChatTestSupport.logInIm("me");
        NIMClient.getService(UserService.class).ensureUser("u1").setName("李工会");
        // This friend's name lacks the keyword, so the search must leave it out.
        NIMClient.getService(UserService.class).ensureUser("u2").setName("王五");
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("u1", VerifyType.DIRECT_ADD, ""));
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("u2", VerifyType.DIRECT_ADD, ""));
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "工会一组");
        // The team takes u1 as its member and carries the keyword in its name.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Collections.singletonList("u1"));

        MainActivity main = TestSession.startMain();
        main.findViewById(R.id.main_tab_message).performClick();
        NewsFragment news = (NewsFragment) main.fragments.get(MainActivity.INDEX_MESSAGE);
        ContactsFragment contacts = (ContactsFragment) news.fragments.get(1);
        // The search entry is only clicked once the contacts fragment has bound it.
        TestSession.waitUntil(() -> contacts.rl_search != null);
        contacts.rl_search.performClick();
        IMSearchActivity search = TestSession.startNext(main, IMSearchActivity.class);

        search.editSearch.setText("工会");
        // The search starts on the IME search action, so setText alone would find nothing.
        search.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSession.waitUntil(() -> search.unionAdapter.getItemCount() == 1);
        // Of the two friends, only u1 has "工会" in the name, so one contact matches.
        assertEquals(1, search.contactAdapter.getItemCount());
        assertEquals("u1", search.contactAdapter.getItem(0).getId());
        assertEquals("工会一组", search.unionAdapter.getItem(0).getName());

        // Layout gives the rows view holders; without it the lookups below would return null.
        TestSession.layoutWindow(search.listContactAccount);
        assertNotNull(search.listUnion.findViewHolderForAdapterPosition(0));   // the group found shows too
        search.listContactAccount.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The contact result passes its account id in the "account" extra.
        assertEquals("u1", TestSession.startedFrom(search).getStringExtra("account"));
        search.listUnion.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A team result opens the team chat screen.
        TestSession.assertStarts(TeamMessageActivity.class, TestSession.startedFrom(search));
    }
}
