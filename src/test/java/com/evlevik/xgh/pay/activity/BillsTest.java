/*
 * Checks the bill list the mine tab opens: it shows only this month's bills, newest first, in
 * pages of ten. A bill can be opened from its row, or from its order number through the router.
 * Thirteen bills are seeded: twelve dated now and one dated in 2020, which must never be listed.
 * The order number is taken from the store's own bill list, so the router is given a real bill.
 */
package com.evlevik.xgh.pay.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 6: this month's bills page by ten; a bill opens from its row or by its order number. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * Gives access to the pay store, the mine tab and the row helpers.
     */
    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void monthPagesByTenAndABillOpensByRowOrOrderNumber() {
        Store.User user = TestSession.logIn("13900000601", "pay12345", "账单人");
        // Dating the bills with the current time puts them in this month.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // A bill from 2020 falls outside this month and must not be counted below.
        s.pay().seedBill(user.username, "上月小店", "9.00", "2020-01-15 10:00:00");
        for (int i = 1; i <= 12; i++) {
            s.pay().seedBill(user.username, "商店" + i, i + ".00", now);
        }

        MainActivity main = TestSession.startMain();
        s.mineTab(main).findViewById(R.id.mine_order).performClick();
        MyBillListActivity bills = TestSession.startNext(main, MyBillListActivity.class);
        RecyclerView list = bills.findViewById(R.id.bill_list);
        // The adapter can hold a load-more row, so the wait uses at least 10 rather than exactly
        // 10.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        // Among bills with the same time, the last one seeded (商店12) is listed first.
        assertEquals("商店12", ((TextView) PayTestSupport.row(list, 0).findViewById(R.id.title_id)).getText().toString());

        // scrolling to the end loads the second page: the other two of this month, not last year's
        list.scrollToPosition(9);
        // Fetching row 9 binds the last row of the first page, which asks for the next page.
        PayTestSupport.row(list, 9);
        // getData counts only the bills, without any load-more row, so exactly 12 means the 2020
        // bill was left out.
        TestSession.waitUntil(() -> ((com.dalvetro.widget.chadadapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);

        PayTestSupport.row(list, 0).performClick();
        MyBillDetailsActivity detail = TestSession.startNext(bills, MyBillDetailsActivity.class);
        assertEquals("商店12", ((TextView) detail.findViewById(R.id.order_name)).getText().toString());
        // The bills were seeded without a discount, so the coupon row is hidden.
        assertFalse(detail.findViewById(R.id.order_coupon_price).isShown()); // no discount: no coupon row

        // In the store's list, index 11 is 商店1, which the wait below checks by name.
        String orderNo = s.pay().bills(user.username).get(11).get("orderNo").getAsString();
        // The order number alone opens the details through the router.
        RouteActivityUtil.redirectActivity(main, "orderDetails", orderNo);
        MyBillDetailsActivity byNumber = TestSession.startNext(main, MyBillDetailsActivity.class);
        // The details by number load asynchronously, so the name is awaited before the number is
        // checked.
        TestSession.waitUntil(() -> "商店1".equals(((TextView) byNumber.findViewById(R.id.order_name)).getText().toString()));
        assertEquals(orderNo, ((TextView) byNumber.findViewById(R.id.order_num)).getText().toString());
    }
}
