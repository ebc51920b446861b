/*
 * Robolectric tests for union administration. In the first test, one user applies to run a union
 * picked on the search list and uploads proof. In the second, an administrator reviews join
 * requests and hands the role to an approved member. Screens are opened with settings() and
 * startNext, and their results are passed back with receiveResult. Every check reads what
 * CertRoutes recorded on the shared backend. The identity checks poll the current user before each
 * hand-over tap, because its identity changes only after a reload.
 */
package com.evlevik.xgh.cert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.CertRoutes;
import com.evlevik.xgh.stub.Store;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Union administration: applying as a union's administrator, reviewing members, handing over the role. */
@RunWith(RobolectricTestRunner.class)
public class UnionManageTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /** The settings screen, as the app's route "unionManage" opens it. */
    private UnionManageSettingActivity settings() {
        return TestSession.start(UnionManageSettingActivity.class, UnionManageSettingActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).get();
    }

    private static View row(RecyclerView list, int position, int id) {
        // View holders exist only for rows bound in a layout pass; without this,
        // findViewHolderForAdapterPosition can return null.
        TestSession.layoutWindow(list);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 asks for the whole row view rather than one of its children.
        return id == 0 ? item : item.findViewById(id);
    }

    private static int data(RecyclerView list) {
        // Counts the adapter's data rather than the laid-out rows, so the value is right even
        // before any layout pass.
        return ((com.dalvetro.widget.chadadapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void applyingAsAdministratorSendsTheProofAndThePickedUnion() throws Exception {
        Store.User user = TestSession.logIn("13800000711", "pass711", "王五");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        // This union already has an administrator, so tapping it must be refused; the second
        // union, with none, is the one picked.
        cert.addUnion("东区第一工会", "someone-else");
        CertRoutes.Union free = cert.addUnion("东区第二工会", null);

        UnionManageSettingActivity setting = settings();
        setting.findViewById(R.id.union_manage_cert).performClick();
        UnionManageCertActivity form = TestSession.startNext(setting, UnionManageCertActivity.class);

        // the union is picked on the search list, which returns "id" and "name"
        form.findViewById(R.id.search_rl).performClick();
        // The plain start intent is enough to launch the search screen, and the same intent is
        // later used to deliver its result back.
        Intent searchIntent = Shadows.shadowOf(form).getNextStartedActivity();
        TestSession.assertStarts(UnionSearchListActivity.class, searchIntent);
        UnionSearchListActivity search = TestSession.start(UnionSearchListActivity.class, searchIntent).get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("东区");
        RecyclerView list = search.findViewById(R.id.search_rv);
        // Typing starts the search, and the wait lasts until both seeded unions have arrived.
        assertTrue(TestSession.await(() -> data(list) >= 2));
        row(list, 0, 0).performClick();
        // The refused union shows only a toast, with no confirm dialog and no result.
        assertEquals("当前工会已经有管理员，请选择先加入该工会", ShadowToast.getTextOfLatestToast());
        row(list, 1, 0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btn_right confirms the pick, which finishes the search screen with id and name in its
        // result intent.
        confirm.findViewById(R.id.btn_right).performClick();
        assertTrue(search.isFinishing());
        Intent picked = Shadows.shadowOf(search).getResultIntent();
        assertEquals(free.id, picked.getStringExtra("id"));
        Shadows.shadowOf(form).receiveResult(searchIntent, Activity.RESULT_OK, picked);
        assertEquals("东区第二工会", ((TextView) form.findViewById(R.id.union_tv)).getText().toString());

        // the proof image, as the picture selector returns it
        int files = cert.certFiles.size();
        // Hands the picture selector's request code straight to the form's handler, skipping the
        // selector screen.
        form.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                TestSession.picked(TestSession.photo("proof.png", 8, 8)));
        assertTrue(TestSession.await(() -> cert.certFiles.size() == files + 1));
        assertTrue(TestSession.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));

        form.findViewById(R.id.btn_cert).performClick();
        assertTrue(TestSession.await(() -> !cert.applications.isEmpty()));
        CertRoutes.AdminApplication sent = cert.applications.get(0);
        assertEquals(user.username, sent.username);
        assertEquals(free.id, sent.departId);
        // The sent url must be a key among the uploaded files, which ties the application to the
        // proof just uploaded.
        assertTrue(cert.certFiles.containsKey(sent.url));
        assertTrue(TestSession.await(() -> ShadowDialog.getLatestDialog() != confirm));
    }

    @Test
    public void theAdministratorReviewsMembersAndHandsTheRoleOver() {
        Store.User admin = TestSession.logIn("13800000712", "pass712", "赵六");
        Store.User member = TestSession.seedUser("13800000713", "pass713", "钱七");
        // Only the member is marked verified; the stranger keeps the seeded default.
        member.isRealName = 1;
        Store.User stranger = TestSession.seedUser("13800000714", "pass714", "孙八");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        // The logged-in user administers this union, so the review screen lists both of its join
        // requests.
        CertRoutes.Union union = cert.addUnion("西区工会", admin.username);
        CertRoutes.JoinRequest approve = cert.addJoinRequest(union, member.username);
        CertRoutes.JoinRequest reject = cert.addJoinRequest(union, stranger.username);

        // review: approve one, reject the other with a reason
        UnionManageVerifyActivity verify = TestSession.start(UnionManageVerifyActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UnionManageVerifyActivity.class)).get();
        RecyclerView list = verify.findViewById(R.id.search_rv);
        assertTrue(TestSession.await(() -> data(list) == 2));
        row(list, 0, R.id.btn_yes).performClick();
        // Approval sets the request's status to 1.
        assertTrue(TestSession.await(() -> approve.status == 1));
        // row lays out the list again on each poll, so it sees the holder rebound with tv_has_yes
        // shown.
        assertTrue(TestSession.await(() -> row(list, 0, R.id.tv_has_yes).getVisibility() == View.VISIBLE));
        row(list, 1, R.id.btn_no).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edt_comment)).setText("材料不全");
        reason.findViewById(R.id.tv_commit).performClick();
        // Rejection sets status 2 and stores the typed reason.
        assertTrue(TestSession.await(() -> reject.status == 2));
        assertEquals("材料不全", reject.changeReason);
        assertTrue(union.members.contains(member.username));
        assertFalse(union.members.contains(stranger.username));

        // hand over: the settings screen lets the administrator in, the member is found and confirmed
        UnionManageSettingActivity setting = settings();
        // The hand-over tap must wait for identity 2; tapping sooner meets the not-administrator
        // toast checked at the end.
        assertTrue(TestSession.await(() -> app.constants.UserInfoManager.getCurrentUser().getUserIdentity() == 2));
        setting.findViewById(R.id.union_manage_change).performClick();
        UnionManageChangeActivity change = TestSession.startNext(setting, UnionManageChangeActivity.class);
        assertEquals(View.GONE, change.phoneItem.getVisibility());   // no member picked yet
        ((EditText) change.findViewById(R.id.edt_name)).setText("钱七");
        RecyclerView users = change.findViewById(R.id.user_lv);
        // The adapter is null until the name search answers, hence the null check before data is
        // read.
        assertTrue(TestSession.await(() -> users.getAdapter() != null && data(users) == 1));
        assertTrue(row(users, 0, R.id.title_name).getGlobalVisibleRect(new android.graphics.Rect()));   // the name shows in the row
        row(users, 0, 0).performClick();
        assertEquals(View.VISIBLE, change.phoneItem.getVisibility());
        assertEquals("13800000713", change.selectPhone.getText().toString());
        change.findViewById(R.id.btn_cert).performClick();
        // The confirm dialog's btn_right sends the hand-over.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // The role has moved once union.admin holds the member's username.
        assertTrue(TestSession.await(() -> member.username.equals(union.admin)));

        // the former administrator may no longer hand the role over
        assertTrue(TestSession.await(() -> app.constants.UserInfoManager.getCurrentUser().getUserIdentity() != 2));
        setting.findViewById(R.id.union_manage_change).performClick();
        // With the identity reloaded, the same entry now refuses with a toast and starts nothing.
        assertEquals("抱歉，您还不是管理员，无法进行管理员移交！", ShadowToast.getTextOfLatestToast());
    }
}
