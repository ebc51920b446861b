/*
 * Helpers shared by the official-account tests for following the app's router and working
 * RecyclerViews the way a user would. Each list helper lays the list out, scrolls, lays it out
 * again and runs pending main-looper work. Rows and load-more triggers only exist once the list
 * has been laid out at that position.
 */
package com.evlevik.xgh.official;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.common.util.RouteActivityUtil;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;

/** What the official screens' tests share: following routes, scrolling and clicking list rows. */
public final class OfficialTesting {

    /**
     * Only static helpers; no instances.
     */
    private OfficialTesting() {
    }

    /** The Intent the app's router (RouteActivityUtil) starts from the main screen for page/param. */
    public static Intent routeFromMain(Activity main, String page, String param) {
        // Robolectric records the router's start request instead of launching it, so the recorded
        // Intent is returned for the caller to start.
        RouteActivityUtil.redirectActivity(main, page, param);
        return TestSession.startedFrom(main);
    }

    /** Scrolls the list to its end, as a user does, so that the load-more row asks for the next page. */
    public static void scrollToEnd(RecyclerView rv) {
        // Laying out before scrolling gives the adapter's rows sizes, so that scrollToPosition has
        // something to move to.
        TestSession.layoutWindow(rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The second layout binds the rows now in view; binding the last one is what asks the
        // adapter for the next page.
        TestSession.layoutWindow(rv);
        // Runs the main-looper tasks the scroll and bind posted, such as the load-more request.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view id inside the list's row at position (scrolled into view first). */
    public static android.view.View clickInRow(RecyclerView rv, int position, int id) {
        TestSession.layoutWindow(rv);
        rv.scrollToPosition(position);
        TestSession.layoutWindow(rv);
        // Only bound, on-screen rows have a holder, which is why the row is scrolled into view and
        // laid out first.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A null holder means the position is out of range or was not laid out; failing here names
        // the row instead of throwing a NullPointerException.
        assertNotNull("no row " + position, holder);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
        return holder.itemView;
    }
}
