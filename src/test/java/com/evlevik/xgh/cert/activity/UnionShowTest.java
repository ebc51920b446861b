/*
 * Robolectric tests for the coupon issuance flow: UnionShowActivity's two steps opened from the
 * home screen's 福利 tab, and the records list's receipts screen with its add screen. The helpers
 * build on each other. fromHome opens a tab entry, receipts goes one screen further, choose picks
 * from an option sheet, and fill and uploadAndSend complete the add screen. addReceipt chains
 * these and passes the add screen's result back by hand with receiveResult. Most checks wait with
 * waitUntil on toast counts, adapter sizes or visibility, because uploads and loads finish
 * asynchronously. tearDown finishes every started activity and logs the session out.
 */
package com.evlevik.xgh.cert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.eventbus.AdvancedCertificationEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.home.HomeFragment;
import com.evlevik.xgh.home.HomeTestSupport;
import com.evlevik.xgh.home.fragment.HomeChildContentFragment;
import com.evlevik.xgh.stub.CertRoutes;
import com.evlevik.xgh.stub.Store;
import com.contrarywind.view.WheelView;
import com.netease.nim.uikit.business.session.file.browser.FileBrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The coupon issuance application from the home's 福利 tab: its two steps (the forms, then the bank
 * payment receipts), and the receipts screen of the records list with its add screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnionShowTest {

    @After
    public void tearDown() {
        // Finishing all activities comes before logOut, so no screen is still running when the
        // session is cleared.
        TestSession.finishAll();
        TestSession.logOut();
    }

    /** Taps the entry at position of the home's 福利 tab and opens what its route starts (a cls). */
    private static <T extends Activity> T fromHome(int position, Class<T> cls) {
        MainActivity main = TestSession.startMain();
        HomeFragment home = (HomeFragment) main.fragments.get(MainActivity.INDEX_HOME);
        HomeChildContentFragment welfare = HomeTestSupport.tabPage(home, 1, 2);
        RecyclerView rv = welfare.getView().findViewById(R.id.recyclerView);
        TestSession.layoutWindow(rv);
        // The window is laid out before the click because unbound rows have no view holder.
        // position picks the tab entry: 0 for the application form, 1 for the records list, as the
        // callers use it.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return TestSession.startNext(main, cls);
    }

    /** The receipts screen, from the records list (消费券申请记录) its 打款 button opens. */
    private static UnionPicShowActivity receipts() {
        UnionShowSearchListActivity records = fromHome(1, UnionShowSearchListActivity.class);
        TestSession.click(records.tv_pay);
        // The records list's tv_pay opens the receipts screen, which is returned already started.
        return TestSession.startNext(records, UnionPicShowActivity.class);
    }

    private static View row(RecyclerView list, int position, int id) {
        TestSession.layoutWindow(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** Taps the row at position of the option sheet the tap on row opens. */
    private static void choose(View row, int position) {
        // The previous dialog is kept so the wait below sees a new sheet, not one left showing
        // from an earlier choice.
        Dialog before = ShadowDialog.getLatestDialog();
        TestSession.click(row);
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The sheet's options list is laid out before the row at position is tapped. The tests
        // pass 1 for 100元 and for 建设银行.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_id);
        TestSession.layoutWindow(options);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Fills the add screen's account name, amount and date (the picker's first day, today). */
    private static void fill(UnionAddPayInfoActivity form, String amount) {
        ((EditText) form.findViewById(R.id.payName)).setText("东区工会");
        ((EditText) form.findViewById(R.id.payNum)).setText(amount);
        // Tapping the date row opens the picker. Its confirm button is then found by text, and the
        // first match is clicked, so the picker's initial day is kept.
        TestSession.click(form.findViewById(R.id.lay_set_stime));
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
    }

    /** The first wheel (the year) of the date picker under view. */
    private static WheelView yearWheel(View view) {
        // Searches depth-first through children and returns the first WheelView found, or null
        // when the tree has none.
        if (view instanceof WheelView) return (WheelView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = yearWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Uploads a picked receipt image on the add screen, then sends the record. */
    private static void uploadAndSend(UnionAddPayInfoActivity form, CertRoutes cert) throws Exception {
        // Baselines, so the checks below demand exactly one more toast and exactly one more stored
        // file.
        int files = cert.certFiles.size();
        int toasts = ShadowToast.shownToastCount();
        // Calls onActivityResult directly with a picked 8×8 image, as an image picker's return
        // would.
        form.onActivityResult(UnionAddPayInfoActivity.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                TestSession.picked(TestSession.photo("receipt.png", 8, 8)));
        // Waits for exactly one new toast, then requires it to be the upload success message.
        TestSession.waitUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(files + 1, cert.certFiles.size());
        TestSession.click(form.findViewById(R.id.tv_next_step));
        // Sending finishes the add screen. Callers then read its result code and intent.
        TestSession.waitUntil(form::isFinishing);
    }

    /** Adds a receipt of amount from the second step's add screen and hands the result back. */
    private static void addReceipt(UnionShowActivity show, View step2, CertRoutes cert, String amount) throws Exception {
        TestSession.click(step2.findViewById(R.id.add));
        // The add button starts the add screen. Its intent is read back so the same intent can be
        // used with receiveResult.
        Intent add = Shadows.shadowOf(show).getNextStartedActivity();
        UnionAddPayInfoActivity form = TestSession.start(UnionAddPayInfoActivity.class, add).get();
        fill(form, amount);
        uploadAndSend(form, cert);
        // The result is handed back by hand, keyed by the starting intent, so the second step's
        // list receives the new receipt.
        Shadows.shadowOf(show).receiveResult(add, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
    }

    /**
     * Runs both steps end to end: step 1 saves the forms as a state 0 application, and step 2
     * sends one receipt and moves the application to state 1.
     */
    @Test
    public void theFirstStepSavesTheFormsAndTheSecondSendsTheReceipts() throws Exception {
        Store.User user = TestSession.logIn("13800000731", "pass731", "吴十二");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        UnionShowActivity show = fromHome(0, UnionShowActivity.class);
        assertEquals(View.GONE, show.detailsTv.getVisibility());   // a new application has no review yet
        TestSession.saveScreen(show, "coupon-issuance");
        // The start-time row's label is read through the custom layout's labelView.
        assertEquals("开始时间", ((com.evlevik.xgh.widget.UserInfoEditItemLayout) show.findViewById(R.id.lay_set_stime)).labelView.getText().toString());

        // step 1: the name, the signed form (an image), the list of names (an .xls), face value and bank
        ((EditText) show.findViewById(R.id.actName)).setText("冬季消费券");
        int toasts = ShadowToast.shownToastCount();
        // The signed form image arrives as a REQUEST_CARD_PHOTO result, and its upload produces
        // one toast.
        show.onActivityResult(UnionShowActivity.REQUEST_CARD_PHOTO, Activity.RESULT_OK,
                TestSession.picked(TestSession.photo("receipt.png", 8, 8)));
        TestSession.waitUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        // The second card opens the file browser instead of an image picker.
        TestSession.click(show.findViewById(R.id.card_photo_positive2));
        Intent browse = Shadows.shadowOf(show).getNextStartedActivity();
        assertEquals(FileBrowserActivity.class.getName(), browse.getComponent().getClassName());
        // An empty .xls file is created, since the browser result only carries its path.
        File names = new File(System.getProperty("java.io.tmpdir"), "发放名单.xls");
        new FileOutputStream(names).close();
        Shadows.shadowOf(show).receiveResult(browse, Activity.RESULT_OK,
                new Intent().putExtra(FileBrowserActivity.EXTRA_DATA_PATH, names.getAbsolutePath()));
        // The names list upload adds a second toast after the image's.
        TestSession.waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        choose(show.findViewById(R.id.lay_set_num), 1);   // 100元
        choose(show.findViewById(R.id.lay_set_bank), 1);  // 建设银行
        TestSession.click(show.findViewById(R.id.tv_next_step));
        // Saving step 1 shows the second step's fragment, which is awaited before the stored
        // application is read.
        TestSession.waitUntil(() -> show.cardPhotoFragment2 != null && show.cardPhotoFragment2.isVisible());
        // Picks the application stored for this user. get() fails if step 1 stored none.
        CertRoutes.CouponApplication sent = cert.coupons.stream().filter(c -> c.username.equals(user.username)).findFirst().get();
        assertEquals("冬季消费券", sent.actName);
        assertEquals("100", sent.minConsumAmt);
        assertEquals("建设银行", sent.platForm);
        // The assertion expects the stored URLs to end in .jpg and .doc, not in the picked .png
        // and .xls extensions.
        assertTrue(sent.applyFormUrl.endsWith(".jpg") && sent.issueFormUrl.endsWith(".doc"));
        // A saved but unsent application is in state 0.
        assertEquals(0, sent.actState);

        // step 2: a receipt from the add screen, then the receipts go with the application
        View step2 = show.cardPhotoFragment2.getView();
        addReceipt(show, step2, cert, "300");
        RecyclerView list = step2.findViewById(R.id.grid_view);
        // The receipt list shows the amount with 元 appended.
        assertEquals("300元", text(list, 0, R.id.payNum));
        TestSession.click(step2.findViewById(R.id.tv_next_step));
        TestSession.waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Sending the receipts moves the application to state 1 and stores exactly one return,
        // with the amount parsed to 300.
        assertEquals(1, sent.actState);
        assertEquals(1, sent.returns.size());
        assertEquals(Integer.valueOf(300), sent.returns.get(0).payAmount);
        assertTrue(show.isFinishing());
    }

    /**
     * Edits a receipt that is already in step 2's list, and checks that the edited amount replaces
     * it instead of adding a second one.
     */
    @Test
    public void aReceiptEditedInTheSecondStepIsTheOneSent() throws Exception {
        Store.User user = TestSession.logIn("13800000734", "pass734", "褚十五");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        CertRoutes.CouponApplication draft = cert.addCoupon(user.username, "春季消费券", 0);
        UnionShowActivity show = fromHome(0, UnionShowActivity.class);
        EventManager.post(new AdvancedCertificationEvent(2, "", draft.id));   // what step 1 posts once its forms are saved
        // The fragment is read right after the post, so the event makes the second step available
        // without waiting.
        View step2 = show.cardPhotoFragment2.getView();
        addReceipt(show, step2, cert, "300");

        RecyclerView list = step2.findViewById(R.id.grid_view);
        // The row's edit control starts the add screen for that receipt.
        row(list, 0, R.id.item_et).performClick();
        Intent edit = Shadows.shadowOf(show).getNextStartedActivity();
        UnionAddPayInfoActivity editForm = TestSession.start(UnionAddPayInfoActivity.class, edit).get();
        // The edit screen opens with the receipt's amount already filled in.
        assertEquals("300", editForm.payNum.getText().toString());
        fill(editForm, "500");
        uploadAndSend(editForm, cert);
        Shadows.shadowOf(show).receiveResult(edit, Shadows.shadowOf(editForm).getResultCode(), Shadows.shadowOf(editForm).getResultIntent());
        // Position 0 now shows 500元, and only one return is sent below, so the edit replaced the
        // row.
        assertEquals("500元", text(list, 0, R.id.payNum));
        TestSession.click(step2.findViewById(R.id.tv_next_step));
        TestSession.waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, draft.returns.size());
        assertEquals(Integer.valueOf(500), draft.returns.get(0).payAmount);
    }

    @Test
    public void anApplicationUnderReviewShowsItsSentReceiptsInTheSecondStep() {
        Store.User user = TestSession.logIn("13800000736", "pass736", "蒋十七");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        // An application in review with one receipt stored on it. Its second step should list that
        // receipt without any new upload.
        CertRoutes.CouponApplication sent = cert.addCoupon(user.username, "夏季消费券", UnionShowActivity.TYPE_REVIEWING);
        CertRoutes.Receipt receipt = new CertRoutes.Receipt();   // as saveBankReturn keeps it, with the application
        receipt.payAmount = 300;
        receipt.payTime = "2026-12-02";
        sent.returns = Arrays.asList(receipt);
        // createIntent carries the id, state and remarks that the list would pass when opening a
        // record.
        UnionShowActivity show = TestSession.start(UnionShowActivity.class,
                UnionShowActivity.createIntent(RuntimeEnvironment.getApplication(), sent.id, sent.actState, sent.remarks)).get();
        // In review the form is view-only, so this click only moves to the second step and saves
        // nothing.
        TestSession.click(show.findViewById(R.id.tv_next_step));   // view-only: step 1 only moves on

        RecyclerView list = show.cardPhotoFragment2.getView().findViewById(R.id.grid_view);
        // The receipts arrive asynchronously, so the adapter size is awaited before the row is
        // read.
        TestSession.waitUntil(() -> show.cardPhotoFragment2.adapter.getData().size() == 1);
        assertEquals("300元", text(list, 0, R.id.payNum));
    }

    /**
     * Lists this user's receipts with their audit labels, opens one for editing, then deletes it.
     */
    @Test
    public void theReceiptsAreListedAndOneIsEditedOrDeleted() {
        Store.User user = TestSession.logIn("13800000732", "pass732", "冯十三");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        // The account name is set on the first receipt only, so the edit screen's prefill can be
        // checked.
        cert.addReceipt(user.username, 120, "2026-12-02").payAccountName = "西区工会";
        // auditState 1 shows 初审核通过. The other receipt keeps its default state, shown as 待审核.
        cert.addReceipt(user.username, 80, "2026-12-03").auditState = 1;
        // Belongs to another user and must not appear, which is why the list settles at two rows.
        cert.addReceipt("someone-else", 60, "2026-12-03");

        UnionPicShowActivity receipts = receipts();
        TestSession.waitUntil(() -> receipts.adapter.getData().size() == 2);
        assertEquals("120元", text(receipts.gridView, 0, R.id.payNum));
        assertEquals("待审核", text(receipts.gridView, 0, R.id.payType));
        assertEquals("初审核通过", text(receipts.gridView, 1, R.id.payType));

        row(receipts.gridView, 0, R.id.item_et).performClick();
        UnionAddPayInfoActivity edit = TestSession.startNext(receipts, UnionAddPayInfoActivity.class);
        assertEquals("西区工会", edit.payName.getText().toString());
        assertEquals("120", edit.payNum.getText().toString());

        // The size is asserted right after the click, so deletion removes the row from the adapter
        // synchronously.
        row(receipts.gridView, 0, R.id.item_del).performClick();
        assertEquals(1, receipts.adapter.getData().size());
        assertEquals("80元", text(receipts.gridView, 0, R.id.payNum));
    }

    /**
     * Checks that sending before an upload is refused and stores nothing, and that after the
     * upload the receipt is stored and listed.
     */
    @Test
    public void aReceiptIsSentOnlyOnceItsImageIsUploaded() throws Exception {
        Store.User user = TestSession.logIn("13800000733", "pass733", "陈十四");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        UnionPicShowActivity receipts = receipts();
        TestSession.click(receipts.findViewById(R.id.add));
        Intent add = Shadows.shadowOf(receipts).getNextStartedActivity();
        UnionAddPayInfoActivity form = TestSession.start(UnionAddPayInfoActivity.class, add).get();

        fill(form, "200");
        TestSession.click(form.findViewById(R.id.tv_next_step));
        // The refusal is a toast, checked without waiting.
        assertEquals("请上传打款回执", ShadowToast.getTextOfLatestToast());
        // No receipt is stored for this user yet, so the refusal happened before any request.
        assertTrue(cert.receipts.stream().noneMatch(r -> r.username.equals(user.username)));
        uploadAndSend(form, cert);

        CertRoutes.Receipt stored = cert.receipts.stream().filter(r -> r.username.equals(user.username)).findFirst().get();
        assertEquals(Integer.valueOf(200), stored.payAmount);
        // The picker's initial day is today, and it is stored in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stored.payTime);
        // The stored receipt points at a file that exists in certFiles, namely the one just
        // uploaded.
        assertTrue(cert.certFiles.containsKey(stored.bankReturnUrl));
        Shadows.shadowOf(receipts).receiveResult(add, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
        // The list reloads after the result is handed back, so its size is awaited.
        TestSession.waitUntil(() -> receipts.adapter.getData().size() == 1);
        assertEquals("200元", text(receipts.gridView, 0, R.id.payNum));
    }

    /**
     * Sets the picker's year wheel to the previous year and checks that the stored date carries
     * that year.
     */
    @Test
    public void aReceiptPaidLastYearIsSentWithThatDate() throws Exception {
        Store.User user = TestSession.logIn("13800000735", "pass735", "卫十六");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        UnionPicShowActivity receipts = receipts();
        TestSession.click(receipts.findViewById(R.id.add));
        UnionAddPayInfoActivity form = TestSession.start(UnionAddPayInfoActivity.class, Shadows.shadowOf(receipts).getNextStartedActivity()).get();
        ((EditText) form.findViewById(R.id.payNum)).setText("200");
        TestSession.click(form.findViewById(R.id.lay_set_stime));
        // The previous year according to the device clock. It is matched against the wheel's
        // labels, which end in 年.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        WheelView years = yearWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // indexOf returns -1 when the year is not offered, and the assertion below reports that
        // case by name.
        int index = Arrays.asList(years.getDisplayedValues()).indexOf(lastYear + "年");
        assertTrue("last year can be picked", index >= 0);
        years.setCurrentItem(index);
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        uploadAndSend(form, cert);
        CertRoutes.Receipt stored = cert.receipts.stream().filter(r -> r.username.equals(user.username)).findFirst().get();
        // The stored date must begin with the previous year followed by a dash. The message shows
        // the actual payTime on failure.
        assertTrue(stored.payTime, stored.payTime.startsWith(lastYear + "-"));
    }
}
