/*
 * Follows the home screen's service grid into the service hall, then into one activity's
 * configuration, then into the points-rank screen, checking each screen's items and which entry it
 * opened. A second test opens the configuration screen for an unknown id and checks that the error
 * layout appears while the list keeps its placeholder items. tap lays out a list and clicks the
 * row at an adapter position.
 */
package com.evlevik.xgh.home.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.HomeFragment;
import com.evlevik.xgh.home.HomeTestSupport;
import com.evlevik.xgh.pay.activity.IntegralRankActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ServiceHallTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
    }

    /**
     * Laying out first is needed because findViewHolderForAdapterPosition returns null for a row
     * that has no view yet.
     */
    static void tap(RecyclerView list, int position) {
        TestSession.layoutWindow(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void serviceHallAndActivityConfigurationRouteTheirEntries() {
        MainActivity main = TestSession.startMain();
        HomeFragment home = (HomeFragment) main.fragments.get(MainActivity.INDEX_HOME);
        // The wait for banner items comes before the grid is looked up.
        TestSession.waitUntil(() -> home.binding.childHeadBinding.banner.getItemCount() > 0);
        RecyclerView grid = TestSession.waitForView(home.getChildFragmentManager(), R.id.rv);
        tap(grid, 1); // 服务大厅: more_service

        HotActivityActivity hall = TestSession.startNext(main, HotActivityActivity.class);
        // The wait is for the hall's three entries, after which the error layout must be gone.
        TestSession.waitUntil(() -> hall.adapter.getItemCount() == 3);
        assertEquals(View.GONE, hall.hnErrorLayout.getVisibility());
        tap(hall.recyclerView, 1); // activeConfig a1

        ActiveConfigurationActivity config = TestSession.startNext(hall, ActiveConfigurationActivity.class);
        // The tapped entry passes its activity id, "a1", to the configuration screen.
        assertEquals("a1", config.activityId);
        TestSession.waitUntil(() -> config.adapter.getItemCount() == 2);
        tap(config.recyclerView, 1);
        assertEquals(IntegralRankActivity.class.getName(),
                TestSession.startedFrom(config).getComponent().getClassName());
    }

    @Test
    public void anUnknownActivityShowsTheErrorLayout() {
        // backend() is called only for its side effect, before the activity starts.
        com.evlevik.xgh.TestSession.backend();
        ActiveConfigurationActivity config = TestSession.start(ActiveConfigurationActivity.class,
                ActiveConfigurationActivity.createIntent(RuntimeEnvironment.getApplication(), "nope", "")).get();
        TestSession.waitUntil(() -> config.hnErrorLayout.getVisibility() == View.VISIBLE);
        // After the error, the first item still holds its placeholder title instead of loaded
        // data.
        assertEquals("湘观影0", config.adapter.getItem(0).getServiceTitle()); // the placeholders stay
    }
}
