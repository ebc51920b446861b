/*
 * Checks the collected-posts list that the serviceCollect route opens: its paging, then deleting
 * in edit mode, first the checked rows and then everything. Every delete goes through a
 * confirmation dialog; when the reload is done, edit mode ends and the bottom bar hides. The
 * helpers find the edit button by its visible text and press OK on the newest dialog.
 */
package com.evlevik.xgh.official.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.official.OfficialTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collected posts ("serviceCollect" route), 10 a page; edit mode deletes the checked ones, or all. */
@RunWith(RobolectricTestRunner.class)
public class OfficialCollectListActivityTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /**
     * Searches the whole window for views showing this text and clicks the first one; this test
     * relies on only one such view.
     */
    private static void clickText(OfficialCollectListActivity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails with the missing text named if nothing shows it.
        assertTrue("no " + text, found.size() > 0);
        found.get(0).performClick();
    }

    /**
     * The dialog shown last is taken to be the delete confirmation, so it must be called right
     * after the delete click.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void checkedCollectionsAreDeletedThenAll() {
        TestSession.logIn("13900000603", "pass0603", "收藏者");
        MainActivity main = TestSession.startMain();
        Intent intent = OfficialTesting.routeFromMain(main, "serviceCollect", null);
        TestSession.assertStarts(OfficialCollectListActivity.class, intent);
        OfficialCollectListActivity a = TestSession.start(OfficialCollectListActivity.class, intent).get();
        // The store holds 12 collections: a first page of 10, then 2 more after scrolling.
        TestSession.waitUntil(() -> a.dataList.size() == 10);
        OfficialTesting.scrollToEnd(a.recyclerView);
        TestSession.waitUntil(() -> a.dataList.size() == 12);

        // edit: check the first two and delete them
        clickText(a, "编辑");
        assertEquals(View.VISIBLE, a.bottom_view.getVisibility());
        // Position 0 as the id clicks the whole row, which in edit mode toggles its check.
        OfficialTesting.clickInRow(a.recyclerView, 0, 0);
        OfficialTesting.clickInRow(a.recyclerView, 1, 0);
        // The delete label counts the checked rows, here 2.
        assertEquals("删除(2)", a.delTv.getText().toString());
        a.delTv.performClick();
        confirm();
        // The reload after deleting and the end of edit mode come together; waiting on both avoids
        // reading a list that is still half updated.
        TestSession.waitUntil(() -> a.dataList.size() == 10 && !a.editMode);
        // With posts 1 and 2 deleted, the third one now heads the list.
        assertEquals("服务号01 第3篇", a.dataList.get(0).getTitle());
        assertEquals(View.GONE, a.bottom_view.getVisibility());

        // edit again: delete all
        clickText(a, "编辑");
        // Delete all does not need checked rows, but it is still confirmed.
        a.findViewById(R.id.del_all).performClick();
        confirm();
        TestSession.waitUntil(() -> a.dataList.isEmpty() && !a.editMode);
    }
}
