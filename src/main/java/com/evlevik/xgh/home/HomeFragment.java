/*
 * Builds the home screen from a HomeDataBean that HomePresenter delivers through showHomeData: a
 * banner carousel, a paged grid of service entries, a news bar, up to two special-event images and
 * a tabbed pager of child content fragments. onCreateView inflates the binding, registers for
 * events, wires listeners in getIntentData and then calls initPresenter, which shows progress,
 * updates the unread badge and asks the presenter for cached data; pull-to-refresh or refreshData
 * asks for fresh data. The scan and pay buttons require login, then query the card list; with a
 * card, a camera-permission dialog leads to the scan screen or the payment QR screen, otherwise a
 * bind-card dialog appears. specialEvents is the state shared between showHomeData and the click
 * handlers.
 */
package com.evlevik.xgh.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.network.api.HomeContract;
import app.home.presenter.HomePresenter;
import app.login.api.UserApi;
import pay.bean.PayCardBean;
import app.api.model.ActionHandler;
import app.api.service.QrcApi;
import app.dialog.ConfirmDialog;

import com.alibaba.fastjson.JSON;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.databinding.HomePageFragmentBinding;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.MainActivityFragmentChangeListenerEvent;
import com.evlevik.xgh.home.adapter.HomeChildViewPageAdapter;
import com.evlevik.xgh.home.bean.HomeDataBean;
import com.evlevik.xgh.home.bean.HomeDataBean.HomeBannerDTO;
import com.evlevik.xgh.home.bean.HomeDataBean.HomeServiceDTO;
import com.evlevik.xgh.home.bean.HomeDataBean.HomeSpecialEventDTO;
import com.evlevik.xgh.home.bean.HomeFunctionBean;
import com.evlevik.xgh.home.bean.HomeOrganNum;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.home.fragment.HomeChildContentFragment;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.pay.activity.AddBankActivity;
import com.evlevik.xgh.pay.activity.PayQRCodeActivity;
import com.evlevik.xgh.pay.activity.PaySetPwdActivity;
import com.evlevik.xgh.pay.activity.ScanActivity;
import com.evlevik.xgh.pay.dialog.CheckPayPasswordDialogFragment;
import com.evlevik.xgh.widget.custombottomdialog.CustomPayBottomDialog;
import com.bumptech.glide.Glide;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.base.BaseMVPFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.RoundedImageView;
import com.huawei.hms.ml.scan.HmsScan;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as the presenter's HomeView and as the single click listener for the pay, scan and
 * special-event views.
 */
public class HomeFragment extends BaseMVPFragment<HomePresenter> implements HomeContract.HomeView, View.OnClickListener {

    /**
     * Assigned in onCreateView; the listeners, showHomeData and showLoading all dereference it, so
     * they rely on onCreateView having run first.
     */
    public HomePageFragmentBinding binding;

    public HomeChildViewPageAdapter pagerAdapter;
    /**
     * Rebuilt on each setupFunctionPager call with a non-empty list, holding one child fragment
     * per HomeFunctionBean in list order.
     */
    public List<Fragment> childFragments;
    /**
     * 每页显示的张数
     */
    public final int defaultShowPageCount = 1;

    /**
     * 每页显示的行数，默认两行
     */
    public int numColumns = 2;
    /**
     * 每行显示个数，默认4个
     */
    public int numRows = 4;

    /**
     * Replaced on every showHomeData call; onClick reads index 0 or 1 only after checking the list
     * size.
     */
    public List<HomeSpecialEventDTO> specialEvents;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    public HomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG, "onCreate");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.e(TAG, "onCreateView");
        long startTime = System.currentTimeMillis();

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_page_fragment, container, false);
        // Makes this fragment the lifecycle owner for the layout's data bindings.
        binding.setLifecycleOwner(this);
        rootView = binding.getRoot();
        // Paired with EventManager.unregister in onDestroyView, so each created view registers
        // once and a recreated view does not stay registered twice.
        EventManager.register(this);

        // The banner binder and click delegate are installed here, before initPresenter asks for
        // the cached data that reaches banner.setData in showHomeData.
        getIntentData();
        setupViews();
        initPresenter();

        // Elapsed milliseconds of view creation, logged at debug level under the tag suffixed with
        // the timing label.
        long endTime = System.currentTimeMillis();
        long usedTime = endTime - startTime;
        LogUtil.d(TAG + "耗时操作", " onCreateView= " + usedTime);

        return rootView;
    }

    @Override
    public void initView() {

    }


    /**
     * Only cached data is requested here; fresh network data comes from pull-to-refresh or
     * refreshData. The progress shown here is dismissed in showHomeData or showFlowList.
     */
    @Override
    public void initPresenter() {

        //显示进度
        showProgress();
        //获取消息未读总数
        int unReadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // The cast requires the hosting activity to be MainActivity; the badge is only updated for
        // a positive count, so a zero count leaves it as it is.
        if (unReadCount > 0) {
            //有未读消息时显示小红点
            ((MainActivity) getActivity()).updateUnreadBadge(unReadCount);
        }

        //获取缓存首页数据
        if (null != presenter) {
            presenter.loadCachedData();
        }

    }

    /**
     * Installs the click listeners, the refresh listener, and the banner's click delegate and item
     * binder; it does not read any intent.
     */
    @Override
    public void getIntentData() {

        binding.homePayRl.setOnClickListener(this);
        binding.homeScanRl.setOnClickListener(this);

        binding.swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A refresh reloads both the home data and the user profile; the spinner is
                // stopped by setRefreshing(false) in showHomeData.
                if (null != presenter) {
                    //刷新首页数据
                    presenter.loadHomeData();
                    //刷新用户信息
                    refreshUserInfo();
                }
            }

            // Load-more is left as a no-op, so only pull-down has an effect.
            @Override
            public void onLoadMore2() {

            }
        });
        //轮播点击
        binding.childHeadBinding.banner.setDelegate(new Banner.OnItemClickListener<View, HomeBannerDTO>() {
            @Override
            public void onItemClick(Banner banner, View itemView, HomeBannerDTO model, int position) {

                // Routes by service hall type: for "web" or "webCache" the target is the model
                // URL, and with parameter "joinUnionWeb" the app token is appended, e.g. URL "U"
                // and token "T" give "UT". Any other type uses the parameter itself as the target.
                // Models with an empty type are ignored.
                if (null != model && !StringUtil.isEmpty(model.getServiceHallType())) {
                    String skipUrl = "";
                    String skipType = StringUtil.getString(model.getServiceHallType());
                    if (skipType.equals("web")
                            || skipType.equals("webCache")) {
                        if (!StringUtil.isEmpty(model.getParameter()) && model.getParameter().equals("joinUnionWeb")) {
                            //未登录，跳转到登陆页面
                            if (!UserInfoManager.isLoggedIn()) {
                                //跳转到登录页面后重新初始化
                                RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                                // The banner target is not opened in this case; the user lands on
                                // the login screen instead.
                                return;
                            }
                            skipUrl = StringUtil.getString(model.getUrl() + UserInfoManager.getAppToken(getActivity()));

                        } else {
                            skipUrl = StringUtil.getString(model.getUrl());
                        }

                    } else {
                        skipUrl = StringUtil.getString(model.getParameter());
                    }
                    // Unlike openSpecialEvent, the banner passes its own title and show-title flag
                    // to the route.
                    RouteActivityUtil.redirectActivity(getActivity(), StringUtil.getString(model.getServiceHallType()),
                            skipUrl, model.getServiceTitle(), model.isShowTitle());
                }
            }
        });
        binding.childHeadBinding.banner.setAdapter(new Banner.ItemBinder<View, HomeBannerDTO>() {
            @Override
            public void bindItem(Banner banner, View item, HomeBannerDTO model, int position) {
                if (null != model) {
                    // Called once per banner item by the Banner widget with that item's view and
                    // zero-based position.
                    LogUtil.d("bindBannerItem", "position" + position + "model" + model.getStoragePath());
                    //头部轮播图
                    RoundedImageView iv_top_view = item.findViewById(R.id.banner_image);

                    //标题
                    TextView tv_title = item.findViewById(R.id.banner_title);
                    TextView tv_number = item.findViewById(R.id.banner_no);
                    tv_title.setText(model.getServiceTitle());
                    // The badge is one-based and two digits, e.g. position 0 shows "01" and
                    // position 11 shows "12".
                    tv_number.setText(formatTwoDigits("" + (position + 1)));

                    // Without a storage path, the first banner falls back to home_top1 and every
                    // later one to home_top2.
                    if (StringUtil.isEmpty(model.getStoragePath())) {
                        if (position == 0) {
                            Glide.with(getActivity()).load(R.drawable.home_top1).into(iv_top_view);
                        } else {
                            Glide.with(getActivity()).load(R.drawable.home_top2).into(iv_top_view);
                        }

                    } else {
                        ImageLoadUtil.loadBannerImage(model.getStoragePath(), iv_top_view);
                    }

                }
            }
        });

        // Both special-event views share onClick, which picks list entry 0 or 1 by view id.
        binding.specialEventA.setOnClickListener(this);
        binding.specialEventB.setOnClickListener(this);
    }

    /**
     * A null or empty list leaves the current tab pager untouched; otherwise the adapter and tab
     * titles are replaced together, so tab i always matches fragment i.
     */
    private void setupFunctionPager(List<HomeFunctionBean> types) {
        if (null != types && !types.isEmpty()) {
            childFragments = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (HomeFunctionBean module : types) {
                childFragments.add(HomeChildContentFragment.newInstance(module.getId()));
                titles.add(StringUtil.getString(module.getServiceTitle()));
            }

            pagerAdapter = new HomeChildViewPageAdapter(childFragments, getChildFragmentManager());
            binding.homeViewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the tab count, so every tab fragment is kept alive once
            // created instead of being recreated on swipe.
            binding.homeViewPager.setOffscreenPageLimit(childFragments.size());

            binding.tabLayout.setViewPager(binding.homeViewPager);
            // Titles are applied after the pager is attached, with tab 0 selected.
            binding.tabLayout.setTitles(titles.toArray(new String[0]), 0);
        }

    }


    /**
     * Acts only when the result is RESULT_OK with a non-null intent; the HmsScan is read from the
     * "SCAN_RESULT" extra and success is only reported by a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 identifies the scan result carrying an HmsScan.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {

                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan != null) {
                    String qrCodeContent = hmsScan.originalValue;

                    UiUtil.toast("扫描成功");
                }
            }
        }
    }

    /**
     * Special-event clicks need no login; every other id falls to the default branch, which checks
     * login before scan or pay.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_special_event_a:
                if (null != specialEvents && !specialEvents.isEmpty()) {
                    openSpecialEvent(specialEvents.get(0));
                }
                break;
            case R.id.iv_special_event_b:
                if (null != specialEvents && specialEvents.size() >= 2) {
                    openSpecialEvent(specialEvents.get(1));
                }
                break;
            default:
                //是否已经登录过,如果没有则跳转到登录页
                if (!UserInfoManager.isLoggedIn()) {
                    RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                    return;
                }

                switch (view.getId()) {
                    case R.id.home_scan_rl:
                        // Progress is shown before the asynchronous card query and dismissed in
                        // that query's success or failure callback.
                        showProgress();
                        // Type 0 means scan; type 1 here, like any non-zero type, means pay.
                        checkCameraPermission(0);
                        break;
                    case R.id.home_pay_rl:
                        showProgress();
                        checkCameraPermission(1);
                        break;
                    default:
                        break;

                }

                break;

        }
    }

    /**
     * Unregistering here matches registration in onCreateView, so events stop reaching a fragment
     * whose views are gone.
     */
    @Override
    public void onDestroyView() {
        LogUtil.e(TAG, "onDestroyView");
        super.onDestroyView();
        EventManager.unregister(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtil.e(TAG, "onDetach");
        super.onDetach();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e(TAG, "onHiddenChanged = " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");

    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            dismissLoading();
            binding.swipeRefreshLayout.setRefreshing(false);
            //加载错误
            binding.hnErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(int code, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        UiUtil.toast("关注成功");

    }

    private void setupViews() {

    }

    /**
     * FragmentStatePagerAdapter over lists supplied by the caller; showHomeData builds a new one
     * for every refresh of the service grid.
     */
    public static class HomePagerAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public HomePagerAdapter(List<String> titles, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            // The caller's list references replace the empty defaults.
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // No bounds check; positions come from the pager and stay below getCount.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles.get(position);
        }
    }


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Left-pads a one-character string with "0": "7" becomes "07", "12" stays "12", "123" stays
     * "123", and an empty value returns "01".
     */
    private String formatTwoDigits(String position) {
        if (StringUtil.isEmpty(position)) {
            return "01";
        }
        String str = "";
        if (position.length() == 1) {
            str = "0" + position;
        } else {
            str = "" + position;
        }
        return str;
    }


    /**
     * dismissLoading runs before the guard, so progress is cleared even when the activity is gone
     * or the bean is null.
     */
    @Override
    public void showHomeData(HomeDataBean homeDataBean, boolean isCache) {
        dismissLoading();
        if (getActivity() == null || getActivity().isFinishing() || homeDataBean == null) {
            return;
        }
        //显示导航页面
        setupFunctionPager(homeDataBean.getWaterfallTypes());

        ArrayList<String> titles = new ArrayList<>();
        new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The error layout is hidden and the news bar made visible on each call, so their final
        // state reflects only this data set.
        binding.hnErrorLayout.setVisibility(View.GONE);
        binding.childHeadBinding.homeOperation.setVisibility(View.VISIBLE);
        binding.swipeRefreshLayout.setRefreshing(false);
        if (null != homeDataBean.getServices() && null != homeDataBean.getServices().getAllData() &&
                !homeDataBean.getServices().getAllData().isEmpty()) {
            // The service grid is shown only for a non-empty list and hidden otherwise.
            binding.childHeadBinding.functionViewPager.setVisibility(View.VISIBLE);
            //根据服务列表的数量，确定分页比例
            if (homeDataBean.getServices().getAllData().size() <= numRows) {
                //设置每页一行显示
                numColumns = 1;
            } else {
                //设置每页两行显示
                numColumns = 2;
            }
            // n is the number of service items per page. numColumns is set to 1 for up to numRows
            // items and to 2 otherwise on every call. With 10 items and numRows 4, numColumns is 2,
            // so n = 8.
            int n = numColumns * numRows;
            //计算页数
            int pageCount = (int) Math.ceil(homeDataBean.getServices().getAllData().size() * 1.0 / n);
            // The service list must be an ArrayList at runtime for this cast to succeed.
            ArrayList<HomeServiceDTO> pageData = (ArrayList<HomeServiceDTO>) homeDataBean.getServices().getAllData();
            // With 10 items and n = 8, pageCount is ceil(10/8) = 2; page 0 takes 8 items because
            // 10 > 8, and page 1 takes 10 - 8 = 2 because 10 > 16 is false, so the sublists are
            // [0,8) and [8,10). With 3 items, n is 4 and the single page holds 3.
            for (int i = 0; i < pageCount; i++) {
                int page_itemCount = 0;
                // 每页剩余个数大于n个，每页显示n个，小于则显示剩余个数，生成子View
                if (pageData.size() > (i + 1) * n) {
                    page_itemCount = n;
                } else {
                    page_itemCount = pageData.size() - (i * n);
                }
                //通过FromIndex到toIndex获得每页的子view
                List<HomeServiceDTO> itemList = pageData.subList(i * n, i * n + page_itemCount);
                // The sublist is copied into a new ArrayList, so the page fragment does not hold a
                // view backed by the bean's list.
                FunctionFragment functionFragment = FunctionFragment.newInstance(i, new ArrayList<>(itemList), numRows);
                fragments.add(functionFragment);
            }
            // 设置adapter
            HomePagerAdapter homePagerAdapter = new HomePagerAdapter(titles, fragments, this.getChildFragmentManager());
            binding.childHeadBinding.functionViewPager.setAdapter(homePagerAdapter);
            // All grid pages stay alive in the pager, matching the choice made for the tab pager.
            binding.childHeadBinding.functionViewPager.setOffscreenPageLimit(pageCount);
            // Each data load resets the grid to its first page.
            binding.childHeadBinding.functionViewPager.setCurrentItem(0);
        } else {
            binding.childHeadBinding.functionViewPager.setVisibility(View.GONE);
        }

        //绑定新闻view
        if (null != homeDataBean.getNews() && !homeDataBean.getNews().isEmpty()) {
            //新闻头条
            binding.childHeadBinding.homeOperation.setValues(homeDataBean.getNews());
        } else {
            // The news bar was made visible above; it is hidden again here when there are no news
            // items.
            binding.childHeadBinding.homeOperation.setVisibility(View.GONE);
        }
        //绑定轮播图
        if (null != homeDataBean.getTopBanners() && !homeDataBean.getTopBanners().isEmpty()) {
            // With a null or empty banner list nothing is changed, so banners from an earlier load
            // stay on screen.
            binding.childHeadBinding.banner.setVisibility(View.VISIBLE);
            binding.childHeadBinding.banner.setData(R.layout.home_banner_item, homeDataBean.getTopBanners(), null);
        }

        // Stored before binding so onClick routes taps to the same events whose images are shown.
        specialEvents = homeDataBean.getSpecialEvents();
        //绑定特色活动
        if (null != specialEvents && !specialEvents.isEmpty()) {
            // Two images share the row with three 10dp gaps, e.g. a 1080px screen at density 3
            // gives (1080 - 3 * 30) / 2 = 495px per image.
            int maxWidth = (UiUtil.getScreenWidth() - UiUtil.dip2px(10.0F) * 3) / 2;

            binding.llSpecialEvent.setVisibility(View.VISIBLE);

            // Once loaded, the image is scaled to maxWidth and the callback copies the resulting
            // height into the view's layout params.
            ImageLoadUtil.loadScaleImageWithWidth(specialEvents.get(0).getImg(), binding.specialEventA, maxWidth, R.drawable.banner_comm_photo,
                    R.drawable.banner_comm_photo, R.drawable.banner_comm_photo, (width1, height) -> binding.specialEventA.getLayoutParams().height = height);


            if (specialEvents.size() > 1) {
                binding.specialEventB.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadScaleImageWithWidth(specialEvents.get(1).getImg(), binding.specialEventB, maxWidth, R.drawable.banner_comm_photo,
                        R.drawable.banner_comm_photo, R.drawable.banner_comm_photo, (width12, height) -> binding.specialEventB.getLayoutParams().height = height);
            } else {
                // INVISIBLE rather than GONE keeps the second slot's space in the row when only
                // one event exists.
                binding.specialEventB.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.llSpecialEvent.setVisibility(View.GONE);
        }
    }

    /**
     * The flow list itself is not bound; the call only clears the progress indicator while the
     * activity is alive.
     */
    @Override
    public void showFlowList(List<ServiceNoFlowVo> dataList, boolean isCache) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        dismissLoading();
    }

    /**
     * Public entry point for a fresh network load without a pull-to-refresh gesture; nothing
     * happens before the presenter exists.
     */
    public void refreshData() {
        if (null != presenter) {
            presenter.loadHomeData();
        }
    }


    private void bindOrganNum(HomeOrganNum data) {
    }

    /**
     * Sends a POST with an empty XML-typed body, parses the JSON reply into HomeOrganNum and hands
     * it to bindOrganNum on the UI thread; failures hand over null.
     */
    private void loadOrganCount() {
        // 设置请求体和媒体类型
        MediaType mediaType = MediaType.parse("application/xml; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, "");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://service.example/funoapi/statistics/mapCount/getOrganAndMemberCount")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> bindOrganNum(null));
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                try {
                    // The body is parsed by org.json and serialized again before fastjson maps it;
                    // a parse error in either step goes to the catch block and yields null.
                    String resultStr = new JSONObject(response.body().string()).toString();
                    HomeOrganNum str = JSON.parseObject(resultStr, HomeOrganNum.class);
                    getActivity().runOnUiThread(() -> bindOrganNum(str));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> bindOrganNum(null));
                }
            }
        });
    }

    /**
     * Does nothing for logged-out users; the request runs on RequestManager's thread pool and its
     * result is observed on the main thread.
     */
    private void refreshUserInfo() {
        //已登录用户，获取一遍最新的userInfo数据
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }

        RequestManager.getInstance().createRequestService(UserApi.class).getUserInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserBean>(AppConstants.ApiAction.GET_USER_INFO.value) {
                    @Override
                    public void onSuccess(UserBean result) {
                        // The fetched user is stored only while the activity is alive.
                        if (null != result && getActivity() != null && !getActivity().isFinishing()) {
                            UserInfoManager.setCurrentUser(result);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only failure code 5000 has an effect: the user is logged out, and the
                        // login screen opens if the activity is still alive. Other failures are
                        // ignored.
                        if (code == 5000) {
                            UserInfoManager.logout2(BaseApplication.getInstance());
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                //跳转到登录界面
                                RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                            }
                        }
                    }
                });

    }

    private void showBindCardDialog() {
        // On confirm, a user whose isPwd is false is sent to set a payment password first (mode
        // 1); otherwise, including when no user is stored, the add-bank screen opens.
        Dialog alertDialog = ConfirmDialog.create(getActivity(), "您还未绑定银行卡，绑卡后可完成支付", "取消", "确定", new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                UserBean userBean = UserInfoManager.getCurrentUser();
                if (null != userBean && !userBean.isPwd()) {
                    startActivity(PaySetPwdActivity.createIntent(getActivity(), 1));
                } else {
                    UiUtil.startActivity(getActivity(), AddBankActivity.class);
                }
            }


            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        });
        // The dialog is always created but shown only while the activity is alive.
        if (null != getActivity() && !getActivity().isFinishing()) {
            alertDialog.show();
        }
    }


    /**
     * 查询银行卡，有卡时申请相机权限，无卡时提示绑卡
     *
     * @param type 0 扫一扫，其它为付款
     */
    public void checkCameraPermission(int type) {
        // Asks the card list endpoint with isCheck set to true; a non-empty result means at least
        // one card is bound.
        Map<String, Object> params = new HashMap<>();
        params.put("isCheck", true);


        RequestManager.getInstance().createRequestService(QrcApi.class).getAppList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PayCardBean>>(AppConstants.ApiAction.GET_MOBILE_BY_ID.value) {
                    @Override
                    public void onSuccess(List<PayCardBean> payCardBeans) {
                        //判断页面状态
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        //取消进度框
                        dismissLoading();
                        // With at least one card, the camera permission dialog is shown and its
                        // callback starts scan or pay for the requested type; an empty or null
                        // list leads to the bind-card dialog.
                        if (null != payCardBeans && payCardBeans.size() > 0) {

                            //使用包装弹框
                            PermissionRequestBuild.createPermissionRequestDialog(getActivity(), "您好，后续操作需要向您申请访问相机权限，使用扫一扫功能。如需访问，请前往系统设置页面启用权限。", result -> {
                                startScanOrPay(type);
                            }, com.yanzhenjie.permission.runtime.Permission.Group.CAMERA);

                        } else {
                            showBindCardDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The base observer handles the failure first, then the progress indicator
                        // is dismissed.
                        super.onFail(code, msg);
                        //取消进度框
                        dismissLoading();
                    }

                });

    }

    /**
     * 扫一扫和付款
     *
     * @param type 0 扫一扫，其它为付款
     */
    private void startScanOrPay(int type) {
        //扫一扫
        if (type == 0) {
            // Type 0 opens the scanner; every other type goes to payment.
            UiUtil.startActivity(getActivity(), ScanActivity.class);
        } else {
            UserBean userBean = UserInfoManager.getCurrentUser();
            //需要校验支付密码
            if (null != userBean && userBean.checkPayPwd == 1) {
                CustomPayBottomDialog.Builder.with(CheckPayPasswordDialogFragment.newInstance(HomeFragment.class.getSimpleName(), new ActionHandler() {
                                    @Override
                                    public void onError(String errMsg) {

                                        //判断页面状态
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }


                                        startActivity(PayQRCodeActivity.getStartIntentWithPassword(getActivity(), errMsg));

                                    }
                                })).setTitle("输入支付密码")
                        .setCancelable(false)
                        .build()
                        .show(((BaseActivity) getActivity()));
            } else {
                // Without the password requirement, or with no stored user, the QR screen opens
                // with an empty password.
                startActivity(PayQRCodeActivity.getStartIntentWithPassword(getActivity(), ""));
            }
        }
    }


    /**
     * Uses the same routing rules as the banner click, but always passes an empty title and hides
     * the title bar.
     */
    private void openSpecialEvent(HomeSpecialEventDTO model) {
        if (model != null && !StringUtil.isEmpty(model.getServiceHallType())) {

            String skipUrl = "";
            if (StringUtil.getString(model.getServiceHallType()).equals("web")
                    || StringUtil.getString(model.getServiceHallType()).equals("webCache")) {
                if (!StringUtil.isEmpty(model.getParameter()) && model.getParameter().equals("joinUnionWeb")) {
                    //未登录，跳转到登陆页面
                    if (!UserInfoManager.isLoggedIn()) {
                        //跳转到登录页面后重新初始化
                        RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                        return;
                    }
                    skipUrl = StringUtil.getString(model.getUrl() + UserInfoManager.getAppToken(getActivity()));

                } else {
                    skipUrl = StringUtil.getString(model.getUrl());
                }

            } else {
                skipUrl = StringUtil.getString(model.getParameter());
            }
            RouteActivityUtil.redirectActivity(getActivity(), StringUtil.getString(model.getServiceHallType()),
                    skipUrl, "", false);
        }
    }

    /**
     * 事件中心事件
     */
    @Subscribe
    public void fragmentChangeListenerEvent(MainActivityFragmentChangeListenerEvent event) {
        // Delivered only while registered with EventManager, from onCreateView to onDestroyView;
        // events with a negative index are ignored.
        if (null != event && event.getIndext() > -1) {
            int position = event.getIndext();


        }
    }
}
