/*
 * Helpers shared by the home tests: one waits for a tab page to be on screen with an expected row
 * count, the other gathers the text of a view tree.
 */
package com.evlevik.xgh.home;

import android.view.View;

import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.fragment.HomeChildContentFragment;

/** The home tests' common steps: the home's tab pages, lists laid out so that their rows exist, and the texts shown. */
public class HomeTestSupport {

    /**
     * The home's tab page at index once it shows rows rows. After an earlier start (HomeCache's
     * static disk cache) the home data is shown twice, cached then fetched, and the tab pages are
     * built again: the tab is tapped and the page looked up again until the one on screen has them.
     */
    public static HomeChildContentFragment tabPage(HomeFragment home, int index, int rows) {
        // The one-element array lets the polling lambda hand back the page it found.
        HomeChildContentFragment[] page = new HomeChildContentFragment[1];
        TestSession.waitUntil(() -> {
            // The pages may not exist yet, and returning false keeps the poll going.
            if (home.childFragments == null || home.childFragments.size() <= index) return false;
            // The tab is tapped only when the pager shows another page. The tap goes to the
            // title's parent view.
            if (home.binding.homeViewPager.getCurrentItem() != index) {
                ((View) home.binding.tabLayout.getTabTitleView(index).getParent()).performClick();
            }
            page[0] = (HomeChildContentFragment) home.childFragments.get(index);
            // Re-read on every poll, since a rebuild replaces the page. It counts only once it is
            // added, has a view and holds exactly rows items.
            return page[0].isAdded() && page[0].getView() != null && page[0].adapter.getData().size() == rows;
        });
        return page[0];
    }

    /** All text of the TextViews under v, joined. */
    public static String texts(View v) {
        // Depth first, each TextView's text is followed by a newline, so a dialog with a title and
        // a message yields "title\nmessage\n". A view with no TextView under it yields an empty
        // string.
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }
}
