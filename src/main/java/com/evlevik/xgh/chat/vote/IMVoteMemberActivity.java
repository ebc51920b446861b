/*
 * Shows the participants of one vote as two swipeable pages with a tab strip above them. onCreate
 * binds the views, reads the vote id from the launching intent through getIntentData, then calls
 * initView. initView builds one VoteMemberFragment per page using that id, hands the titles and
 * fragments to VotePagerAdapter, and links the ViewPager to the SlidingTabLayout. createIntent
 * stores the vote id under the same "vote_id" key that getIntentData reads.
 */
package com.evlevik.xgh.chat.vote;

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
import com.evlevik.xgh.chat.vote.fragment.VoteMemberFragment;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与人
 */
public class IMVoteMemberActivity extends BaseActivity {
    public Unbinder unbinder;
    @BindView(R.id.tl_topic)
    public SlidingTabLayout topicTabLayout;
    @BindView(R.id.view_page)
    public ViewPager viewPage;
    /**
     * Page titles. Index i labels fragments.get(i), so this list and the fragments list must keep
     * the same order and length.
     */
    public List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();

    public String voteId;

    @Override
    public void getIntentData() {
        // With no intent, voteId stays null and both fragments are created with a null id.
        if (getIntent() == null)  return;
        voteId = getIntent().getStringExtra("vote_id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_list);
        unbinder = ButterKnife.bind(this);

        getIntentData();
        initView();
    }

    public static Intent createIntent(Context context, String voteId){
        Intent intent = new Intent(context, IMVoteMemberActivity.class);
        intent.putExtra("vote_id", voteId);
        return intent;
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "参与人");

        titles.add("已投票");
        titles.add("未投票");

        showLoading(true);
        // The first page's fragment is built with 1 and the second with 0, matching the order of
        // the titles added above.
        fragments.add(VoteMemberFragment.newInstance(1, voteId));
        fragments.add(VoteMemberFragment.newInstance(0, voteId));
        // With two pages, a limit of 2 keeps the other page's fragment alive instead of letting
        // the pager destroy it when the user switches tabs.
        viewPage.setOffscreenPageLimit(fragments.size());

        VotePagerAdapter couponsTypePageAdapter =
                new VotePagerAdapter(titles, fragments, getSupportFragmentManager());
        viewPage.setAdapter(couponsTypePageAdapter);
        viewPage.setOffscreenPageLimit( titles.size() );
        topicTabLayout.setViewPager(viewPage);
        viewPage.setCurrentItem(0);
        // Keeps the tab indicator in step with the page when the user swipes instead of tapping a
        // tab.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                topicTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }


    /**
     * Serves the shared lists by position. getCount comes from fragments, so titles needs at least
     * as many entries, or getPageTitle throws IndexOutOfBoundsException.
     */
    public static class VotePagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public VotePagerAdapter(List<String> titles, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null fragment list gives zero pages rather than a NullPointerException.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
