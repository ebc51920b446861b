/*
 * Sends a file through the chat's file action end to end. A stored text file is picked in
 * FileBrowserActivity, and that screen's result is handed back to the chat by hand. The test then
 * checks the file card in the message list and that the recent session now ends in a file message.
 * Finally it taps the card, which opens FileDownloadActivity, and checks that its open button
 * passes on a content URI from the app's provider.
 */
package com.netease.nim.uikit.business.session.actions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.session.activity.FileDownloadActivity;
import com.evlevik.xgh.home.NewsFragment;
import com.evlevik.xgh.home.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.P2OMessageActivity;
import com.netease.nim.uikit.business.session.file.browser.FileBrowserActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static com.evlevik.xgh.ChatTestSupport.*;
import static com.evlevik.xgh.TestSession.layoutWindow;
import static com.evlevik.xgh.TestSession.start;
import static com.evlevik.xgh.TestSession.startMain;
import static com.evlevik.xgh.TestSession.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class FileActionTest {

    @After
    public void after() {
        tearDown();
    }

    @Test
    public void theFileActionSendsAPickedFileWhichShowsAsAFileCard() throws Exception {
        logInIm("file_me");
        // The delivered message gives file_me a session with alice, which is the chat that is
        // opened and the recent contact checked later.
        deliver("alice", "file_me", "send me the minutes", null);
        File minutes = new File(Environment.getExternalStorageDirectory(), "minutes.txt");
        // FileOutputStream fails when the parent directory is missing, so it is created first.
        minutes.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(minutes)) {
            out.write("agenda".getBytes("UTF-8"));
        }

        P2OMessageActivity chat = openFirstChat(P2OMessageActivity.class);

        // Granted before the action is tapped, so any permission check made at that moment already
        // passes.
        Shadows.shadowOf(chat.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText(chat.findViewById(R.id.nim_stub_message_actions), chat.getString(R.string.input_panel_file));
        // Robolectric records the started activity but runs nothing, so the browser is started
        // here and its result is delivered back with receiveResult.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(FileBrowserActivity.class.getName(), pick.intent.getComponent().getClassName());
        FileBrowserActivity browser = start(FileBrowserActivity.class, pick.intent).get();
        ListView files = browser.findViewById(R.id.nim_stub_list);
        // Without a layout the list has no row views for clickList to search.
        layoutWindow(files);
        clickList(files, "minutes.txt");
        Intent picked = Shadows.shadowOf(browser).getResultIntent();
        Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Runs the work posted while the result was handled, so the new message is in the list
        // before it is read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = chat.findViewById(R.id.nim_stub_message_list);
        layoutWindow(list.getRootView());
        assertNotNull(findText(list, "minutes.txt"));
        RecentContact session = NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0);
        assertEquals("alice", session.getContactId());
        assertEquals(MsgTypeEnum.file, session.getMsgType());

        // the card opens the file's page, whose open button hands the file on through the FileProvider
        android.view.View card = findText(list, "minutes.txt");
        while (!card.hasOnClickListeners()) card = (android.view.View) card.getParent();
        // The climb above stops at the nearest view with a click listener, starting from the text
        // itself, which is the card's clickable container.
        card.performClick();
        FileDownloadActivity page = startNext(chat, FileDownloadActivity.class);
        page.openButton.performClick();
        android.net.Uri opened = Shadows.shadowOf(page).getNextStartedActivity().getData();
        // Only the scheme and authority are compared, so the check holds whatever path the
        // provider gives the file.
        assertEquals("content://com.evlevik.xgh.provider", opened.getScheme() + "://" + opened.getAuthority());
    }

    static void clickList(ListView list, String text) {
        android.view.View row = findText(list, text);
        int position = list.getPositionForView(row);
        // performItemClick fires the ListView's item-click listener with the row, position and
        // adapter id, which a performClick on the row would not reach.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
