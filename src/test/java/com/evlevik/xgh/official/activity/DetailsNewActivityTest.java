/*
 * Checks a service account's page from the moment the router opens it: the header fields, the
 * paged list of posts in its first fragment, liking a post, following and unfollowing, and the
 * bottom menu. The follow state is confirmed twice, through the page's own counter and through a
 * freshly opened follow list that followListSize reads and then closes. A second test shows that
 * following while logged out only opens the login screen and changes nothing.
 */
package com.evlevik.xgh.official.activity;

import android.content.Intent;
import android.widget.TextView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.official.OfficialTesting;
import com.evlevik.xgh.official.fragment.OfficialFragment;
import com.evlevik.xgh.webview.BaseWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An account's page ("serviceNo" route, as the home grids and chat cards open it): header, its
 * content list paged, like, follow and unfollow (the follow list changes), the bottom menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsNewActivityTest {

    /**
     * Set by each test, because followListSize routes from it.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // finishAll closes every activity the test started, including the follow lists, before
        // logging out.
        TestSession.finishAll();
        TestSession.logOut();
    }

    /**
     * Each call starts a new follow list, so its size reflects the store's state at that moment
     * rather than a cached screen.
     */
    private int followListSize() {
        Intent intent = OfficialTesting.routeFromMain(main, "serviceFollow", null);
        ActivityController<OfficialFollowListActivity> follows = TestSession.start(OfficialFollowListActivity.class, intent);
        OfficialFollowListActivity list = follows.get();
        // The loading dialog is checked for null first because it may not exist yet; waiting until
        // it exists and is hidden means the first load has finished.
        TestSession.waitUntil(() -> list.loadingDialog != null && !list.loadingDialog.isShowing());
        int n = list.followList.size();
        // The list is driven to destroyed so it does not pile up beside the account page over
        // repeated calls.
        follows.pause().stop().destroy();
        return n;
    }

    @Test
    public void accountPageShowsItsPostsAndFollowsAndLikes() {
        TestSession.logIn("13900000602", "pass0602", "读者");
        main = TestSession.startMain();
        // The param is JSON carrying the account id; sn1 is also used in the menu url checked at
        // the end.
        Intent intent = OfficialTesting.routeFromMain(main, "serviceNo", "{\"id\":\"sn1\"}");
        TestSession.assertStarts(DetailsNewActivity.class, intent);
        DetailsNewActivity page = TestSession.start(DetailsNewActivity.class, intent).get();

        // The header loads asynchronously; the account's name appearing is the signal that the
        // other header fields are filled too.
        TestSession.waitUntil(() -> "服务号01".equals(page.tvMyLinkMan.getText().toString()));
        assertEquals("认证：服务号01工会", page.certInfo.getText().toString());
        assertEquals("0", page.tvFollowNum.getText().toString());
        assertEquals("服务指南", page.btn_tv1.getText().toString());
        assertEquals("办事", page.btn_tv2.getText().toString());

        // the content list: 13 posts, 10 a page
        OfficialFragment posts = (OfficialFragment) page.fragments.get(0);
        // With 13 posts at 10 a page, the first page holds 10, and scrolling to the end loads the
        // remaining 3.
        TestSession.waitUntil(() -> posts.dataList.size() == 10);
        assertEquals("服务号01 第1篇", posts.adapter.getItem(0).getTitle());
        OfficialTesting.scrollToEnd(posts.recyclerView);
        TestSession.waitUntil(() -> posts.dataList.size() == 13);

        // like the first post: its count and the page's like count go up
        OfficialTesting.clickInRow(posts.recyclerView, 0, R.id.lay_tv_praise);
        // Liking is asynchronous; the post's isPoint flag turning true marks the reply.
        TestSession.waitUntil(() -> posts.dataList.get(0).isPoint());
        assertEquals("1", posts.dataList.get(0).getPointNum());
        // The page's total like count rises along with the post's own count.
        assertEquals("1", page.tvLikeNum.getText().toString());

        // follow: the count goes up and the follow list holds the account; unfollow undoes both
        page.findViewById(R.id.follow_bt).performClick();
        // The follow button toggles: the first click follows and the second one unfollows.
        TestSession.waitUntil(() -> page.detailsBean.isFocus());
        assertEquals("1", page.tvFollowNum.getText().toString());
        assertEquals(1, followListSize());
        page.findViewById(R.id.follow_bt).performClick();
        TestSession.waitUntil(() -> !page.detailsBean.isFocus());
        assertEquals("0", page.tvFollowNum.getText().toString());
        assertEquals(0, followListSize());

        // a menu entry without sub-entries opens its page
        page.findViewById(R.id.btn_1).performClick();
        // btn_1 has no sub-entries, so it opens a web page straight away instead of a menu.
        Intent web = Shadows.shadowOf(page).getNextStartedActivity();
        TestSession.assertStarts(BaseWebViewActivity.class, web);
        assertEquals("http://127.0.0.1/guide/sn1", web.getStringExtra(BaseWebViewActivity.EXTRA_URL));
    }

    @Test
    public void followWhileLoggedOutOpensTheLogInAndKeepsTheCount() {
        // Only the backend is set up; no one is logged in for this test.
        TestSession.backend();
        main = TestSession.startMain();
        Intent intent = OfficialTesting.routeFromMain(main, "serviceNo", "{\"id\":\"sn2\"}");
        DetailsNewActivity page = TestSession.start(DetailsNewActivity.class, intent).get();
        TestSession.waitUntil(() -> "服务号02".equals(page.tvMyLinkMan.getText().toString()));

        page.findViewById(R.id.follow_bt).performClick();
        // Following while logged out starts the login screen instead of sending the follow.
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        TestSession.assertStarts(com.evlevik.xgh.login.activity.LoginActivity.class, next);
        // Neither the follow flag nor the counter moves, since no request was made.
        assertFalse(page.detailsBean.isFocus());
        assertEquals("0", page.tvFollowNum.getText().toString());
    }
}
