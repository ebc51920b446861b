/*
 * Shows three CategoryListFragment pages, types 1, 2 and 3, in a ViewPager whose titles appear in
 * a SlidingTabLayout, plus a search button that opens OfficialSearchListActivity. onCreateView
 * binds the views and then calls getIntentData. getIntentData sizes the status-bar spacer,
 * rebuilds the titles and fragments lists, and attaches the pager adapter and tab layout. The
 * adapter holds the same list objects, so index i of titles and index i of fragments must describe
 * the same tab.
 */
package com.evlevik.xgh.official.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.official.activity.OfficialSearchListActivity;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 工会分类列表
 */

public class ZeroOrderCategoryFragment extends BaseFragment {

  public Unbinder unbinder;
  @BindView(R.id.view_page)
  public ViewPager viewPage;
  @BindView(R.id.tl_topic)
  public SlidingTabLayout topicTabLayout;
  @BindView(R.id.home_statusBar)
  public View homeStatusBar;
  @BindView(R.id.back)
  public ImageView back;

  public View rootView12;
  /**
   * Shared by reference with CategoryPagerAdapter, so changing it changes the pages the adapter
   * reports.
   */
  public final List<Fragment> fragments = new ArrayList<>();
  public List<String> titles = new ArrayList<String>();

  public ZeroOrderCategoryFragment() {
  }

  public static ZeroOrderCategoryFragment newInstance() {
    ZeroOrderCategoryFragment fragment = new ZeroOrderCategoryFragment();
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView12 = inflater
        .inflate(R.layout.activity_zero_order_category_layout, container, false);
    // getIntentData reads the bound views, so it must run after binding.
    unbinder = ButterKnife.bind(this, rootView12);
    getIntentData();
    return rootView12;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    EventManager.unregister(this);
  }

  @Override
  public void initView() {

  }

  @Override
  public void getIntentData() {
    // Sets the spacer to the status bar height so the content below starts under the status bar.
    ViewGroup.LayoutParams layoutParams = homeStatusBar.getLayoutParams();
    layoutParams.height = UiUtil.getStatusBarHeight();
    homeStatusBar.setLayoutParams(layoutParams);

    // Clearing first keeps repeated calls from appending duplicate tabs.
    titles.clear();
    fragments.clear();
    titles.add("地方工会");
    titles.add("产业工会");
    titles.add("基层工会");

    fragments.add(CategoryListFragment.newInstance(1));
    fragments.add(CategoryListFragment.newInstance(2));
    fragments.add(CategoryListFragment.newInstance(3));

    // Setting the offscreen limit to the page count, here 3, keeps all three category pages alive
    // once created instead of rebuilding them on swipe.
    viewPage.setOffscreenPageLimit(fragments.size());
    CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(titles, fragments, getChildFragmentManager());
    viewPage.setAdapter(pagerAdapter);
    viewPage.setOffscreenPageLimit(titles.size());
    // The tab layout takes its tabs from the pager, whose adapter is set just above.
    topicTabLayout.setViewPager(viewPage);
    viewPage.setCurrentItem(0);

    viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageSelected(int arg0) {
        // Keeps the highlighted tab in step when the user swipes between pages.
        topicTabLayout.setCurrentTab(arg0);
      }
    });
  }

  @Override
  public void initPresenter() {

  }

  @OnClick({R.id.search_bt})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.search_bt:
        // Opens the search screen from the host activity.
        UiUtil.startActivity(getActivity(), OfficialSearchListActivity.class);
        break;
    }
  }

  /**
   * 分类tab切换适配器
   */
  public static class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<String>();

    public CategoryPagerAdapter(List<String> titles, List<Fragment> fragments,
        FragmentManager fm) {
      super(fm);
      this.fragments = fragments;
      this.titles = titles;
    }

    @Override
    public int getCount() {
      // A null fragment list yields zero pages.
      return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the instance built in getIntentData rather than creating a new one.
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // titles needs at least as many entries as fragments, or this throws
      // IndexOutOfBoundsException.
      return titles.get(position);
    }
  }
}
