/*
 * Renders the account screen and routes its taps, switching between guest, logged-in non-member
 * and union-member layouts. onCreateView inflates the layout, binds the view fields with
 * ButterKnife, registers on the event bus and then calls getIntentData, which wires every tappable
 * view to the single onClick and draws the first state. onClick opens a feature activity or web
 * page per view id and sends logged-out users to LoginActivity for most rows. fetchUnionMemberCard
 * and fetchUserInfo refresh cached data in UserInfoManager, and updateLoginView redraws from that
 * cache. Event-bus subscribers and onResume trigger these refreshes or redraws when login, VIP or
 * user status changes.
 */
package com.evlevik.xgh.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.login.api.UserApi;
import app.share.ShareData;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.activity.RealNameVerifiedActivity;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.common.bean.AppVersionEntity;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.update.HnUpdateHelper;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.eventbus.CloseDialogEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.LoginStatusChangeEvent;
import com.evlevik.xgh.eventbus.MainActivitySwitchFragmentEvent;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.eventbus.VipStatusChangeEvent;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.evlevik.xgh.login.bean.UnionInfoBean;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.official.activity.OfficialCollectListActivity;
import com.evlevik.xgh.official.activity.OfficialFollowListActivity;
import com.evlevik.xgh.pay.activity.MineIntegralActivity;
import com.evlevik.xgh.pay.activity.MyBillListActivity;
import com.evlevik.xgh.pay.activity.MyCouponsListActivity;
import com.evlevik.xgh.pay.activity.PaySettingActivity;
import com.evlevik.xgh.share.ShareNewUtils;
import com.evlevik.xgh.userinfo.minesetting.BindWeChatSettingActivity;
import com.evlevik.xgh.userinfo.minesetting.FeedbackListActivity;
import com.evlevik.xgh.userinfo.minesetting.PersonalEditBindPhoneActivity;
import com.evlevik.xgh.userinfo.minesetting.PersonalForgetPwdActivity;
import com.evlevik.xgh.userinfo.minesetting.PersonalTestActivity;
import com.evlevik.xgh.userinfo.minesetting.SysSettingActivity;
import com.evlevik.xgh.userinfo.minesetting.UnionInfoActivity;
import com.evlevik.xgh.userinfo.minesetting.UserMemberShipCardActivity;
import com.evlevik.xgh.userinfo.minesetting.UserPersonInfoActivity;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PackageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.dalvetro.widget.image.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, so every wired view is told apart only by its id inside onClick;
 * what is shown depends on UserInfoManager's cached user and union card.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Takes no arguments; all displayed state comes from UserInfoManager and the network fetches
     * made once the view exists.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    public TextView titleTv;
    @BindView(R.id.register_user)
    public LinearLayout llRegisterUser;

    /**
     * Inflated root kept so getIntentData can look up views that have no bound field; onCreateView
     * sets it before getIntentData runs.
     */
    public View rootView9;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.log_reg)
    public TextView logReg;

    /**
     * Shown only to members, with text built as "NO." followed by the card's station number.
     */
    @BindView(R.id.member_card_num)
    public TextView memberNumTv;

    @BindView(R.id.home_scan_rl)
    public LinearLayout homeScanRl;
    @BindView(R.id.home_pay_rl)
    public LinearLayout homePayRl;
    @BindView(R.id.member_user)
    public LinearLayout llMemberUser;
    @BindView(R.id.auth_user)
    public LinearLayout llAuthUser;

    @BindView(R.id.qrcode_iv)
    public ImageView qrcodeIv;

    @BindView(R.id.mine_ll_1)
    public LinearLayout mineLL1;

    @BindView(R.id.mine_ll_2)
    public LinearLayout mineLL2;

    /**
     * Shown only to logged-in non-members; tapping it goes through the membership branch of
     * onClick.
     */
    @BindView(R.id.login_out_tips)
    public RelativeLayout loginOutTips;

    /**
     * Visible only in the guest layout and always opens LoginActivity when tapped.
     */
    @BindView(R.id.login_out_tv)
    public RelativeLayout loginOutTv;

    @BindView(R.id.tourist_user)
    public TextView tvTouristUser;    //游客身份

    @BindView(R.id.test_net_setting)
    public View net_setting;

    @BindView(R.id.vip_card_bg)
    public ImageView vipCardBg;
    @BindView(R.id.mine_collect)
    public View mineCollect;
    @BindView(R.id.mine_order)
    public View mineOrder;
    @BindView(R.id.share_item)
    public View shareItem;
    @BindView(R.id.sys_setting)
    public View sysSetting;
    @BindView(R.id.instructions_item)
    public View instructionsItem;
    @BindView(R.id.mine_pay)
    public View minePay;
    @BindView(R.id.feedback_item)
    public View feedbackItem;
    @BindView(R.id.mine_consumption_coupon)
    public View mineConsumptionCoupon;

    @BindView(R.id.mine_follow)
    public View mineFollow;
    @BindView(R.id.login_about_us)
    public View loginAboutUs;

    @BindView(R.id.user_avatar)
    public CircleImageView userAvatar;

    @BindView(R.id.bind_wechat)
    public View bindWechat;

    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.linear_yhxy)
    public LinearLayout linearYhxy;
    @BindView(R.id.linear_yszc)
    public LinearLayout linearYszc;
    @BindView(R.id.linear_yszc_jmb)
    public LinearLayout linearYszcJmb;
    @BindView(R.id.linear_update)
    public LinearLayout linearUpdate;
    @BindView(R.id.mine_update_phone_no)
    public View mineUpdatePhoneNo;
    @BindView(R.id.mine_update_psw)
    public View mineUpdatePsw;
    @BindView(R.id.mine_points)
    public View minePoints;

    @BindView(R.id.mine_msg)
    public View mineMsg;

    //联盟信息name
    @BindView(R.id.union_name)
    public TextView union_name;

    public GradientDrawable gradientDrawable;
    public boolean firstLoad = true;
    /**
     * Snapshot of UserInfoManager.getCurrentUser(), refreshed on each logged-in redraw; it may be
     * null, in which case the redraw skips the name, avatar and member rows.
     */
    public UserBean user;
    /**
     * Last known union card; null is handled in onClick the same way as a card whose isVip() is
     * false.
     */
    public UnionInfoBean unionInfo;
    public OptionsPickerView adapterHelper;
    public TimePickerView helper;

    /**
     * Released in onDestroy and set to null there.
     */
    public Unbinder unbinder;
    public ImmersionBar dialog;

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
    }

    private void requireLogin() {
        if (UserInfoManager.isLoggedIn() == false) {
            UiUtil.startActivity(getActivity(), LoginActivity.class);
        }
    }

    /**
     * Must run after ButterKnife.bind, because every field used here is null until binding;
     * onCreateView calls it right after binding and registering on the event bus.
     */
    @Override
    public void getIntentData() {
        mineCollect.setOnClickListener(this);
        mineOrder.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        sysSetting.setOnClickListener(this);
        instructionsItem.setOnClickListener(this);
        minePay.setOnClickListener(this);
        loginOutTv.setOnClickListener(this);
        qrcodeIv.setOnClickListener(this);
        loginOutTips.setOnClickListener(this);
        net_setting.setOnClickListener(this);
        mineOrder.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        mineFollow.setOnClickListener(this);
        loginAboutUs.setOnClickListener(this);
        bindWechat.setOnClickListener(this);
        linearYhxy.setOnClickListener(this);
        linearYszc.setOnClickListener(this);
        linearYszcJmb.setOnClickListener(this);
        linearUpdate.setOnClickListener(this);
        homePayRl.setOnClickListener(this);
        homeScanRl.setOnClickListener(this);
        logReg.setOnClickListener(this);

        userAvatar.setOnClickListener(this);
        userName.setOnClickListener(this);
        vipCardBg.setOnClickListener(this);
        mineConsumptionCoupon.setOnClickListener(this);
        mineUpdatePhoneNo.setOnClickListener(this);
        mineUpdatePsw.setOnClickListener(this);
        minePoints.setOnClickListener(this);

        mineMsg.setOnClickListener(this);
        // Rows that onClick handles but that have no bound field.
        rootView9.findViewById(R.id.iv_member_ad).setOnClickListener(this);
        rootView9.findViewById(R.id.user_vip_tv).setOnClickListener(this);
        rootView9.findViewById(R.id.mine_union).setOnClickListener(this);
        // The same package version name is later sent as the versionCode parameter in
        // checkAppVersion.
        String version = "版本号：" + PackageUtil.getVersionName(BaseApplication.getInstance());
        tvVersion.setText(version);
        // The first state comes from the cached login flag; only a logged-in user triggers the
        // card request, whose success redraws again with the fresh card.
        if (UserInfoManager.isLoggedIn()) {
            updateLoginView(true);
            fetchUnionMemberCard();
        } else {
            updateLoginView(false);
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Most rows follow one pattern: open the feature activity when UserInfoManager reports a
        // login, otherwise open LoginActivity instead.
        switch (v.getId()) {
            case R.id.share_item:
                // Builds share content with a title, a description and a download page under
                // UrlConfig.BaseH5_URL, then hands it to ShareNewUtils with no callback.
                ShareData shareData = new ShareData();
                shareData.setTitle("情系职工，服务基层");
                shareData.setShareDesc("示例组织邀请您下载湘工惠App,掌上享受会员服务！");
                shareData.setShareContentUrl(UrlConfig.BaseH5_URL + "hqb/#/pages/download/app");
                new ShareNewUtils(activity, shareData, null).share2();
                break;
            // The agreement and privacy rows open fixed pages in BaseWebViewActivity with the
            // title flag set to true.
            case R.id.linear_yhxy:
                getActivity().startActivity(BaseWebViewActivity.createIntentWithTitleFlag(getActivity(),
                        "https://portal.example/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=14", true));
                break;
            case R.id.linear_yszc:
                getActivity().startActivity(BaseWebViewActivity.createIntentWithTitleFlag(getActivity(),
                        "https://portal.example/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=15", true));
                break;
            case R.id.linear_yszc_jmb:
                getActivity().startActivity(BaseWebViewActivity.createIntentWithTitleFlag(getActivity(),
                        "https://portal.example/laborBackend/activitydeploy/activityDeploy/privacyPolicySlim", true));
                break;
            case R.id.linear_update:
                // The version check runs only from the permission callback, so it follows a
                // storage grant; any exception while building the dialog is printed and the tap
                // does nothing more.
                try {
                    PermissionRequestBuild.createPermissionRequestDialog(getActivity(),
                            "您好，后续操作需要向您申请访问存储权限，下载最新版App。如需访问，请前往系统设置页面启用权限。",
                            permissions -> checkAppVersion(), com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mine_update_phone_no:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), PersonalEditBindPhoneActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_update_psw:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), PersonalForgetPwdActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_follow:
                if (UserInfoManager.isLoggedIn()) {
                    //我的关注
                    UiUtil.startActivity(getActivity(), OfficialFollowListActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.user_avatar:
            case R.id.user_name:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), UserPersonInfoActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // No current user goes to login. A missing or non-VIP card leads to real-name
            // verification when isDiscern() is false, or else to a card-opening web page with the
            // app token appended. A VIP card opens the membership card screen. For example, a user
            // with unionInfo null and isDiscern() true lands on the card-opening page.
            case R.id.iv_member_ad:
            case R.id.login_out_tips:
            case R.id.user_vip_tv:
                if (UserInfoManager.getCurrentUser() != null) {
                    //判断是否是会员
                    if (unionInfo == null) {
                        if (UserInfoManager.getCurrentUser().isDiscern() == false) {
                            //未进行实名认证走实名认证
                            UiUtil.startActivity(getActivity(), RealNameVerifiedActivity.class);
                        } else {
                            //已经进行实名认证则开通会员卡
                            startActivity(BaseWebViewActivity.createIntentWithTitleFlag(getActivity(),
                                    "https://gateway.example/basegateway/gbs/union/user/v2/xghapp/3?token=" + UserInfoManager.getAppToken(activity), true));
                        }
                    } else if (!unionInfo.isVip()) {
                        if (UserInfoManager.getCurrentUser().isDiscern() == false) {
                            UiUtil.startActivity(getActivity(), RealNameVerifiedActivity.class);
                        } else {
                            //已经进行实名认证则开通会员卡
                            startActivity(BaseWebViewActivity.createIntentWithTitleFlag(getActivity(),
                                    "https://gateway.example/basegateway/gbs/union/user/v2/xghapp/3?token=" + UserInfoManager.getAppToken(activity), true));
                        }
                    } else {
                        //是会员则进入会员中心
                        UiUtil.startActivity(getActivity(), UserMemberShipCardActivity.class);
                    }
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_collect:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), OfficialCollectListActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.mine_union:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), UnionInfoActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;

            case R.id.mine_consumption_coupon:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), MyCouponsListActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // The host activity is cast to MainActivity, so this fragment must live there; it
            // shows index 2 directly and also posts the same index for other subscribers.
            case R.id.home_scan_rl:
                ((MainActivity) getActivity()).showFragment(2);
                EventManager.post(new MainActivitySwitchFragmentEvent(2));
                break;
            case R.id.mine_msg:
                ((MainActivity) getActivity()).showFragment(3);
                EventManager.post(new MainActivitySwitchFragmentEvent(3));
                break;

            // Both the pay shortcut and the points row open the points screen.
            case R.id.home_pay_rl:
            case R.id.mine_points:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), MineIntegralActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // The card background and the QR icon both switch to index 2 when logged in, the same
            // switch as the scan shortcut.
            case R.id.vip_card_bg:
            case R.id.qrcode_iv:
                if (UserInfoManager.isLoggedIn()) {
                    ((MainActivity) getActivity()).showFragment(2);
                    EventManager.post(new MainActivitySwitchFragmentEvent(2));
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // These two entries open login unconditionally, with no login check.
            case R.id.log_reg:
            case R.id.login_out_tv:
                UiUtil.startActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.feedback_item:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), FeedbackListActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.instructions_item:
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(getActivity(), "https://www.kdocs.cn/l/ssmBN4YrVvNH", true));
                break;
            // The about page URL is built from UrlConfig.BaseHttpUrl, and the page needs no login.
            case R.id.login_about_us:
            case R.id.login_out_item:
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(getActivity(),
                        UrlConfig.BaseHttpUrl + "activitydeploy/activityDeploy/getAboutUs", true));
                break;
            case R.id.mine_pay:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), PaySettingActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_order:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), MyBillListActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.bind_wechat:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), BindWeChatSettingActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.test_net_setting:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), PersonalTestActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.sys_setting:
                if (UserInfoManager.isLoggedIn()) {
                    UiUtil.startActivity(getActivity(), SysSettingActivity.class);
                } else {
                    UiUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查版本状态
     */
    private void checkAppVersion() {
        // Sends the local version name under the key versionCode; the request runs on
        // RequestManager's thread pool and the results arrive on the main thread.
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", PackageUtil.getVersionName(BaseApplication.getInstance()));
        CommonApiService requestService = RequestManager.getInstance().createRequestService(CommonApiService.class);
        requestService
                .getAppVersion(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AppVersionEntity>(
                        AppConstants.ApiAction.GET_APP_VERSION.value) {
                    @Override
                    public void onSuccess(AppVersionEntity appVersionEntity) {
                        // Drops the result when the fragment has no activity or that activity is
                        // finishing, since the toast and update helper need a live screen.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (appVersionEntity != null) {
                            String localVersionName = PackageUtil.getVersionName(BaseApplication.getInstance());
                            // Compares the two version names numerically, component by
                            // component. A local name equal to or newer than the server's ends
                            // here with a toast and no update helper.
                            if (PackageUtil.compareVersionNames(localVersionName, appVersionEntity.getVersion()) >= 0) {
                                UiUtil.toast("已经是最新版本");
                                return;
                            }
                            // The hand-off to the update flow is only this construction; no
                            // reference to the helper is kept here.
                            new HnUpdateHelper(appVersionEntity, 0);
                        } else {
                            // A null body is reported as no update, along with the current version
                            // name.
                            UiUtil.toast("暂无更新，当前版本" + PackageUtil.getVersionName(BaseApplication.getInstance()));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Every failure shows the same no-update toast, whatever the code or
                        // message.
                        UiUtil.toast("暂无更新");
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; binding comes before event registration and
        // getIntentData because both the events and the listener wiring use the bound views.
        rootView9 = inflater.inflate(R.layout.fragment_mine2, container, false);
        unbinder = ButterKnife.bind(this, rootView9);
        EventManager.register(this);
        getIntentData();
        return rootView9;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        EventManager.unregister(this);
    }

    /**
     * Only an event with login true causes a redraw; false is ignored here, and nothing happens
     * while the fragment is not added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipStatusChangeEvent event) {
        if (!isAdded())
            return;
        if (event.login) {
            updateLoginView(true);
        }
    }

    /**
     * 当登录或注册状态发生改变时触发
     *
     * @param isLoginSucc 登录状态事件
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusChangeEvent isLoginSucc) {
        if (!isAdded())
            return;
        updateLoginView(isLoginSucc.login);
    }

    @Override
    public void onResume() {
        // Refreshes the card on every resume while logged in, so returning from the card-opening
        // or verification pages shows the current membership.
        super.onResume();
        if (UserInfoManager.isLoggedIn()) {
            fetchUnionMemberCard();
        }
    }

    /**
     * On success the card is stored both in this field and in UserInfoManager before the redraw,
     * because updateLoginView reads the card from UserInfoManager rather than from the field.
     */
    private void fetchUnionMemberCard() {
        RequestManager.getInstance().createRequestService(UserApi.class)
                .getMemberCard()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UnionInfoBean>("mine_getUserMemberCard") {
                    @Override
                    public void onSuccess(UnionInfoBean unionInfoBean) {
                        // A null body or missing activity skips both caching and redraw, so the
                        // previously cached card stays in effect.
                        if (getActivity() == null || unionInfoBean == null) {
                            return;
                        }
                        LogUtil.d("getUserMemberCard", "onSuccess");
                        unionInfo = unionInfoBean;
                        UserInfoManager.setUnionInfo(unionInfo);
                        updateLoginView(true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure changes nothing and leaves the last card and layout as they
                        // were.
                        if (getActivity() == null) {
                            return;
                        }
                    }
                });
    }

    /**
     * Reloads the user profile and redraws the screen from the result.
     */
    private void fetchUserInfo() {
        RequestManager.getInstance().createRequestService(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserBean>(
                        AppConstants.ApiAction.GET_USER_INFO_ONMAIN.value) {
                    @Override
                    public void onSuccess(UserBean user) {
                        if (user != null) {
                            // The user is cached before the activity check, so UserInfoManager is
                            // updated even when the screen is gone.
                            UserInfoManager.setCurrentUser(user);
                        }
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        updateLoginView(true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The base observer's failure handling runs first, then the screen is
                        // redrawn only if the activity is alive.
                        super.onFail(code, msg);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Code 5000 switches to the guest layout; any other failure keeps the
                        // logged-in layout using cached data.
                        if (code == 5000) {
                            updateLoginView(false);
                        } else {
                            updateLoginView(true);
                        }
                    }
                });
    }

    /**
     * qrcodeIv and union_name are hidden on every call, and only the member branch shows them
     * again, so member-only details disappear when the card is no longer VIP or the user logs out.
     */
    private void updateLoginView(boolean isLogin) {
        qrcodeIv.setVisibility(View.GONE);
        union_name.setVisibility(View.GONE);
        if (isLogin) {
            loginOutTv.setVisibility(View.GONE);
            logReg.setVisibility(View.GONE);
            userName.setVisibility(View.VISIBLE);
            mineLL1.setVisibility(View.VISIBLE);
            mineLL2.setVisibility(View.VISIBLE);
            tvTouristUser.setVisibility(View.GONE);
            // Both the user and the card are re-read from UserInfoManager, replacing the fields on
            // every logged-in redraw.
            user = UserInfoManager.getCurrentUser();

            unionInfo = UserInfoManager.getUnionInfo();

            // With a null user only the shared login toggles above apply, and the member rows,
            // name and avatar keep their previous state.
            if (user != null) {
                // A missing card counts as non-member, the same as a card whose isVip() is false.
                boolean isVip = unionInfo != null && unionInfo.isVip();
                boolean isDiscern = user.isDiscern();

                if (!isVip) {
                    bindWechat.setVisibility(View.VISIBLE);
                    memberNumTv.setVisibility(View.GONE);
                    loginOutTips.setVisibility(View.VISIBLE);
                    llRegisterUser.setVisibility(View.VISIBLE);
                    llMemberUser.setVisibility(View.GONE);
                } else {
                    memberNumTv.setVisibility(View.VISIBLE);
                    loginOutTips.setVisibility(View.GONE);
                    llRegisterUser.setVisibility(View.GONE);
                    llMemberUser.setVisibility(View.VISIBLE);

                    // The union name and card number are set only when the name is non-empty; with
                    // an empty name the number view is shown but keeps whatever text it had
                    // before.
                    if (unionInfo != null && !StringUtil.isEmpty(unionInfo.getUnionName())) {
                        union_name.setVisibility(View.VISIBLE);
                        union_name.setText(unionInfo.getUnionName());
                        memberNumTv.setText("NO." + unionInfo.getStationCard());
                    }
                    qrcodeIv.setVisibility(View.VISIBLE);
                    bindWechat.setVisibility(View.VISIBLE);
                }
                String realName = user.getRealname();
                // Falls back to the username when the real name is empty.
                userName.setText(StringUtil.isEmpty(realName) ? user.getUsername() : realName);
                ImageLoadUtil.displayImage(user.getAvatar(), userAvatar, R.drawable.default_avatar,
                        R.drawable.default_avatar, R.drawable.default_avatar);
            }
        } else {
            mineLL1.setVisibility(View.GONE);
            mineLL2.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            loginOutTv.setVisibility(View.VISIBLE);
            logReg.setVisibility(View.VISIBLE);
            loginOutTips.setVisibility(View.GONE);
            tvTouristUser.setVisibility(View.VISIBLE);
            llRegisterUser.setVisibility(View.GONE);
            llMemberUser.setVisibility(View.GONE);
            memberNumTv.setVisibility(View.GONE);
            // An empty URL with the tourist drawable in every slot shows the guest avatar.
            ImageLoadUtil.displayImage("", userAvatar, R.drawable.tourist_avatar,
                    R.drawable.tourist_avatar, R.drawable.tourist_avatar);
        }
    }

    /**
     * When a dialog closes and the user is logged in, both the profile and the card are fetched
     * again, and each success redraws the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent closeDialogEvent) {
        if (UserInfoManager.isLoggedIn()) {
            fetchUserInfo();
            fetchUnionMemberCard();
        }
    }


    /**
     * With isNetFresh set the profile is fetched from the network; otherwise the screen is redrawn
     * straight from the cache, and nothing happens while the fragment is not added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStatusChangeEvent statusEvent) {
        if (!isAdded())
            return;
        if (statusEvent.isNetFresh) {
            fetchUserInfo();
        } else {
            updateLoginView(true);
        }
    }



}
