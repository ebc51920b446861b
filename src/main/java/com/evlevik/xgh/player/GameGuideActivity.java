/*
 * Shows a guide screen for a game event with two banner images, a disclaimer checkbox and a join
 * button, and lets the user into the game only after login, a WeChat binding and a server
 * eligibility check. onCreate binds the views, registers for events, reads the serviceNoId extra
 * and then calls initView. initView sets up the status bar, loads the banners and restores the
 * checkbox from the "cert_protocol" preference. Taps reach onClick; the join path runs joinGame,
 * whose request is subscribed under the key "check", the same key onDestroy passes to
 * cancelRequest. A UserStatusChangeEvent triggers refreshUserInfo.
 */
package com.evlevik.xgh.player;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.api.marketing.MarketingApi;
import app.login.api.UserApi;
import app.ui.bean.CheckInInfo;
import app.widget.dialog.MessageDialog;
import app.widget.dialog.MessageDialog2;
import app.webjs.WeChatAuthListener;
import app.social.oauth.callback.AuthResultCallback;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.SPUtil;
import com.dalvetro.common.utils.UiUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameGuideActivity extends BaseActivity {

    @BindView(R.id.home_statusBar)
    public View homeStatusBar;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.join_game)
    public ImageView join_game;
    @BindView(R.id.info_iv)
    public ImageView info_iv;
    @BindView(R.id.info_iv2)
    public ImageView info_iv2;
    @BindView(R.id.iv_check)
    public CheckBox ivCheck;
    @BindView(R.id.lay_rule)
    public View lay_rule;
    public int retryCount;
    /**
     * Stays empty unless the launching intent carries serviceNoId, because getIntentData only
     * overwrites it when that extra is present.
     */
    public String serviceNo = "";
    public boolean statusBarReady;
    public boolean immersionEnabled;
    public int status;
    public int pendingCount = 0;
    public Unbinder unbinder;
    public final List<Fragment> fragments = new ArrayList<>();

    public int pageIndex = 1;
    public int lastPosition = -1;
    public List<Integer> selectedIds;

    /**
     * The extra key must match the one getIntentData reads, or serviceNo stays empty.
     */
    public static Intent newIntent(Context context, String serviceNoId) {
        Intent intent = new Intent(context, GameGuideActivity.class);
        intent.putExtra("serviceNoId", serviceNoId);
        return intent;
    }

    /**
     * The right button checks the box and the left button clears it. Either change goes through
     * the listener set in initView, so the choice made here is also saved to preferences.
     */
    private void showUserAgreementDialog() {
        Dialog alertDialog = MessageDialog2.createWithFourLabelsFlag(this, "活动免责声明"
                , getString(R.string.huodong22)
                , "不同意"
                , "同意"
                , new MessageDialog2.EmptyButtonListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                        ivCheck.setChecked(false);
                    }

                    @Override
                    public void onClickRightButton() {
                        onCancel();
                        ivCheck.setChecked(true);
                    }
                }, true);

        // Showing a dialog on an activity that is already finishing would attach it to a window
        // being torn down, so it is skipped.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Checks run in a fixed order: a logged-out user is sent to the login route, a user without a
     * WeChat binding gets the authorization dialog, and only then is the server asked whether the
     * user may take part.
     */
    private void joinGame() {
        if (!UserInfoManager.isLoggedIn()) {
            RouteActivityUtil.redirectActivity(this, "login", null);
            return;
        }

        UserBean userBean = UserInfoManager.getCurrentUser();
        if (!userBean.isBindWeChat()) {
            showWeChatAuthDialog();
            return;
        }

        // The request runs on the request pool and results arrive on the main thread, so the
        // callbacks can touch views and start activities.
        RequestManager.getInstance().createRequestService(MarketingApi.class).queryLatestClockRecord()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<CheckInInfo>("check") {
            @Override
            public void onSuccess(CheckInInfo checkInInfo) {
                // The response can arrive after the user has left; returning here avoids starting
                // screens or dialogs from a finishing activity.
                if (isFinishing()) {
                    return;
                }

                // A null body, or a status other than 1 or 2, produces no visible reaction.
                if (checkInInfo != null) {
                    if (checkInInfo.getIsCsUserStatus() == 1) // 1:允许参加活动
                    {
                        // The unchecked disclaimer blocks only an eligible user; status 2 shows
                        // the certification prompt whatever the checkbox state.
                        if (!ivCheck.isChecked()) {
                            UiUtil.toast("请先阅读并同意活动免责申明");
                            return;
                        }
                        startActivity(GameHomeActivity.createIntent(GameGuideActivity.this, checkInInfo.getCheckPoint()
                                , checkInInfo.getOpenId(), checkInInfo.getSelectCar()));
                    } else if (checkInInfo.getIsCsUserStatus() == 2) {//  2 实名认证
                        // The right button closes the prompt and opens the membership info form in
                        // a web view.
                        MessageDialog.create(GameGuideActivity.this, "温馨提示", "本次活动仅限于注册认证示例联盟会员管理系统实名制的会员", "取消", "去认证", new MessageDialog.EmptyButtonListener() {

                            @Override
                            public void onClickLeftButton() {
                                onCancel();
                            }

                            @Override
                            public void onClickRightButton() {
                                onCancel();
                                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(GameGuideActivity.this, UrlConfig.BaseH5_URL + "xrh/#/pagesJoin/join/infoFillin?str=1&isActivity=1", true));
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Failure handling is left entirely to BaseHttpObserver.
                super.onFail(errorCode, message);

            }
        });
    }


    /**
     * Stores the fetched profile as the current user, so a later joinGame sees an updated WeChat
     * binding. A null response keeps the previously stored user.
     */
    private void refreshUserInfo() {
        RequestManager.getInstance().createRequestService(UserApi.class).getUserInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserBean>(AppConstants.ApiAction.GET_USER_INFO_ONMAIN.value) {
                    @Override
                    public void onSuccess(UserBean response) {
                        if (response != null) {
                            UserInfoManager.setCurrentUser(response);

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                    }
                });
    }

    /**
     * Sizes the placeholder view to the status bar height on KitKat and later, where the
     * transparent status bar draws over the content. On older versions it collapses to zero
     * height.
     */
    private void initStatusBar() {
        ViewGroup.LayoutParams layoutParams = homeStatusBar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = UiUtil.getStatusBarHeight();
            // On API 22, one device model, matched by its exact build-model string, gets a black
            // placeholder background.
            if (Build.VERSION.SDK_INT == 22) {
                String buildModel = DeviceUtil.getBuildModel();
                if (buildModel.equals("vivo X7")) {
                    homeStatusBar.setBackgroundResource(R.color.black);
                }
            }
        } else {
            layoutParams.height = 0;
        }
        homeStatusBar.setLayoutParams(layoutParams);

        // applyImmersionBar depends on mImmersionBar being created here; before initStatusBar runs
        // it stays a no-op.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().hasExtra("serviceNoId")) {
            serviceNo = getIntent().getStringExtra("serviceNoId");
        }
    }

    @Override
    public void initView() {
        initStatusBar();
        ImageLoadUtil.displayImage("https://static.example:33002/attachments/guide_top.png", info_iv, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo);
        ImageLoadUtil.displayImage("https://static.example:33002/attachments/guide_mid.png", info_iv2, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo);
        // The preference records whether the disclaimer was accepted. Once it is true, the rule
        // row is hidden on later visits and the box starts checked.
        boolean isChecked = (boolean) SPUtil.get(GameGuideActivity.this, "cert_protocol", false);
        lay_rule.setVisibility(isChecked?View.GONE:View.VISIBLE);
        ivCheck.setChecked(isChecked);
        // Every change, whether from a direct tap, fl_check or the disclaimer dialog, is written
        // back so acceptance survives restarts. Re-setting the same state does not fire the
        // listener again, so this does not loop.
        ivCheck.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            ivCheck.setChecked(isChecked1);
            SPUtil.put(GameGuideActivity.this, "cert_protocol", isChecked1);
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * fl_check toggles the checkbox rather than handling the state itself, so the persisting
     * listener in initView still runs.
     */
    @OnClick({R.id.fl_check, R.id.user_agreement, R.id.iv_back, R.id.join_game})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.join_game:
                joinGame();
                break;
            case R.id.fl_check:
                ivCheck.setChecked(!ivCheck.isChecked());
                break;
            case R.id.user_agreement:
                showUserAgreementDialog();
                break;
        }
    }


    /**
     * Binding must come before initView, which reads the bound fields. getIntentData also runs
     * first so serviceNo is set before the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_guide_layout);
        unbinder = ButterKnife.bind(this);
        EventManager.register(this);
        getIntentData();
        initView();
    }

    /**
     * Both in-flight requests are cancelled by their keys, so their callbacks do not run against
     * views that unbind has already cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.GET_USER_INFO_ONMAIN.value);
        RequestManager.getInstance().cancelRequest("check");
    }


    /**
     * Runs on the main thread. Any user status change refreshes the cached profile that joinGame
     * later reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStatusChangeEvent event) {
        refreshUserInfo();
    }

    /**
     * 沉浸式
     */
    private void applyImmersionBar(int colorResId) {
        // Recolors the status bar only when immersion is enabled and initStatusBar has already
        // created the bar; otherwise it does nothing.
        if (isImmersionBarEnabled() && mImmersionBar != null) {
            mImmersionBar.statusBarColor(colorResId).init();
        }
    }

    /**
     * The right button starts WeChat platform authorization through UMShareAPI, passing a
     * WeChatAuthListener that holds a progress dialog. The result callback given here ignores the
     * returned info.
     */
    private void showWeChatAuthDialog() {
        MessageDialog.create(this, "提示",
                "活动需要您微信授权，以便中奖后打款到您的微信账号", "离开", "授权", new MessageDialog.EmptyButtonListener() {

            @Override
            public void onClickLeftButton() {
                onCancel();
            }

            @Override
            public void onClickRightButton() {
                onCancel();
                ProgressDialog progressDialog = new ProgressDialog(GameGuideActivity.this);
                WeChatAuthListener cell = new WeChatAuthListener(progressDialog, new AuthResultCallback() {
                    @Override
                    public void onResult(String info) {
                    }
                });
                UMShareAPI.get(GameGuideActivity.this).getPlatformInfo(GameGuideActivity.this,
                        SHARE_MEDIA.WEIXIN, cell);

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }
}
