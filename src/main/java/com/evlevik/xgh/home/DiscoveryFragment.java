/*
 * Drives a home discovery page: it loads one bundle of service data and renders a banner, a grid
 * of functions and a list of hot activities with tabs, and pull-to-refresh reloads that data along
 * with the user profile. Banner and grid taps share one routing rule that picks the target from a
 * hall type, a URL and a parameter. The scan and pay buttons need a login, then ask the card list
 * API whether a card is bound before opening the scanner, the pay-code screen or a bind-card
 * prompt. onCreateView runs setup in a fixed order (bind views, status bar and header, adapters,
 * listeners, first load), because each step uses what the one before it built. renderServiceData
 * and the tab listener share activityList, and initStatusBar and the pull listener share
 * headHeight and headLayoutParams.
 */
package com.evlevik.xgh.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import com.evlevik.xgh.R;
import app.constants.UserInfoManager;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import app.dialog.ConfirmDialog;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.MainActivityFragmentChangeListenerEvent;
import com.evlevik.xgh.home.adapter.ServiceFunctionViewAdapter;
import com.evlevik.xgh.home.adapter.ServiceItemViewAdapter;
import app.network.api.HomeApi;
import com.evlevik.xgh.home.bean.HomeFunctionBean;
import com.evlevik.xgh.home.bean.ServiceDataBean;
import com.evlevik.xgh.home.other.HotActivityActivity;
import app.login.api.UserApi;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.pay.activity.AddBankActivity;
import com.evlevik.xgh.pay.activity.MineIntegralActivity;
import com.evlevik.xgh.pay.activity.MyCouponsListActivity;
import com.evlevik.xgh.pay.activity.PayQRCodeActivity;
import com.evlevik.xgh.pay.activity.PaySetPwdActivity;
import com.evlevik.xgh.pay.activity.ScanActivity;
import app.api.service.QrcApi;
import pay.bean.PayCardBean;
import app.api.model.ActionHandler;
import com.evlevik.xgh.pay.dialog.CheckPayPasswordDialogFragment;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.evlevik.xgh.widget.bean.TabTitleBean;
import com.evlevik.xgh.widget.custombottomdialog.CustomPayBottomDialog;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import tab.model.OnTabSelectListener;
import tab.model.TabEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.ml.scan.HmsScan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are injected by ButterKnife in onCreateView, so every view field is null until then.
 */
public class DiscoveryFragment extends BaseFragment {

    @BindView(R.id.content_view)
    public View contentView;
    @BindView(R.id.banner_top)
    public Banner bannerTop;

    @BindView(R.id.functionGrid_title)
    public View functionGrid_title;
    @BindView(R.id.functionGrid)
    public RecyclerView functionGrid;

    @BindView(R.id.swipeRefreshLayout)
    public HnSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.servers_hnErrorLayout)
    public HnErrorLayout hnErrorLayout;

    @BindView(R.id.top_headbg)
    public ImageView pullImageHead;

    @BindView(R.id.servers_statusBar)
    public View statusBar;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.title_layout)
    public View title_layout;

    @BindView(R.id.ctl_tab)
    public CommonTabLayout commonTabLayout;

    @BindView(R.id.service_item_rv)
    public RecyclerView serviceRv;

    public final int defaultPage = 1;

    /**
     * Tab titles for the hot-activity tabs, cleared and rebuilt on every render.
     */
    public ArrayList<TabEntity> tabTitles = new ArrayList<>();
    public ServiceFunctionViewAdapter serviceFunctionAdapter;

    public ServiceItemViewAdapter serviceItemAdapter;

    /**
     * Set in onCreateView and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Layout params of the header image, reused by the pull listener so it does not fetch them on
     * every pull event.
     */
    public RelativeLayout.LayoutParams headLayoutParams;

    /**
     * Resting height of the header image in pixels; pulling only ever grows the image from this
     * base.
     */
    public int headHeight;

    public ImmersionBar immersionBar;

    /**
     * Replaced by the server list on every render, so it may become null when the response has no
     * activities.
     */
    public List<ServiceDataBean.ServiceActivityDTO> activityList = new ArrayList<>();

    public static DiscoveryFragment newInstance() {
        DiscoveryFragment fragment = new DiscoveryFragment();
        return fragment;
    }

    /**
     * Refreshes the cached user profile. It is skipped when no user is logged in, so a logged-out
     * refresh sends no request.
     */
    private void loadUserInfo() {
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        UserApi api = RequestManager.getInstance().createRequestService(UserApi.class);
        api.getUserInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserBean>(AppConstants.ApiAction.GET_USER_INFO.value) {

                    @Override
                    public void onSuccess(UserBean result) {
                        // The response can arrive after the fragment has left its activity, so the
                        // profile is only stored while the host is still alive.
                        if (result == null || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        UserInfoManager.setCurrentUser(result);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Only code 5000 is handled here. It clears the session and sends the user
                        // to login; other codes are ignored, and super.onFail is not called.
                        if (code == 5000) {
                            // Logout runs even when the activity is gone, and only the redirect
                            // needs a live activity.
                            UserInfoManager.logout2(BaseApplication.getInstance());
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                        }
                    }
                });
    }

    /**
     * Needs serviceFunctionAdapter from getIntentData and the bound views; called before them, it
     * throws a NullPointerException.
     */
    private void initListeners() {
        serviceFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeFunctionBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<HomeFunctionBean, ? extends BaseViewHolder> baseQuickAdapter,
                                    View view, int position) {
                // Items with no hall type are ignored. For "web" or "webCache" the target is the
                // item URL, and for any other type it is the item parameter.
                HomeFunctionBean transferServiceBean = baseQuickAdapter.getItem(position);
                if (transferServiceBean != null && !StringUtil.isEmpty(transferServiceBean.getServiceHallType())) {
                    String url = "";
                    if (StringUtil.getString(transferServiceBean.getServiceHallType()).equals("web") || StringUtil.getString(transferServiceBean.getServiceHallType()).equals("webCache")) {
                        if (!StringUtil.isEmpty(transferServiceBean.getParameter()) && transferServiceBean.getParameter().equals("joinUnionWeb")) {
                            //加入联盟的web，需要拼接appToken
                            if (!UserInfoManager.isLoggedIn()) {
                                RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                                return;
                            }
                            // Example: URL "base" and token "T1" give "baseT1". A logged-out user
                            // is sent to login instead, and nothing else opens.
                            url = StringUtil.getString(transferServiceBean.getUrl() + UserInfoManager.getAppToken(getActivity()));
                        } else {
                            url = StringUtil.getString(transferServiceBean.getUrl());
                        }
                    } else {
                        url = StringUtil.getString(transferServiceBean.getParameter());
                    }
                    // The router gets the hall type, the target chosen above, the title and the
                    // show-title flag.
                    RouteActivityUtil.redirectActivity(getActivity(), StringUtil.getString(transferServiceBean.getServiceHallType()), url,
                            transferServiceBean.getServiceTitle(), transferServiceBean.isShowTitle());
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull reloads both the page data and the user profile. Its spinner is stopped
                // in loadSaleInfo's callbacks.
                loadSaleInfo();
                loadUserInfo();
            }

            @Override
            public void onLoadMore2() {

            }
        });


        //设置广告条的数据和适配器
        bannerTop.setAdapter(new Banner.Adapter<View, ServiceDataBean.ServiceBannerDTO>() {
            // The item layout passed in renderServiceData must hold a banner_image view. An empty
            // storage path skips loading but still keeps the slide.
            @Override
            public void fillBannerItem(Banner banner, View itemView, ServiceDataBean.ServiceBannerDTO model, int position) {
                if (model != null) {
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.banner_image);
                    if (!StringUtil.isEmpty(model.getStoragePath())) {
                        ImageLoadUtil.loadBannerImage(model.getStoragePath(), imageView);
                    }
                }
            }
        });


        // Banner taps follow the same routing rule as grid items, including the token appended for
        // "joinUnionWeb".
        bannerTop.setDelegate(new Banner.Delegate<View, ServiceDataBean.ServiceBannerDTO>() {
            @Override
            public void onBannerItemClick(Banner banner, View itemView, ServiceDataBean.ServiceBannerDTO model, int position) {
                if (model != null && !StringUtil.isEmpty(model.getServiceHallType())) {
                    String url = "";
                    if (StringUtil.getString(model.getServiceHallType()).equals("web") || StringUtil.getString(model.getServiceHallType()).equals("webCache")) {
                        if (!StringUtil.isEmpty(model.getParameter()) && model.getParameter().equals("joinUnionWeb")) {
                            //加入联盟的web，需要拼接appToken
                            if (!UserInfoManager.isLoggedIn()) {
                                RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                                return;
                            }
                            url = StringUtil.getString(model.getUrl() + UserInfoManager.getAppToken(getActivity()));
                        } else {
                            url = StringUtil.getString(model.getUrl());
                        }
                    } else {
                        url = StringUtil.getString(model.getParameter());
                    }
                    RouteActivityUtil.redirectActivity(getActivity(), StringUtil.getString(model.getServiceHallType()), url,
                            model.getServiceTitle(), model.isShowTitle());
                }
            }
        });


        // Stretches the header image by the pull distance, so it seems to grow as the page is
        // dragged down.
        swipeRefreshLayout.setonHnPullDistanceListener(new HnSwipeRefreshLayout.OnPullDistanceListener() {
            @Override
            public void onPullDistance(int distance) {
                if (pullImageHead == null) {
                    return;
                }
                // Normally already set by initStatusBar; this fetch covers the case where it is
                // still null.
                if (headLayoutParams == null) {
                    headLayoutParams = (RelativeLayout.LayoutParams) pullImageHead.getLayoutParams();
                }
                // Only true when distance >= 0. Example: headHeight 500 and distance 40 give a
                // height of 540, and a negative distance leaves the image as it is.
                if (headHeight + distance >= headHeight) {
                    headLayoutParams.height = headHeight + distance;
                    pullImageHead.setLayoutParams(headLayoutParams);
                }
            }

        });
    }

    /**
     * Sizes the status-bar spacer and the header image. It must run after binding and before any
     * pull event, since the pull listener grows the image from headHeight.
     */
    private void initStatusBar() {
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.height = UiUtil.getStatusBarHeight();

            // On API 22, a device whose model string is "vivo X7" gets a black spacer background.
            // Other devices keep the layout's background.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                //vivo x7
                if (DeviceUtil.getBuildModel().equals("vivo X7")) {
                    statusBar.setBackgroundResource(R.color.black);
                }
            }
        } else {
            // Before KitKat the spacer takes no space.
            params.height = 0;
        }

        statusBar.setLayoutParams(params);


        // 获取 headHeight
        headHeight = UiUtil.dip2px(140) + UiUtil.getStatusBarHeight();
        headLayoutParams = (RelativeLayout.LayoutParams) pullImageHead.getLayoutParams();
        headLayoutParams.height = headHeight;
        pullImageHead.setLayoutParams(headLayoutParams);

        // Uses the activity field of the base fragment, so the host must be attached when
        // onCreateView runs.
        immersionBar = ImmersionBar.with(activity);
        immersionBar.init();


    }

    /**
     * Left empty; view setup happens in getIntentData and initStatusBar, which onCreateView calls.
     */
    @Override
    public void initView() {
    }

    /**
     * 刷新页面UI
     */
    private void renderServiceData(ServiceDataBean dataBean) {
        contentView.setVisibility(View.VISIBLE);
        hnErrorLayout.setVisibility(View.GONE);
        //---广告条
        List<ServiceDataBean.ServiceBannerDTO> serviceBannerList = dataBean.getServiceBanner();
        if (serviceBannerList != null && serviceBannerList.size() > 0) {
            bannerTop.setData(R.layout.home_banner_item, serviceBannerList, null);
            bannerTop.setVisibility(View.VISIBLE);
        } else {
            bannerTop.setVisibility(View.GONE);
        }
        //---主要业务
        List<HomeFunctionBean> memberService = dataBean.getMemberService();
        if (memberService != null && memberService.size() > 0) {
            serviceFunctionAdapter.setNewData(memberService);
            functionGrid.setVisibility(View.VISIBLE);
        } else {
            functionGrid.setVisibility(View.GONE);
        }

        // The old list is dropped. A null here also makes later tab reselects do nothing.
        activityList = dataBean.getServiceActivity();

        //---热门活动

        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        } else {
            tabTitles.clear();
        }

        if (activityList != null && activityList.size() > 0) {
            for (int i = 0; i < activityList.size(); i++) {
                ServiceDataBean.ServiceActivityDTO serviceActivityDTO = activityList.get(i);
                // A null entry returns from the whole method. Tab data, the activity list and the
                // isHide check below are then left untouched for this render.
                if (serviceActivityDTO == null) {
                    return;
                }
                tabTitles.add(new TabTitleBean(serviceActivityDTO.getServiceTitle()));
            }
            // The first tab is selected after every render, whatever tab was chosen before.
            commonTabLayout.setTabData(tabTitles);
            commonTabLayout.setCurrentTab(0);
            commonTabLayout.setVisibility(View.VISIBLE);
            serviceRv.setVisibility(View.VISIBLE);
            if (activityList.get(0) != null) {
                // The adapter gets the full list, not only the entry of the selected tab.
                serviceItemAdapter.setNewData(activityList);
            }
        } else {
            serviceRv.setVisibility(View.GONE);
            commonTabLayout.setVisibility(View.GONE);
        }


        // isHide 1 hides the grid even when memberService has items. Any other value shows the
        // title but keeps the grid visibility set above.
        if (dataBean.isHide == 1) {
            functionGrid_title.setVisibility(View.GONE);
            functionGrid.setVisibility(View.GONE);
        } else {
            functionGrid_title.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Delivered through the EventManager registration made in onCreateView. Events with a negative
     * index are ignored.
     */
    @Subscribe
    public void fragmentChangeListenerEvent(MainActivityFragmentChangeListenerEvent event) {
        if (event != null && event.getIndext() > -1) {
            int position = event.getIndext();


        }
    }


    /**
     * Shows progress and starts the first load; loadSaleInfo's callbacks dismiss the progress. It
     * then installs the tab listener.
     */
    @Override
    public void initPresenter() {
        showProgress();
        //获取首页热销信息
        loadSaleInfo();


        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // Selecting a tab changes nothing, and only a reselect reloads the list. An index
                // past the end (for example position 3 with two activities) throws inside get and
                // is caught here.
                try {
                    if (activityList != null && activityList.size() > 0 && activityList.get(position) != null) {
                        serviceItemAdapter.setNewData(activityList);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getIntentData() {
        // Builds layout managers and adapters, whatever its name suggests. Functions are laid out
        // five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        functionGrid.setLayoutManager(gridLayoutManager);
        functionGrid.setHasFixedSize(true);
        functionGrid.setFocusable(false);


        serviceRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceRv.setFocusable(false);

        serviceFunctionAdapter = new ServiceFunctionViewAdapter();
        serviceItemAdapter = new ServiceItemViewAdapter();
        functionGrid.setAdapter(serviceFunctionAdapter);
        // The grid sits inside the NestedScrollView, so it does not run its own nested scrolling.
        functionGrid.setNestedScrollingEnabled(false);

        serviceRv.setAdapter(serviceItemAdapter);
    }

    @Override
    public void onDestroy() {
        // Unbinds the views and cancels pending requests by the tags that loadSaleInfo and
        // checkPayOrScan register.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.SALE_INFO_TAG.value);
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.GET_MOBILE_BY_ID.value);
    }

    @OnClick({R.id.home_scan_rl, R.id.home_pay_rl, R.id.home_coupon_rl, R.id.home_integral_rl, R.id.more_s})
    public void onClick(View view) {
        // All five buttons require a login. A logged-out tap goes only to the login screen.
        if (!UserInfoManager.isLoggedIn()) {
            RouteActivityUtil.redirectActivity(getActivity(), "login", null);
            return;
        }
        switch (view.getId()) {


            case R.id.home_scan_rl:
                //点击扫一扫
                showProgress();
                checkPayOrScan(0);
                break;
            case R.id.home_pay_rl:

                checkPayOrScan(1);
                //点击支付
                break;
            case R.id.home_coupon_rl:
                //点击优惠券
                UiUtil.startActivity(getActivity(), MyCouponsListActivity.class);
                break;
            case R.id.home_integral_rl:
                //点击积分
                UiUtil.startActivity(getActivity(), MineIntegralActivity.class);
                break;
            case R.id.more_s:
                //跳转至活动页面
                UiUtil.startActivity(getActivity(), HotActivityActivity.class);
                break;
        }
    }

    //<editor-fold defaultstate="collapsed" desc="接口">

    /**
     * 获取首页热销信息
     */
    public void loadSaleInfo() {
        // The SALE_INFO_TAG tag lets onDestroy cancel this request.
        HomeApi api = RequestManager.getInstance().createRequestService(HomeApi.class);
        api.fetchServiceVo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ServiceDataBean>(AppConstants.ApiAction.SALE_INFO_TAG.value) {

                    @Override
                    public void onSuccess(ServiceDataBean result) {
                        // If the fragment is gone, it returns before dismissLoading, so the
                        // progress is only cleared while the page is alive.
                        if (getActivity() == null || getActivity().isFinishing() || swipeRefreshLayout == null) {
                            return;
                        }
                        dismissLoading();
                        swipeRefreshLayout.setRefreshing(false);
                        // A null body counts as a failure and shows the error layout instead of
                        // the content.
                        if (result != null) {
                            renderServiceData(result);
                        } else {
                            contentView.setVisibility(View.GONE);
                            hnErrorLayout.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Loading is dismissed before the liveness check here, unlike in
                        // onSuccess. The views are only touched while the activity is alive.
                        super.onFail(code, msg);
                        dismissLoading();
                        if (getActivity() == null || getActivity().isFinishing() || swipeRefreshLayout == null) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        contentView.setVisibility(View.GONE);
                        hnErrorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="其他">

    /**
     * 检查是否设置了业务权限,并给予提示
     *
     * @param FLAG 0-->扫描  1-->支付
     */
    public void checkPayOrScan(final int FLAG) {
        // Asks for the user's cards with isCheck set to true. A non-empty list means the user may
        // scan or pay.
        Map<String, Object> map = new HashMap<>();
        map.put("isCheck", true);
        QrcApi api = RequestManager.getInstance().createRequestService(QrcApi.class);
        api.getAppList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PayCardBean>>(AppConstants.ApiAction.GET_MOBILE_BY_ID.value) {

                    @Override
                    public void onSuccess(List<PayCardBean> result) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dismissLoading();


                        if (result != null && result.size() > 0) {
                            // FLAG 0 opens the scanner, and any other value takes the pay path.
                            if (FLAG == 0) {
                                //点击扫一扫
                                UiUtil.startActivity(getActivity(), ScanActivity.class);
                            } else {
                                //点击支付
                                UserBean userBean = UserInfoManager.getCurrentUser();
                                // A checkPayPwd of 1 asks for the pay password first. Any other
                                // value, or no cached user, opens the pay code with an empty
                                // password.
                                if (userBean != null && userBean.checkPayPwd == 1) {
                                    // The string the dialog delivers to onError is handed to
                                    // PayQRCodeActivity as its password argument.
                                    CheckPayPasswordDialogFragment fragment = CheckPayPasswordDialogFragment.newInstance(getClass().getSimpleName(), new ActionHandler() {
                                        @Override
                                        public void onError(String msg) {
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                return;
                                            }
                                            startActivity(PayQRCodeActivity.getStartIntentWithPassword(getActivity(), msg));
                                        }
                                    });
                                    // The dialog cannot be cancelled, and showing it casts the
                                    // host to BaseActivity, so any other host type throws a
                                    // ClassCastException.
                                    CustomPayBottomDialog.Builder.create(fragment)
                                            .setTitle("输入支付密码")
                                            .setCancelable(false)
                                            .build()
                                            .show((BaseActivity) getActivity());
                                } else {
                                    //跳转到支付码页面，这里先传个空
                                    startActivity(PayQRCodeActivity.getStartIntentWithPassword(getActivity(), ""));
                                }
                            }
                        } else {
                            // A null or empty card list means no card is bound, so the user is
                            // prompted to bind one.
                            showBindCardDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure only clears the progress, and no screen opens.
                        super.onFail(code, msg);
                        dismissLoading();


                    }
                });
    }

    /**
     * Builds the bind-card prompt. On confirm, a user known to have no pay password goes to set
     * one first (mode 1); everyone else, including a null cached user, goes straight to adding a
     * card.
     */
    private void showBindCardDialog() {
        Dialog dialog = ConfirmDialog.create(getActivity(),
                "您还未绑定银行卡，绑卡后可完成支付",
                "取消",
                "确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        UserBean userBean = UserInfoManager.getCurrentUser();

                        if (userBean != null && !userBean.isPwd()) {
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
        // The dialog is built first but shown only if the activity is still alive.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Request code 1 carries a scan result in the "SCAN_RESULT" extra. A non-null result only
        // shows a success toast.
        if (requestCode == 1) {
            //解析二维码返回的结果
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                String result = obj.originalValue;
                UiUtil.toast("扫描成功");
            }
        }
    }

    //</editor-fold>


    //<editor-fold defaultstate="collapsed" desc="初始化页面生命周期">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only logs; all setup happens in onCreateView.
        super.onCreate(savedInstanceState);
        LogUtil.e(tag, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e(tag, "onCreateView");
        long start = System.currentTimeMillis();
        rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Binding must come first, because initStatusBar and every later step read the injected
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // exists.
        EventManager.register(this);
        initStatusBar();
        // Adapters must exist before initListeners attaches to them and before initPresenter
        // starts the load that fills them.
        getIntentData();
        initListeners();
        initPresenter();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        LogUtil.e(tag, "onDestroyView");

        // The view binding stays in place until onDestroy, but the event registration ends here.
        super.onDestroyView();

        EventManager.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs; hiding or showing the fragment triggers no reload.
        super.onHiddenChanged(hidden);
        LogUtil.e(tag, "onHiddenChanged = " + hidden);
    }

    @Override
    public void onDetach() {
        LogUtil.e(tag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Pausing and resuming only log, and neither one refreshes data.
        super.onPause();
        LogUtil.e(tag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(tag, "onResume");
    }

    //</editor-fold>

}
