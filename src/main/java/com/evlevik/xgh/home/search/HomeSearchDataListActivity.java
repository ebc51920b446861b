/*
 * Shows a tabbed pager of search result pages with a search bar and a back button. onCreate fills
 * seven tab titles, then initSearchData creates one SearchOfficeFragment per title, and initView
 * hands both lists to HomeSearchPagerAdapter and links the ViewPager to the SlidingTabLayout. The
 * title and fragment lists are index-aligned and are the same list objects the adapter reads.
 * Tapping back or the search bar finishes the activity. The ButterKnife binding made in onCreate
 * is released in onDestroy.
 */
package com.evlevik.xgh.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索全部消息 tab 分页
 */
public class HomeSearchDataListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initSearchData reads this. It copies the value into the search bar text only when it is
     * non-empty, so a null or empty keyword leaves the layout's text as is.
     */
    public String keyword;

    /**
     * Tab order follows insertion order. The list must be filled before initSearchData, because
     * the number of fragments is taken from its size.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Index of the page selected once the adapter is attached; 0 selects the first title.
     */
    public final int initialTab = 0;

    @BindView(R.id.tablayout_fix)
    public SlidingTabLayout mTab;
    @BindView(R.id.ll_fix)
    public RelativeLayout llFix;
    @BindView(R.id.view_page)
    public ViewPager mViewPager;


    @BindView(R.id.rl_search)
    public View rl_search;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    /**
     * Holds one fragment per tab title, at the same index. The adapter keeps this same list
     * object, so both always see the same pages.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public static class HomeSearchPagerAdapter extends FragmentStatePagerAdapter {


        /**
         * The constructor replaces both of these initial empty lists with the caller's lists.
         * getPageTitle indexes titles by page position, so the titles list must be at least as
         * long as the fragments list.
         */
        public List<Fragment> pageFragments = new ArrayList<>();
        public List<String> pageTitles = new ArrayList<>();

        public HomeSearchPagerAdapter(List<String> tabTitles, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            pageFragments = fragments;
            pageTitles = tabTitles;
        }

        @Override
        public int getCount() {
            // The page count comes from the fragments alone, and a null list gives zero pages.
            return pageFragments == null ? 0 : pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moments_search_list);
        unbinder = ButterKnife.bind(this);
        // The titles are added before initSearchData runs, because its loop creates one fragment
        // per title: seven titles give seven fragments.
        tabTitles.add("全部");
        tabTitles.add("指标卡片");
        tabTitles.add("工具");
        tabTitles.add("人员");
        tabTitles.add("群组");
        tabTitles.add("聊天记录");
        tabTitles.add("服务号");
        initSearchData();

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    private void initSearchData() {
        if (!TextUtils.isEmpty(keyword))
            tv_search.setText(keyword);
        rl_search.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        for (int i = 0; i < tabTitles.size(); i++) {
            // Every tab gets its own new instance of the same fragment type. No arguments are
            // passed to tell the tabs apart.
            fragments.add(SearchOfficeFragment.newInstance());
        }
        initView();
    }

    @Override
    public void initView() {
        HomeSearchPagerAdapter mPagerAdapter = new HomeSearchPagerAdapter(tabTitles, fragments, getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the title count (7), which is larger than the six other pages. All
        // pages therefore stay alive while swiping instead of being destroyed and recreated.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        // The tab strip is attached only after the pager has its adapter, so the pager it reads
        // already has its pages and titles.
        mTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(initialTab);

    }

    @Override
    public void onClick(View v) {

        int vid = v.getId();
        // Both the back arrow and the search bar close the activity. Any other clicked id does
        // nothing.
        if (vid == R.id.iv_back || vid == R.id.rl_search) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset make a repeated onDestroy harmless, because the binding's
        // unbind throws if it is called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
