/*
 * Hosts a two-page view pager, a RecentContactsFragment page and a ContactsFragment page, driven
 * by a sliding tab strip. onCreateView inflates the layout, binds views through ButterKnife,
 * registers for events, sizes the status-bar spacer and then builds the pages in getIntentData, in
 * that order because the later steps use the bound views. The titles list is shared with the pager
 * adapter, which lets setContactsUnreadCount rewrite the contacts tab label after setup. Results
 * from scan and image-pick activities come back through onActivityResult, and teardown is split
 * between onDestroyView, which unregisters events, and onDestroy, which releases the bindings and
 * FuncContactHolder registrations.
 */
package com.evlevik.xgh.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.contacts.func.FuncContactHolder;
import app.contacts.func.VerifyCountStore;
import app.core.main.media.picker.PickedImageHandler;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.contact.activity.AddFriendActivity;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.MainActivityFragmentChangeListenerEvent;
import com.evlevik.xgh.home.fragment.ContactsFragment;
import com.evlevik.xgh.widget.CustomScrollViewPager;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.huawei.hms.ml.scan.HmsScan;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页消息的fragment
 */

public class NewsFragment extends BaseFragment {


    /**
     * Request codes matched in onActivityResult; whatever starts the scan or picker activity must
     * pass these same values for its result to be handled.
     */
    public static final int REQUEST_CODE_SCAN = 3001;
    public static final int REQUEST_CODE_PICK = 3002;
    @BindView(R.id.tab_news)
    public SlidingTabLayout mTab;
    @BindView(R.id.view_page)
    public CustomScrollViewPager mViewPager;
    @BindView(R.id.home_statusBar)
    public View homeStatusBar;
    /**
     * Created in getIntentData and null until then, which setContactsUnreadCount checks before
     * using it.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Shared by reference with pagerAdapter, so TabPagerAdapter.setTitle edits this same list;
     * index 0 is the message tab and index 1 the contacts tab.
     */
    public List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    public Unbinder unbinder;

    /**
     * 初始化
     */
    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    /**
     * Sizes the spacer view to the status-bar height from UiUtil on KitKat and newer and collapses
     * it to zero height on older releases; homeStatusBar must already be bound.
     */
    private void initStatusBar() {
        ViewGroup.LayoutParams layoutParams = homeStatusBar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight2 = UiUtil.getStatusBarHeight();
            layoutParams.height = statusBarHeight2;

            // Extra case for API level 22 on the device model "vivo X7", where the spacer also
            // gets a black background.
            if (android.os.Build.VERSION.SDK_INT == 22 && DeviceUtil.getBuildModel().equals("vivo X7")) {
                homeStatusBar.setBackgroundResource(R.color.black);
            }
        } else {
            layoutParams.height = 0;
        }
        homeStatusBar.setLayoutParams(layoutParams);

    }

    /**
     * Rewrites the contacts tab label and is ignored until getIntentData has run; count must be
     * non-null because it is unboxed for the comparison. With count 3 the text "(3)" goes through
     * StringUtil.getString and is appended to 通讯录; with 0 or less no count text is built.
     */
    public void setContactsUnreadCount(Integer count) {
        if (pagerAdapter == null || mTab == null) { // 还未初始化
            return;
        }
        pagerAdapter.setTitle(1, "通讯录" + StringUtil.getString(count > 0 ? "(" + count + ")" : ""));
        // Makes the tab strip re-read titles from the pager so the new label appears.
        mTab.notifyDataSetChanged();
    }


    @Subscribe
    public void fragmentChangeListenerEvent(MainActivityFragmentChangeListenerEvent event) {

        if (event == null) {
            return;
        }

        int index = event.getIndext();
        if (index > -1) {
            event.getIndext();
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Builds both pages from scratch; clearing the lists first keeps a repeat call, one per
     * onCreateView, from adding a third and fourth entry.
     */
    @Override
    public void getIntentData() {
        int count;// 初始化消息界面选项
        // The initial contacts label uses the same format as setContactsUnreadCount, e.g. a stored
        // count of 2 gives 通讯录(2), and 0 gives the plain label.
        count = VerifyCountStore.getInstance().getCount();
        titles.clear();
        fragments.clear();
        titles.add("消息");
        titles.add(count > 0 ? "通讯录" + "(" + count + ")" : "通讯录");

        PinYin.init(getActivity());
        PinYin.validate();

        RecentContactsFragment messageListFragment = new RecentContactsFragment();

        ContactsFragment contactsFragment = new ContactsFragment();
        // The customization routes the contacts page's function rows to FuncContactHolder: the
        // items to show, the view-holder class that draws them and the handler that opens a
        // clicked item.
        contactsFragment.setContactsCustomization(new ContactsCustomization() {
            @Override
            public List<AbsContactItem> onGetFuncItems() {
                return FuncContactHolder.FuncItem.getItems();
            }

            @Override
            public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
                return FuncContactHolder.class;
            }


            @Override
            public void onFuncItemClick(AbsContactItem item) {
                FuncContactHolder.FuncItem.openItem(getActivity(), item);
            }
        });

        // Page order must match titles: position 0 is the RecentContactsFragment and position 1
        // the ContactsFragment.
        fragments.add(messageListFragment);


        fragments.add(contactsFragment);
        pagerAdapter = new TabPagerAdapter(titles, fragments, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count, here 2, keeps both pages alive, so switching
        // tabs does not rebuild either fragment.
        mViewPager.setOffscreenPageLimit(titles.size());
        // The tab strip is attached only after the pager has its adapter, since it takes its page
        // titles from it.
        mTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are dropped before any request code is
        // checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_SCAN) {
            // The scan result arrives as an HmsScan parcelable under the key SCAN_RESULT; only a
            // non-null one produces the success toast.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                String result = obj.originalValue;

                UiUtil.toast("扫描成功");


            }
            return;
        }

        if (requestCode == REQUEST_CODE_PICK) {
            // Picked images arrive as a list of strings under RESULT_DATA; an absent or empty list
            // is ignored.
            ArrayList<String> images = data.getStringArrayListExtra("RESULT_DATA");

            if (images != null && images.size() > 0) {
                PickedImageHandler.handle(getActivity(), images);
            }
            return;
        }
    }


    /**
     * Wired by NewsFragment_ViewBinding through a debouncing listener, so rapid repeat taps are
     * filtered before they reach this method.
     */
    @OnClick(R.id.add_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.add_btn) {
            UiUtil.startActivity(getActivity(), AddFriendActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(tag, "onCreate");


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e(tag, "onCreateView");
        // Binding must follow inflation and precede initStatusBar and getIntentData, which read
        // homeStatusBar, mViewPager and mTab.
        rootView = inflater.inflate(R.layout.fragment_home_news, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        //注册eventbus
        EventManager.register(this);
        initStatusBar();

        getIntentData();

        initPresenter();


        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e(tag, "onHiddenChanged = " + hidden);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released here rather than in onDestroyView, so the view fields stay set
        // until the fragment itself is destroyed; unbinder is nulled so a later call does not hit
        // the binding's already-cleared exception.
        FuncContactHolder.unregisterAll();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    /**
     * Each onCreateView registers for events, so unregistering here keeps registrations balanced
     * when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        LogUtil.e(tag, "onDestroyView");
        super.onDestroyView();

        //注销eventbus
        EventManager.unregister(this);
    }

    /**
     * Pager adapter over caller-owned lists: it stores the given references, so changes to
     * NewsFragment.titles and fragments are seen here. Both lists must have the same length, since
     * getCount counts fragments while getPageTitle indexes titles.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        /**
         * Out-of-range indexes are ignored, e.g. setTitle(2, ...) with two titles does nothing.
         */
        public void setTitle(int index, String title) {
            if (index >= 0 && index < titles.size()) {
                titles.set(index, title);
            }
        }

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
            return titles.get(position);
        }
    }

}
