/*
 * Keeps a fixed list of fragments in one container and shows exactly one of them by hiding the
 * rest. The constructor adds every fragment hidden and then shows index 0. setCurrentTab records
 * the index that getCurrentTab and getCurrentFragment read later.
 */
package tab.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 切换碎片
 */
public class FragmentSwitcher {

    private FragmentManager fragmentManager;

    private int containerId;

    private ArrayList<Fragment> fragments;

    private int currentIndex;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    private void initFragments() {
        for (Fragment fragment : fragments) {
            // One committed transaction per fragment; commit schedules the work rather than
            // running it immediately.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        setCurrentTab(0);
    }

    /**
     * 设置当前标签
     */
    public void setCurrentTab(int index) {
        // An index outside the list hides every fragment but is still stored, after which
        // getCurrentFragment throws; an empty list has the same effect.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
        currentIndex = index;
    }

    /**
     * 获得当前标签
     */
    public int getCurrentTab() {
        return currentIndex;
    }

    /**
     * 获得当前碎片
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

}
