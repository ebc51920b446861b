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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collected posts ("serviceCollect" route), 10 a page; edit mode deletes the checked ones, or all. */
@RunWith(RobolectricTestRunner.class)
public class OfficialCollectListActivityTest {

    private ActivityController<MainActivity> main;
    private ActivityController<OfficialCollectListActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        TestSession.logOut();
    }

    private static void clickText(OfficialCollectListActivity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no " + text, found.size() > 0);
        found.get(0).performClick();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void checkedCollectionsAreDeletedThenAll() {
        TestSession.logIn("13900000603", "pass0603", "收藏者");
        main = OfficialTesting.startMain();
        Intent intent = OfficialTesting.routeFromMain(main.get(), "serviceCollect", null);
        OfficialTesting.assertStarts(OfficialCollectListActivity.class, intent);
        screen = Robolectric.buildActivity(OfficialCollectListActivity.class, intent).setup();
        OfficialCollectListActivity a = screen.get();
        OfficialTesting.waitUntil(() -> a.dataList.size() == 10);
        OfficialTesting.scrollToEnd(a.recyclerView);
        OfficialTesting.waitUntil(() -> a.dataList.size() == 12);

        // edit: check the first two and delete them
        clickText(a, "编辑");
        assertEquals(View.VISIBLE, a.bottom_view.getVisibility());
        OfficialTesting.clickInRow(a.recyclerView, 0, 0);
        OfficialTesting.clickInRow(a.recyclerView, 1, 0);
        assertEquals("删除(2)", a.delTv.getText().toString());
        a.delTv.performClick();
        confirm();
        OfficialTesting.waitUntil(() -> a.dataList.size() == 10 && !a.editMode);
        assertEquals("服务号01 第3篇", a.dataList.get(0).getTitle());
        assertEquals(View.GONE, a.bottom_view.getVisibility());

        // edit again: delete all
        clickText(a, "编辑");
        a.findViewById(R.id.del_all).performClick();
        confirm();
        OfficialTesting.waitUntil(() -> a.dataList.isEmpty() && !a.editMode);
    }
}
