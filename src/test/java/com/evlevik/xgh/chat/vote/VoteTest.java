/*
 * Tests the chat vote feature under Robolectric with two accounts, ME and LI. The first test
 * composes a vote, votes on it, lists voters and non-voters, shares it, exports it and deletes it.
 * The second test sends a vote in a team chat and has the other member vote there. The third test
 * runs the compose screen's checks. sendVote is the shared path: it opens the compose screen from
 * the intent the chat starts, fills a title, two choices and a deadline, then hands the compose
 * result back to the chat as an activity result.
 */
package com.evlevik.xgh.chat.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.chat.vote.fragment.VoteMemberFragment;
import com.evlevik.xgh.home.NewsFragment;
import com.evlevik.xgh.home.RecentContactsFragment;
import com.evlevik.xgh.stub.ChatRoutes;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.P2OMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.dhatim.fastexcel.reader.ReadableWorkbook;
import org.dhatim.fastexcel.reader.Row;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.message.VoteMessage;
import app.permission.PermissionConstants;

import static com.evlevik.xgh.ChatTestSupport.*;
import static com.evlevik.xgh.TestSession.layoutWindow;
import static com.evlevik.xgh.TestSession.await;
import static com.evlevik.xgh.TestSession.click;
import static com.evlevik.xgh.TestSession.start;
import static com.evlevik.xgh.TestSession.startMain;
import static com.evlevik.xgh.TestSession.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    /**
     * ME composes the votes in every test. LI is the peer who is shared to and, in the team test,
     * logs in and votes.
     */
    static final String ME = "13911110001";
    static final String LI = "13911110002";

    @After
    public void after() {
        tearDown();
        TestSession.logOut();
    }

    /**
     * Popup menus are tracked by the application's shadow, so this returns the menu opened by the
     * most recent tap on a details right button.
     */
    static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Searches depth first with children in index order and returns the first WheelView in layout
     * order, or null if root holds none. The tests treat that first wheel as the year.
     */
    static WheelView firstWheel(View root) {
        if (root instanceof WheelView) {
            return (WheelView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WheelView w = firstWheel(((ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Composes a vote through chat's vote action (a deadline a year on) and sends it there. */
    static VoteMessage sendVote(Activity chat, String title, String first, String second) {
        // The vote action is found by its visible label. The chat starts the compose screen for a
        // result, and that request is captured so the same intent can be answered below.
        clickText(chat.findViewById(R.id.nim_stub_message_actions), chat.getString(R.string.im_vote));
        ShadowActivity.IntentForResult compose = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        IMVoteActivity voteScreen = start(IMVoteActivity.class, compose.intent).get();
        voteScreen.editTitle.setText(title);
        // A layout pass makes the choice list bind its rows. Without it, getChildAt(0) and
        // getChildAt(1) would be null.
        layoutWindow(voteScreen.getWindow().getDecorView());
        ((EditText) voteScreen.rvEditRecyclerview.getChildAt(0).findViewById(R.id.edit_dis)).setText(first);
        ((EditText) voteScreen.rvEditRecyclerview.getChildAt(1).findViewById(R.id.edit_dis)).setText(second);
        click(voteScreen.findViewById(R.id.lay_set_time));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = firstWheel(picker);
        // Advancing the first wheel by one item moves the year on, so the chosen end time passes
        // the check two lines below.
        year.setCurrentItem(year.getCurrentItem() + 1);
        clickText(picker, "确定");
        assertTrue(voteScreen.endTime > System.currentTimeMillis());
        click(voteScreen.findViewById(R.id.right_bt));
        // The submit completes asynchronously, and the compose screen finishing is the sign that
        // it is done.
        assertTrue(await(voteScreen::isFinishing));
        Intent result = Shadows.shadowOf(voteScreen).getResultIntent();
        // Delivers the compose screen's result to the chat as RESULT_OK for the original request.
        // Idling the looper lets the chat's posted handling run before the message list is
        // inspected.
        Shadows.shadowOf(chat).receiveResult(compose.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        return (VoteMessage) result.getSerializableExtra("vote_dto");
    }

    @Test
    public void composeAVoteInTheChatThenVoteSeeTheMembersShareExportAndDelete() throws Exception {
        TestSession.seedUser(LI, "pass1234", "李四");
        TestSession.logIn(ME, "pass1234", "张三");
        // A message from LI gives the session a chat for openFirstChat to open.
        deliver(LI, ME, "shall we vote?", null);

        P2OMessageActivity chat = openFirstChat(P2OMessageActivity.class);

        VoteMessage sent = sendVote(chat, "周末团建去哪", "爬山", "看电影");
        RecyclerView list = chat.findViewById(R.id.nim_stub_message_list);
        // Rows exist only after layout, so the vote card's title can be found only after this
        // pass.
        layoutWindow(list.getRootView());
        assertNotNull(findText(list, "周末团建去哪"));

        // open it, pick a choice and vote
        clickText(list, "周末团建去哪");
        IMVoteDetailsActivity details = startNext(chat, IMVoteDetailsActivity.class);
        // The details screen is keyed by the sent message's URL.
        assertEquals(sent.getUrl(), details.voteId);
        assertTrue(await(() -> details.voteDetails != null));
        // Before voting the state is 待投票. Selecting row 0 enables the vote button, and after
        // voting the state becomes 已投票 and choice 0's count is 1.
        assertEquals("待投票", details.voteStates.getText().toString());
        layoutWindow(details.getWindow().getDecorView());
        click(details.rvEditRecyclerview.getChildAt(0).findViewById(R.id.select_rl));
        assertTrue(details.btnVote.isEnabled());
        click(details.btnVote);
        assertTrue(await(() -> "已投票".contentEquals(details.voteStates.getText())));
        assertEquals(1, details.choiceItems.get(0).amount);

        // members: of the choice, and voted / not yet voted
        layoutWindow(details.getWindow().getDecorView());
        click(details.rvEditRecyclerview.getChildAt(0).findViewById(R.id.vote_number));
        IMVoteSingleMemberActivity single = startNext(details, IMVoteSingleMemberActivity.class);
        // Shows the voters of choice 0: one row, ME.
        assertTrue(await(() -> single.adapter.getData().size() == 1));
        assertEquals("张三", single.adapter.getData().get(0).realName);
        click(details.footerRightLayout);
        IMVoteMemberActivity members = startNext(details, IMVoteMemberActivity.class);
        // Fragment 0 lists voters and fragment 1 non-voters. Their adapters appear only once data
        // loads, hence the null checks. With two people in the chat, each list holds one: ME voted
        // and LI has not.
        VoteMemberFragment voted = (VoteMemberFragment) members.fragments.get(0);
        VoteMemberFragment notYet = (VoteMemberFragment) members.fragments.get(1);
        assertTrue(await(() -> voted.adapter != null && voted.adapter.getData().size() == 1
                && notYet.adapter != null && notYet.adapter.getData().size() == 1));
        assertEquals("李四", notYet.adapter.getData().get(0).realName);
        layoutWindow(voted.getView());
        assertNotNull(findText(voted.getView(), "张三"));   // the voter's row, as the screen shows it

        // share it with 李四
        click(details.rightBt);
        click(latestPopup().getContentView().findViewById(R.id.btn_sahre));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ContactSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(LI);
        // Answers the contact picker with LI as the only pick. The share then leaves LI as the
        // newest recent contact, with a custom message type.
        Shadows.shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ContactSelectActivity.RESULT_DATA, picked));
        ShadowLooper.idleMainLooper();
        RecentContact withLi = NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0);
        assertEquals(LI, withLi.getContactId());
        assertEquals(MsgTypeEnum.custom, withLi.getMsgType());

        // export the results (storage access granted before; DCIM/ there, as on a phone): saved under DCIM/省工会/
        Shadows.shadowOf(details.getApplication()).grantPermissions(PermissionConstants.StoragePermissions.STORAGE);
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        click(details.rightBt);
        click(latestPopup().getContentView().findViewById(R.id.btn_result));
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功")));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/省工会").listFiles();
        assertEquals(1, saved.length);
        // In the first sheet, cell 1 of row 0 holds the title. Row 2 holds the first choice, its
        // count 1 and the voter's name, and row 3 holds the second choice with 0.
        try (ReadableWorkbook book = new ReadableWorkbook(saved[0])) {
            List<Row> rows = book.getFirstSheet().read();
            assertEquals("周末团建去哪", rows.get(0).getCellText(1));
            assertEquals("爬山 1 张三", rows.get(2).getCellText(0) + " " + rows.get(2).getCellText(1) + " " + rows.get(2).getCellText(2));
            assertEquals("看电影 0", rows.get(3).getCellText(0) + " " + rows.get(3).getCellText(1));
        }

        // delete it
        click(details.rightBt);
        click(latestPopup().getContentView().findViewById(R.id.btn_del));
        // Deleting finishes the details screen and removes the vote's URL from the stub backend's
        // vote set.
        assertTrue(await(details::isFinishing));
        assertFalse(ChatRoutes.of(TestSession.backend()).votes().contains(sent.getUrl()));
    }

    @Test
    public void aTeamMemberSendsAVoteInTheTeamChatAndAnotherVotesThere() {
        TestSession.seedUser(LI, "pass1234", "李四");
        TestSession.logIn(ME, "pass1234", "张三");
        TeamService teams = NIMClient.getService(TeamService.class);
        // Creates an advanced team with LI as its other member. The last team listed is taken as
        // the new one, and a text message gives openFirstChat a team chat to open.
        teams.createTeam(Collections.singletonMap(TeamFieldEnum.Name, "工会小组"), TeamTypeEnum.Advanced, "",
                Collections.singletonList(LI));
        String team = teams.queryTeamListBlock().get(teams.queryTeamListBlock().size() - 1).getId();
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "开会"), false);

        TeamMessageActivity chat = openFirstChat(TeamMessageActivity.class);
        assertEquals("工会小组", chat.getTitle().toString());
        sendVote(chat, "年会节目", "合唱", "小品");

        // Everything is closed and ME logged out so LI can open the same team chat. The chat's
        // "account" extra must equal the team id.
        TestSession.finishAll();
        TestSession.logOut();
        TestSession.logIn(LI, "pass1234");
        TeamMessageActivity liChat = openFirstChat(TeamMessageActivity.class);
        assertEquals(team, liChat.getIntent().getStringExtra("account"));
        RecyclerView list = liChat.findViewById(R.id.nim_stub_message_list);
        clickText(list, "年会节目");
        IMVoteDetailsActivity details = startNext(liChat, IMVoteDetailsActivity.class);
        assertTrue(await(() -> details.voteDetails != null));
        layoutWindow(details.getWindow().getDecorView());
        // LI picks row 1, so choice 1's count becomes 1 and the header reads one voter of the
        // team's two members.
        click(details.rvEditRecyclerview.getChildAt(1).findViewById(R.id.select_rl));
        click(details.btnVote);
        assertTrue(await(() -> "已投票".contentEquals(details.voteStates.getText())));
        assertEquals(1, details.choiceItems.get(1).amount);
        assertEquals("已投票：1/2", details.hasVoteView.getText().toString());   // of the team's two
    }

    @Test
    public void aVoteNeedsATitleADeadlineAndTwoChoicesBeforeItIsSent() {
        TestSession.logIn(ME, "pass1234", "张三");
        // The vote count is taken beforehand so the end can show that the rejected submits created
        // no vote.
        int votes = ChatRoutes.of(TestSession.backend()).votes().size();
        // Opens the compose screen straight from createIntent for LI, with no chat screen behind
        // it.
        Intent compose = IMVoteActivity.createIntent(RuntimeEnvironment.getApplication(), LI, true);
        IMVoteActivity voteScreen = start(IMVoteActivity.class, compose).get();
        // Each submit reports only the first missing item as a toast: first the title, then the
        // deadline. With only the first choice filled, it then asks for the default choices, and
        // the screen stays open.
        click(voteScreen.findViewById(R.id.right_bt));
        assertEquals("请先填写投票标题", ShadowToast.getTextOfLatestToast());
        voteScreen.editTitle.setText("午饭吃什么");
        click(voteScreen.findViewById(R.id.right_bt));
        assertEquals("请先选择投票时间", ShadowToast.getTextOfLatestToast());
        click(voteScreen.findViewById(R.id.lay_set_time));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = firstWheel(picker);
        year.setCurrentItem(year.getCurrentItem() + 1);
        clickText(picker, "确定");
        layoutWindow(voteScreen.getWindow().getDecorView());
        ((EditText) voteScreen.rvEditRecyclerview.getChildAt(0).findViewById(R.id.edit_dis)).setText("面");
        click(voteScreen.findViewById(R.id.right_bt));
        assertEquals("请输入投票默认选项内容", ShadowToast.getTextOfLatestToast());
        assertFalse(voteScreen.isFinishing());
        assertEquals(votes, ChatRoutes.of(TestSession.backend()).votes().size());
    }
}
