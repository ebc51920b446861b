/*
 * Shared navigation for the Mine tests. mineTab starts MainActivity, selects the Mine tab and
 * stores that activity in main, which mine(int) and openFromMine read afterwards. open clicks a
 * view and starts the activity the click asked for, and openFromMine chains the two from a fresh
 * main screen.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Activity;
import android.view.View;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.MineFragment;

/** The mine tests' common steps: the Mine tab after log-in, and the screens its entries open. */
class MineSteps {

    /**
     * Set by mineTab. It stays null until mineTab or openFromMine has run, so mine(int) only works
     * after one of them.
     */
    MainActivity main;

    /** MainActivity as the launcher starts it, then the Mine tab; returns the tab's view. */
    View mineTab() {
        main = TestSession.startMain();
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        // Takes index 4 of the main screen's fragment list as the Mine fragment; the cast fails if
        // another type is at that index.
        return ((MineFragment) main.fragments.get(4)).getView();
    }

    /** Clicks the view and starts the screen it asked for, a cls. */
    <T extends Activity> T open(Activity from, View clicked, Class<T> cls) {
        TestSession.click(clicked);
        return TestSession.startNext(from, cls);
    }

    /** The Mine tab's view id (other tabs reuse some ids). */
    View mine(int id) {
        // Searching from the fragment's own view keeps ids that other tabs reuse from matching
        // their views.
        return ((MineFragment) main.fragments.get(4)).getView().findViewById(id);
    }

    /** Opens the Mine tab's entry id, a cls. */
    <T extends Activity> T openFromMine(int id, Class<T> cls) {
        View mine = mineTab();
        // A new MainActivity is started on each call, and main is replaced with it.
        return open(main, mine.findViewById(id), cls);
    }
}
