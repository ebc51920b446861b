package com.evlevik.xgh.userinfo.minesetting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The mine tests' common steps: the Mine tab after log-in, and the screens its entries open. */
class MineSteps {

    final List<ActivityController<?>> started = new ArrayList<>();
    MainActivity main;

    /** MainActivity, then the Mine tab; returns the tab's view. */
    View mineTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        main = c.get();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        return ((MineFragment) main.fragments.get(4)).getView();
    }

    /** Clicks the view and starts the screen it asked for. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Activity from, View clicked) {
        TestSession.click(clicked);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            ActivityController<T> c = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The Mine tab's view id (other tabs reuse some ids). */
    View mine(int id) {
        return ((MineFragment) main.fragments.get(4)).getView().findViewById(id);
    }

    /** Opens the Mine tab's entry id. */
    <T extends Activity> T openFromMine(int id) {
        View mine = mineTab();
        return open(main, mine.findViewById(id));
    }

    void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the screen itself
            }
        }
        TestSession.logOut();
    }
}
