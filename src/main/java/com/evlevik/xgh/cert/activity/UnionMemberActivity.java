/*
 * Hosts two tabs, 新增调整 and 调整记录, each an ETCouponsFragment made with an empty argument, in a
 * ViewPager tied to a SlidingTabLayout. onCreate binds the views, reads the vote_id extra, then
 * builds the titles and fragments and hands them to TabPagerAdapter. The two lists must be the
 * same length: the adapter counts fragments but reads titles at the same position. A page-change
 * listener keeps the selected tab in step with swipes.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Context;
import android.content.Intent;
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
import com.evlevik.xgh.pay.fragment.ETCouponsFragment;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class UnionMemberActivity extends BaseActivity {
    @BindView(R.id.tl_topic)
    public SlidingTabLayout topicTabLayout;

    @BindView(R.id.view_page)
    public ViewPager viewPage;

    private Unbinder unbinder;

    private String voteId;

    private List<String> titles = new ArrayList<>();

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Builds the launch intent. The "vote_id" key must match the key that getIntentData reads.
     */
    public static Intent newIntent(Context ctx, String voteId) {
        Intent intent = new Intent(ctx, UnionMemberActivity.class);
        intent.putExtra("vote_id", voteId);
        return intent;
    }

    @Override
    public void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        voteId = getIntent().getStringExtra("vote_id");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "消费券调整");

        titles.add("新增调整");
        titles.add("调整记录");
        // The spinner shown here is hidden again later in this method, after the pager is set up.
        showLoading(true);

        fragments.add(ETCouponsFragment.newInstance(""));
        fragments.add(ETCouponsFragment.newInstance(""));

        // With two pages, a limit of 2 keeps both fragments attached instead of recreating them on
        // swipes. The later call with titles.size() sets the same value.
        viewPage.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(titles, fragments, getSupportFragmentManager());
        viewPage.setAdapter(tabPagerAdapter);

        viewPage.setOffscreenPageLimit(titles.size());
        topicTabLayout.setViewPager(viewPage);
        hideLoading();
        //设置当前tab
        viewPage.setCurrentItem(0);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip's highlight on the page reached by swiping.
                topicTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_coupons_list);
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Stores the caller's lists themselves rather than copies, so later changes to them reach the
     * pager.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter
    {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabPagerAdapter(List<String> titles, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null fragment list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads titles at the same position as the fragments, so titles needs at least as many
            // entries as fragments.
            return titles.get(position);
        }
    }
}
