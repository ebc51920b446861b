/*
 * Shows the union categories as three swipeable pages under a sliding tab strip, with a button
 * that opens the search screen. onCreate inflates the layout, binds the views and runs initView.
 * initView styles the status bar and fills two parallel lists of titles and CategoryListFragment
 * pages. It hands both lists to CategoryPagerAdapter and links the tab strip to the ViewPager, so
 * tabs and pages stay in step both ways. onDestroy releases the bindings.
 */
package com.evlevik.xgh.official.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.official.fragment.CategoryListFragment;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 工会分类页
 */
public class ZeroOrderCategoryActivity extends BaseActivity {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.tl_topic)
    public SlidingTabLayout topicTabLayout;
    @BindView(R.id.view_page)
    public ViewPager viewPage;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ZeroOrderCategoryActivity.class);
        return intent;
    }

    public Unbinder unbinder;
    /**
     * Parallel to fragments: titles.get(i) labels fragments.get(i). The adapter counts pages from
     * fragments but reads titles by the same index, so a shorter titles list would throw
     * IndexOutOfBoundsException.
     */
    public List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {

        // mImmersionBar comes from BaseActivity and may be null. Only when it is set does the
        // status bar turn white, with content laid out to fit the system windows.
        ImmersionBar status = mImmersionBar;
        if (status != null){
            status.fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this,R.color.white)).init();
        }

        titles.add("地方工会");
        titles.add("产业工会");
        titles.add("基层工会");
        // Each fragment sits at the same index as its title above, so the first page goes with the
        // first tab.
        fragments.add(CategoryListFragment.newInstance(1));
        fragments.add(CategoryListFragment.newInstance(2));
        fragments.add(CategoryListFragment.newInstance(3));

        // A limit equal to the page count (3) keeps every page alive while the user swipes, so no
        // page is rebuilt.
        viewPage.setOffscreenPageLimit(fragments.size());
        CategoryPagerAdapter nvcps = new CategoryPagerAdapter( titles,fragments,getSupportFragmentManager());
        viewPage.setAdapter(nvcps);
        viewPage.setOffscreenPageLimit(titles.size());
        topicTabLayout.setViewPager(viewPage);
        viewPage.setCurrentItem(0);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                topicTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Static, so it holds no reference to the activity. It keeps the list instances it is given,
     * not copies, so later changes to the activity's lists show up here.
     */
    public static  class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public CategoryPagerAdapter(List<String> titles , List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;

        }

        @Override
        public int getCount() {
            // A null fragment list yields zero pages instead of a NullPointerException.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the position; FragmentStatePagerAdapter asks for it
            // only when it has no saved fragment for that page.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }


    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * bind must follow setContentView so the views exist, and initView must follow bind because it
     * uses viewPage and topicTabLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero_order_category_layout);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Wired to search_bt by the binding class; the id check keeps other views from opening the
     * search screen if they are added to the annotation.
     */
    @OnClick({R.id.search_bt})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.search_bt) {
            UiUtil.startActivity(this, OfficialSearchListActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
    }
}
