package com.evlevik.xgh.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.TestSession;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home tests' common steps: the main tabs as the app opens them, waiting for the backend. */
public class HomeTestSupport {

    public static final List<ActivityController<?>> started = new ArrayList<>();

    public static MainActivity startMain() {
        TestSession.backend();
        return start(MainActivity.class, MainActivity.createIndexIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.INDEX_HOME)).get();
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** The last activity from started (a route may start MainActivity below it). */
    public static Intent lastStarted(Activity from) {
        Intent last = null;
        for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext(Activity from) {
        Intent intent = lastStarted(from);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds (the backend answers on other threads). */
    public static void waitFor(BooleanSupplier done) {
        if (!TestSession.await(done)) throw new AssertionError("timed out");
    }

    /** Waits until a fragment of fm (or of its children) has a view with id, and returns it. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V waitForView(FragmentManager fm, int id) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(fm, id)) != null);
        return (V) found[0];
    }

    public static View find(FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            View v = f.getView() == null ? null : f.getView().findViewById(id);
            if (v != null) return v;
            v = find(f.getChildFragmentManager(), id);
            if (v != null) return v;
        }
        return null;
    }

    /** Measures and lays out a list so that its rows exist. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** All text of the TextViews under v, joined. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }

    public static void finishAll() {
        // runs what the last clicks posted (ButterKnife re-enables clicks through the main looper)
        ShadowLooper.idleMainLooper();
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        started.clear();
    }
}
