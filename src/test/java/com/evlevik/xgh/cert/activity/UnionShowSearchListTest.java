/*
 * Robolectric tests for the coupon records screen, run against a stubbed backend that CertRoutes
 * seeds for a logged-in session. Each test seeds records for the current user, and sometimes for
 * another one, builds the activity with setup() and waits on the adapter's data size, because the
 * list loads asynchronously. Rows are then read through row(). Two tests swap the
 * getApplyCouponList route for a failing handler and put the real one back in finally, so later
 * tests get normal answers. The shared controller field is wound down by tearDown before the
 * session is logged out.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.CertRoutes;
import com.evlevik.xgh.stub.Reply;
import com.evlevik.xgh.stub.Store;
import com.evlevik.xgh.stub.StubBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coupon issuance records: listed with their state, drafts and rejected ones deleted. */
@RunWith(RobolectricTestRunner.class)
public class UnionShowSearchListTest {

    /**
     * Set by each test so tearDown can take the activity through pause, stop and destroy. It stays
     * null when a test fails before building the activity.
     */
    private ActivityController<UnionShowSearchListActivity> controller;

    @After
    public void tearDown() {
        // The null check covers a test that failed before setup. The activity is wound down before
        // the session is cleared.
        if (controller != null) controller.pause().stop().destroy();
        TestSession.logOut();
    }

    /**
     * The window is laid out first because findViewHolderForAdapterPosition returns null for a row
     * that was never bound. A position past the bound rows therefore fails here with a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position, int id) {
        TestSession.layoutWindow(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Seeds one approved record and one draft for this user. It checks their labels and that only
     * the draft can be deleted, then deletes it.
     */
    @Test
    public void recordsShowTheirStateAndADraftIsDeleted() {
        Store.User user = TestSession.logIn("13800000721", "pass721", "周九");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        cert.addCoupon(user.username, "春季消费券", 4);
        CertRoutes.CouponApplication draft = cert.addCoupon(user.username, "夏季消费券", 0);
        // This record belongs to another user. The list must still settle at two rows, which shows
        // it holds only the logged-in user's records.
        cert.addCoupon("someone-else", "别人的申请", 0);

        // as the app's route "coupon_activity_list" opens it
        controller = Robolectric.buildActivity(UnionShowSearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionShowSearchListActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.search_rv);
        // The cast is needed because getAdapter returns a plain RecyclerView.Adapter, and only the
        // quick adapter exposes getData.
        assertTrue(TestSession.await(() -> ((com.dalvetro.widget.chadadapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));
        // The draft added second is expected at position 0, so the list order puts it ahead of the
        // approved record.
        assertEquals("夏季消费券", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
        assertEquals("待提交", ((TextView) row(list, 0, R.id.tv_type)).getText().toString());
        assertEquals("审核通过", ((TextView) row(list, 1, R.id.tv_type)).getText().toString());
        // The approved record (state 4, shown as 审核通过) has its delete button hidden. Only the
        // state 0 draft offers deletion.
        assertEquals(View.GONE, row(list, 1, R.id.btn_del).getVisibility());

        row(list, 0, R.id.btn_del).performClick();
        // Deletion goes through the backend, so the row count is awaited rather than checked at
        // once.
        assertTrue(TestSession.await(() -> ((com.dalvetro.widget.chadadapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Checks the stored coupons and not only the adapter, so the delete must have reached the
        // backend.
        assertTrue(!cert.coupons.contains(draft));
        // With the draft gone, the approved record moves up to position 0.
        assertEquals("春季消费券", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
    }

    /**
     * Seeds a draft with its fields filled in, opens it from the list and checks that the form
     * shows them. It then checks that submitting with an empty name is refused.
     */
    @Test
    public void aDraftOpensInTheFormAndItsSubmitChecksTheName() {
        Store.User user = TestSession.logIn("13800000722", "pass722", "郑十一");
        CertRoutes.CouponApplication draft = CertRoutes.of(TestSession.backend()).addCoupon(user.username, "秋季消费券", 0);
        // These fields are set on the stored draft itself, so the form's own load returns them.
        draft.minConsumAmt = "50";
        draft.platForm = "工商银行";
        draft.applyFormUrl = "upload/apply.png";

        controller = Robolectric.buildActivity(UnionShowSearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionShowSearchListActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.search_rv);
        assertTrue(TestSession.await(() -> ((com.dalvetro.widget.chadadapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        // Called only for its layout side effect, so the view holder at position 0 exists before
        // the row is clicked.
        row(list, 0, R.id.tv_name);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent the list started is read back and built as a separate controller, so the
        // form's own setup and loading run.
        Intent open = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UnionNewShowActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<UnionNewShowActivity> form = Robolectric.buildActivity(UnionNewShowActivity.class, open).setup();
        try {
            UnionNewShowActivity page = form.get();
            assertTrue(TestSession.await(() -> "秋季消费券".equals(page.actName.getText().toString())));
            // The stored amount "50" is shown with 元 appended.
            assertEquals("50元", page.lay_set_num.getText());
            assertEquals("工商银行", page.lay_set_bank.getText());

            // the submit button is wired through a literal id
            page.actName.setText("");
            page.findViewById(R.id.tv_next_step).performClick();
            // The toast is asserted without waiting, so the empty-name check runs synchronously
            // and refuses before any request is sent.
            assertEquals("请先输入活动名称", ShadowToast.getTextOfLatestToast());
        } finally {
            // Destroyed here because tearDown only handles the list's controller.
            form.pause().stop().destroy();
        }
    }

    /**
     * Two records are loaded, then the search text "春季" should narrow the list to the one whose
     * name contains it.
     */
    @Test
    public void typingANameListsOnlyTheRecordsHoldingIt() {
        Store.User user = TestSession.logIn("13800000723", "pass723", "王十二");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        cert.addCoupon(user.username, "春季消费券", 4);
        cert.addCoupon(user.username, "夏季消费券", 0);

        controller = Robolectric.buildActivity(UnionShowSearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionShowSearchListActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.search_rv);
        assertTrue(TestSession.await(() -> ((com.dalvetro.widget.chadadapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));

        ((TextView) controller.get().findViewById(R.id.edit_search)).setText("春季");
        assertTrue(TestSession.await(() -> ((com.dalvetro.widget.chadadapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        assertEquals("春季消费券", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
    }

    @Test
    public void aLoadAfterAFailedOneHidesTheErrorLayout() {
        Store.User user = TestSession.logIn("13800000724", "pass724", "冯十三");
        CertRoutes.of(TestSession.backend()).addCoupon(user.username, "冬季消费券", 0);
        String path = "unionpaycuoponactivity/unionpayCuoponActivity/getApplyCouponList";
        // route(path) with one argument returns the current handler. It is kept so it can be
        // delegated to and put back afterwards.
        StubBackend.Route real = TestSession.backend().route(path);
        AtomicInteger calls = new AtomicInteger();
        // the first request fails, later ones get the real answer
        TestSession.backend().route(path, call -> calls.getAndIncrement() == 0 ? Reply.fail(Reply.FAIL, "服务繁忙") : real.handle(call));
        try {
            controller = Robolectric.buildActivity(UnionShowSearchListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UnionShowSearchListActivity.class)).setup();
            UnionShowSearchListActivity page = controller.get();
            assertTrue(TestSession.await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast())));
            // After the failed load, the error layout is visible and the toast carries the
            // backend's message.
            assertEquals(View.VISIBLE, page.hnErrorLayout.getVisibility());

            // The search action triggers a second request. That request reaches the real handler,
            // returns the single seeded record and should hide the error layout.
            page.mEditSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(TestSession.await(() -> page.itemAdapter.getData().size() == 1));
            assertEquals(View.GONE, page.hnErrorLayout.getVisibility());
        } finally {
            // Restored in finally so a failed assertion does not leave the failing route for other
            // tests.
            TestSession.backend().route(path, real);
        }
    }

    /**
     * The list is recreated while its request is held. Both instances' failures then arrive, and
     * the one meant for the destroyed instance must not throw.
     */
    @Test
    public void aFailureArrivingAfterARotationIsDropped() {
        TestSession.logIn("13800000725", "pass725", "褚十四");
        String path = "unionpaycuoponactivity/unionpayCuoponActivity/getApplyCouponList";
        StubBackend.Route real = TestSession.backend().route(path);
        TestSession.backend().route(path, call -> Reply.fail(Reply.FAIL, "服务繁忙"));
        // Rx hands a crash in the callback to its error handler, not to the test
        java.util.List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Collected here and asserted empty after the body.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // whileHeld holds requests to path until release is counted down. The first instance's
            // request and the recreated instance's request are therefore both pending when
            // released.
            TestSession.whileHeld(path, release -> {
                java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) com.dalvetro.common.http.RequestManager.getInstance().getRequestThreadPool();
                // Baseline of finished pool tasks. The wait below needs two more, one per
                // instance, with none still active.
                long done = pool.getCompletedTaskCount();
                controller = Robolectric.buildActivity(UnionShowSearchListActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), UnionShowSearchListActivity.class)).setup();
                // the screen is recreated (as a rotation does) while its list loads
                controller.recreate();
                release.countDown();
                // both instances' answers have been handed to the main thread, which runs them
                TestSession.waitUntil(() -> pool.getCompletedTaskCount() >= done + 2 && pool.getActiveCount() == 0);
                // Runs the queued callbacks on the main thread, including the failure meant for
                // the destroyed instance.
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                // The live instance still shows its error layout for its own failed load.
                assertEquals(View.VISIBLE, controller.get().hnErrorLayout.getVisibility());
            });
            // "[]" means no throwable reached Rx's error handler, so running the destroyed
            // instance's failure callback did not crash.
            assertEquals("[]", errors.toString());
        } finally {
            // Setting null restores Rx's default error handling for later tests.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
            TestSession.backend().route(path, real);
        }
    }
}
