/*
 * Follows accounts from the search screen and checks that they then fill the follow list. The test
 * opens the follow list empty, goes to the search, pages through 25 results, follows the first
 * twelve, then changes the search text twice to see it search again. At the end it closes the
 * search and refreshes the follow list, which should now show twelve accounts over two pages. Both
 * screens read the same store, which is why the follows made in the search show up in the list.
 */
package com.evlevik.xgh.official.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.official.OfficialTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * Followed accounts ("serviceFollow" route), 10 a page; its search finds accounts by name, 10 a
 * page, reloads on each text change and follows.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialFollowListActivityTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void accountsFollowedFromTheSearchFillTheFollowList() {
        TestSession.logIn("13900000601", "pass0601", "关注者");
        MainActivity main = TestSession.startMain();
        Intent intent = OfficialTesting.routeFromMain(main, "serviceFollow", null);
        TestSession.assertStarts(OfficialFollowListActivity.class, intent);
        OfficialFollowListActivity list = TestSession.start(OfficialFollowListActivity.class, intent).get();
        // nothing followed yet
        TestSession.waitUntil(() -> list.hnErrorLayout.getVisibility() == View.VISIBLE);

        // Robolectric only records the search screen's start, so startedFrom returns its Intent
        // for starting it by hand.
        list.findViewById(R.id.search_view).performClick();
        Intent searchIntent = TestSession.startedFrom(list);
        TestSession.assertStarts(OfficialSearchListActivity.class, searchIntent);
        ActivityController<OfficialSearchListActivity> search = TestSession.start(OfficialSearchListActivity.class, searchIntent);
        OfficialSearchListActivity s = search.get();
        // 25 accounts at 10 a page: 10, then 20, then the last 5 after a second scroll.
        TestSession.waitUntil(() -> s.searchResults.size() == 10);
        OfficialTesting.scrollToEnd(s.recyclerView);
        TestSession.waitUntil(() -> s.searchResults.size() == 20);
        OfficialTesting.scrollToEnd(s.recyclerView);
        TestSession.waitUntil(() -> s.searchResults.size() == 25);

        // follow the first twelve
        for (int i = 0; i < 12; i++) {
            // clickInRow scrolls each row into view, so the follow buttons further down can be
            // reached as well.
            View row = OfficialTesting.clickInRow(s.recyclerView, i, R.id.btn_focus);
            // Waiting on this row's followed mark keeps the follow replies in order; row is
            // captured per loop pass.
            TestSession.waitUntil(() -> row.findViewById(R.id.tv_has_focus).getVisibility() == View.VISIBLE);
        }

        // each change of the text searches again; the accounts found show as followed
        ((EditText) s.findViewById(R.id.edit_search)).setText("号0");
        // Each text change starts a new search; both the result count and the adapter's keyword
        // are awaited, so the test is not checking the previous search's results.
        TestSession.waitUntil(() -> s.searchResults.size() == 9 && "号0".equals(s.adapter.keyword));
        assertEquals("服务号01", s.adapter.getItem(0).getName());
        OfficialTesting.scrollToEnd(s.recyclerView);
        // Account 01 was among the twelve followed, so the new search marks it as followed.
        assertEquals(View.VISIBLE, s.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_has_focus).getVisibility());
        ((EditText) s.findViewById(R.id.edit_search)).setText("服务号2");
        // A second keyword replaces the results with its own 6.
        TestSession.waitUntil(() -> s.searchResults.size() == 6);
        // The search is destroyed before the follow list is refreshed.
        search.pause().stop().destroy();

        // pulling the follow list down shows the twelve, ten a page
        list.swipeRefreshLayout.headerListener.onRefresh();
        TestSession.waitUntil(() -> list.followList.size() == 10);
        assertEquals(View.GONE, list.hnErrorLayout.getVisibility());
        assertEquals("服务号01", list.adapter.getItem(0).getName());
        OfficialTesting.scrollToEnd(list.recyclerView);
        // The twelve followed accounts fill a page of 10 and then a second page of 2.
        TestSession.waitUntil(() -> list.followList.size() == 12);
    }
}
