/*
 * Shows a two-tab coupon screen, with a pager holding one fragment per tab. initView fills the
 * parallel titles and fragments lists and hands both to TabPagerAdapter. It then links the tab
 * layout to the pager and keeps the selected tab in step with page swipes. Both lists are indexed
 * by the same page position, so they must stay in matching order and length.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.pay.adapter.PayBankListAdapter;
import com.evlevik.xgh.pay.fragment.CouponsFragment;
import com.evlevik.xgh.pay.fragment.CouponsNewFragment;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsListActivity extends BaseActivity {
    @BindView(R.id.tl_topic)
    public SlidingTabLayout topicTabLayout;
    @BindView(R.id.view_page)
    public ViewPager viewPage;
    public Unbinder binder;
    public PayBankListAdapter adapter;
    public List<String> titles = new ArrayList<>();
    /**
     * Position i here pairs with titles[i]; TabPagerAdapter reads both lists with the same index.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_list);
        binder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "我的消费券");
        titles.add("我的票券");
        titles.add("待领取");

        // This order matches titles: the first fragment sits under the first title and the second
        // under "待领取".
        fragments.add(CouponsFragment.newInstance("1"));
        fragments.add(CouponsNewFragment.newInstance("1"));

        // The limit is set from the page count, which is 2 here.
        viewPage.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(titles, fragments, getSupportFragmentManager());
        viewPage.setAdapter(pagerAdapter);
        viewPage.setOffscreenPageLimit(titles.size());
        // The link is made after setAdapter, so the pager already has its adapter and titles when
        // the tab layout attaches.
        topicTabLayout.setViewPager(viewPage);
        viewPage.setCurrentItem(0);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This keeps the highlighted tab in step when the user swipes between pages.
                topicTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
        }
    }

    /**
     * The adapter keeps the caller's list references, so the constructor replaces the field
     * initializers. Changes made to those lists later are seen by the adapter.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public TabPagerAdapter(List<String> titles, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null fragments list gives zero pages instead of throwing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must have at least as many entries as fragments; a shorter list throws
            // IndexOutOfBoundsException here.
            return titles.get(position);
        }
    }
}
