package com.evlevik.xgh.official;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.common.util.RouteActivityUtil;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the official screens' tests share: waiting for the stand-in backend, following routes. */
public final class OfficialTesting {

    private OfficialTesting() {
    }

    /** Runs the main looper until cond holds (the app's requests answer on background threads). */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The Intent the app's router (RouteActivityUtil) starts from the main screen for page/param. */
    public static Intent routeFromMain(Activity main, String page, String param) {
        RouteActivityUtil.redirectActivity(main, page, param);
        return startedFrom(main);
    }

    /** The last screen activity started, skipping a MainActivity put in front of it. */
    public static Intent startedFrom(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    /** Scrolls the list to its end, as a user does, so that the load-more row asks for the next page. */
    public static void scrollToEnd(RecyclerView rv) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view id inside the list's row at position (scrolled into view first). */
    public static android.view.View clickInRow(RecyclerView rv, int position, int id) {
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
        return holder.itemView;
    }

    static void layout(RecyclerView rv) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    public static ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static void assertStarts(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }
}
