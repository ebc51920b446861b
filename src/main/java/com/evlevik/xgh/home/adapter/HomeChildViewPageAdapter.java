/*
 * Serves a caller-owned list of fragments as ViewPager pages, one page per entry, each with a
 * blank title. A null list gives zero pages. getItem assumes the list is present and the position
 * is in range.
 */
package com.evlevik.xgh.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class HomeChildViewPageAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public HomeChildViewPageAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
