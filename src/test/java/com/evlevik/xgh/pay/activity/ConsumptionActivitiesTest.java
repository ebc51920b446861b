/*
 * Robolectric test that logs a user in, opens the consumption activities list from its own intent,
 * taps the first row to reach that activity's details, claims its coupons, then reopens the same
 * activity to see it marked as claimed. Each step waits on observable state (the adapter's row
 * count, the details screen's status field, finishing) rather than sleeping. tearDown finishes the
 * started screens and logs out, so tests do not share a session.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.PayRoutes;
import com.evlevik.xgh.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * Job 7: the consumption activities list, an activity's details, claiming its coupons. Nothing in
 * the app opens the list (only its createIntent exists), so the test starts it with that intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionActivitiesTest {

    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void activityOpensFromTheListAndItsCouponsAreClaimedOnce() {
        Store.User user = TestSession.logIn("13900000701", "pay12345", "领券人");
        XiaoFeiGuideActivity guide = TestSession.start(XiaoFeiGuideActivity.class,
                XiaoFeiGuideActivity.createIntent(RuntimeEnvironment.getApplication(), null)).get();
        RecyclerView list = guide.findViewById(R.id.rv_list);
        // The count must equal the stub's activity table size, so the list is fully loaded before
        // row 0 is clicked. Clicking earlier could find no view holder, and row() would return
        // null.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == PayRoutes.ACTIVITIES.size());

        PayTestSupport.row(list, 0).performClick();
        XiaoFeiDetialsActivity details = TestSession.startNext(guide, XiaoFeiDetialsActivity.class);
        // Status 0 is what the unclaimed activity shows; after the claim, the reopened screen is
        // expected to show 2.
        TestSession.waitUntil(() -> details.status == 0);
        // Element 0 of the stub's act1 entry is the title the details screen must show, which also
        // confirms that row 0 was act1.
        assertEquals(PayRoutes.ACTIVITIES.get("act1")[0], ((TextView) details.findViewById(R.id.title)).getText().toString());

        details.findViewById(R.id.coupons_bt).performClick();
        // Claiming finishes the details screen and starts My coupons; the started intent is then
        // read from the finished screen's shadow.
        TestSession.waitUntil(details::isFinishing);
        Intent coupons = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(com.evlevik.xgh.pay.activity.MyCouponsListActivity.class.getName(), coupons.getComponent().getClassName());

        // opened again, the activity shows as claimed
        XiaoFeiDetialsActivity again = TestSession.start(XiaoFeiDetialsActivity.class,
                XiaoFeiDetialsActivity.createIntent(guide, "act1")).get();
        TestSession.waitUntil(() -> again.status == 2);
    }
}
