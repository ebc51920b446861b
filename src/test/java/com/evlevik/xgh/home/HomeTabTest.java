/*
 * Checks the home tab against the backend's data: two banners, and a three-entry grid whose first
 * entry opens the points ranking. It also checks the first tab's content page, a headline that
 * opens a news URL, and a scan entry that sends a logged-out user to log in. The second test
 * scrolls the first tab's waterfall list to its end until it holds 12 items.
 */
package com.evlevik.xgh.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.fragment.HomeChildContentFragment;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.evlevik.xgh.pay.activity.IntegralRankActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
    }

    @Test
    public void homeShowsTheBackendsBannersGridAndNewsAndRoutesTaps() {
        MainActivity main = TestSession.startMain();
        HomeFragment home = (HomeFragment) main.fragments.get(MainActivity.INDEX_HOME);
        TestSession.waitUntil(() -> home.binding.childHeadBinding.banner.getItemCount() == 2);

        // The grid lives in a child fragment, so it is looked up and waited for through the home's
        // child fragment manager.
        RecyclerView grid = TestSession.waitForView(home.getChildFragmentManager(), R.id.rv);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = TestSession.startedFrom(main);
        assertEquals(IntegralRankActivity.class.getName(), next.getComponent().getClassName());

        // the waterfall list under the tabs shows the first page of the first tab's category
        HomeChildContentFragment page = HomeTestSupport.tabPage(home, 0, 10);
        assertEquals("入会指南", page.adapter.getData().get(0).getServiceTitle());

        // the headline (notice) opens its page
        android.view.View headline = home.binding.childHeadBinding.homeOperation.findViewById(R.id.title_left);
        assertEquals("工会新闻头条", ((android.widget.TextView) headline).getText().toString());
        while (!headline.hasOnClickListeners()) headline = (android.view.View) headline.getParent();
        headline.performClick();
        assertTrue(TestSession.startedFrom(main).getStringExtra("url").endsWith("/news/1"));

        // a login-only entry (scan) sends a logged-out user to log in
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        home.binding.homeScanRl.performClick();
        next = TestSession.startedFrom(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theWaterfallListLoadsItsNextPageAtItsEnd() {
        MainActivity main = TestSession.startMain();
        HomeFragment home = (HomeFragment) main.fragments.get(MainActivity.INDEX_HOME);
        // the first tab's page as it stands: cached home data builds the tabs, and the backend's rebuilds them
        TestSession.waitUntil(() -> {
            if (home.childFragments == null || ((HomeChildContentFragment) home.childFragments.get(0)).getView() == null) return false;
            HomeChildContentFragment page = (HomeChildContentFragment) home.childFragments.get(0);
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            TestSession.layoutWindow(list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return page.adapter.getData().size() == 12;
        });
        HomeChildContentFragment page = (HomeChildContentFragment) home.childFragments.get(0);
        assertEquals("推荐活动12", page.adapter.getData().get(11).getServiceTitle());
    }
}
