/*
 * Checks the union matrix the serviceNoMatrix route opens: a list of areas on the left and the
 * chosen area's accounts on the right, paged by 10. The first fragment picks its first area by
 * itself; the test pages through that area and then picks the second area by clicking its row.
 */
package com.evlevik.xgh.official.activity;

import android.content.Intent;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.official.OfficialTesting;
import com.evlevik.xgh.official.fragment.CategoryListFragment;
import com.evlevik.xgh.TestSession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The union matrix ("serviceNoMatrix" route): areas on the left, their accounts 10 a page on the right. */
@RunWith(RobolectricTestRunner.class)
public class ZeroOrderCategoryActivityTest {

    /**
     * The backend is started once for the class, since this class's only test needs no login.
     */
    @BeforeClass
    public static void startBackend() {
        TestSession.backend();
    }

    /**
     * No login is made, so only the activities are closed.
     */
    @After
    public void tearDown() {
        TestSession.finishAll();
    }

    @Test
    public void pickingAnAreaPagesItsAccountsTenAtATime() {
        MainActivity main = TestSession.startMain();
        Intent intent = OfficialTesting.routeFromMain(main, "serviceNoMatrix", null);
        TestSession.assertStarts(ZeroOrderCategoryActivity.class, intent);
        ZeroOrderCategoryActivity screen = TestSession.start(ZeroOrderCategoryActivity.class, intent).get();
        // Both adapters and all the lists under test belong to this first fragment.
        CategoryListFragment local = (CategoryListFragment) screen.fragments.get(0);

        // the first area (长沙市总工会, 15 accounts) is picked and its first page shown
        TestSession.waitUntil(() -> local.categoryAdapter != null && local.dataList.size() == 10);
        // Two areas are listed, and the first one is selected without a click.
        assertEquals(2, local.classAdapter.getDataSize());
        assertEquals("长沙市总工会", local.classAdapter.getItem(0).getName());
        assertEquals("服务号01", local.categoryAdapter.getItem(0).getName());

        // scrolling to the end loads the second, last page
        OfficialTesting.scrollToEnd(local.recyclerView);
        // The first area's 15 accounts make a full page of 10 and a second, last page of 5.
        TestSession.waitUntil(() -> local.dataList.size() == 15);

        // the second area has its own accounts
        OfficialTesting.clickInRow(local.recyclerViewClassiCategory, 1, 0);
        // Picking the second area replaces the account list with its own 2 accounts instead of
        // adding to it.
        TestSession.waitUntil(() -> local.dataList.size() == 2);
        assertEquals("服务号16", local.categoryAdapter.getItem(0).getName());
        // The selection moves to the clicked area, at position 1.
        assertEquals(1, local.classAdapter.getSelectedPosition());
    }
}
