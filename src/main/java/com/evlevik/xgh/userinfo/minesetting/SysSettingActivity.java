/*
 * Settings screen that binds its rows through ButterKnife, shows the current cache size and the
 * saved notification-switch state, and sends every bound click through onClick, which either opens
 * a sub-screen or starts an action. Logout and account cancellation call the server and then, in
 * both the success and the failure callback, clear local login state through UserInfoManager and
 * close the screen. Cache clearing and update checks are started from the callback of a
 * storage-permission request dialog. The notification switch first changes push through the NIM
 * MixPushService and only then stores the choice and toggles NIM notifications, so local state
 * follows the server result.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.dialog.ConfirmDialog;
import app.permission.PermissionConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.activity.AdvanceCertificationActivity;
import com.evlevik.xgh.common.bean.AppVersionEntity;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.update.HnUpdateHelper;
import com.evlevik.xgh.common.util.GlideApp;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.widget.CommonCheckSelectLayout;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.FileUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PackageUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.home.chat.env.notify.MessageNotificationHelper;
import app.constants.UserInfoManager;
import app.login.api.UserApi;
import app.toolbar.ToolbarHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 系统设置
 */
public class SysSettingActivity extends BaseActivity {
    @BindView(R.id.about_us)
    public UserInfoEditItemLayout aboutApp;
    /**
     * The text of this row is also used as state: getCacheSize writes emptyCacheText into it, and
     * clearCache reads it back to decide whether there is anything to clear.
     */
    @BindView(R.id.clean_cache)
    public UserInfoEditItemLayout cleanCache;
    /**
     * checkUpdate rewrites this row's text with the result of the version comparison.
     */
    @BindView(R.id.check_updata)
    public UserInfoEditItemLayout upData;
    @BindView(R.id.login_out)
    public TextView loginOut;
    /**
     * Toggles on this switch reach enableMixPush through the listener set in initView. onClick
     * lists this view but has no case for it.
     */
    @BindView(R.id.message_notification_setting)
    public CommonCheckSelectLayout notificationAccept;

    public Unbinder unbinder;
    public String text;
    /**
     * Shared marker between getCacheSize, which shows it when the formatted size is "0", and
     * clearCache, which skips work when the row still shows it.
     */
    public String emptyCacheText = "暂无缓存";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_setting);

        // Binding must come before initView, because initView writes to cleanCache and
        // notificationAccept.
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "设置");
        // The size is computed on the UI thread while the screen is being created; if the lookup
        // throws, the row shows an empty label.
        cleanCache.setText(getCacheSize());
        // The saved state is applied before the listener is attached, so restoring it cannot start
        // an enableMixPush request.
        notificationAccept.setSelect(MessageNotificationHelper.isEnabled());
        notificationAccept.setOnCheckedChangeListener(new CommonCheckSelectLayout.CheckedChangeListener() {
            @Override
            public void onCheckedChanged2(View compoundButton, boolean b) {
                enableMixPush(b);
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Asks the NIM MixPushService to turn push on or off. Only a confirmed result (success, or
     * failure code 2) updates the stored setting and NIM notifications through toggleNotification;
     * the success path also shows a success toast.
     */
    private void enableMixPush(final boolean b) {
        NIMClient.getService(MixPushService.class).enable(b).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                UiUtil.toast(R.string.user_info_update_success);
                toggleNotification(b);
            }

            @Override
            public void onFailed(int code) {
                // Code 2 is handled like success but without a toast; 416 shows the
                // operation_too_frequent message; any other code shows a failure toast and leaves
                // the stored setting unchanged.
                if (code == 2) {
                    toggleNotification(b);
                } else if (code == 416) {
                    UiUtil.toast(R.string.operation_too_frequent);
                } else {
                    UiUtil.toast(R.string.user_info_update_failed);
                }
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void saveNotificationSetting(boolean b) {
        MessageNotificationHelper.saveSetting(b);
    }

    /**
     * The setting is saved before NIM is toggled, so if saving throws, the toggle is skipped.
     * Exceptions are printed and swallowed so that the push callback never fails.
     */
    private void toggleNotification(boolean enabled) {
        try {
            saveNotificationSetting(enabled);
            NIMClient.toggleNotification(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the logout endpoint on the request thread pool and handles the result on the main
     * thread. Both outcomes clear local login state and finish the screen, so the user is logged
     * out locally even when the server call fails.
     */
    private void requestLogout() {
        RequestManager.getInstance().createRequestService(UserApi.class)
                .logout()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onSuccess(String response) {
                        clearLoginState();

                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        clearLoginState();

                        finish();
                    }
                });
    }

    /**
     * Static so that it can run without an activity instance; it passes the application instance
     * rather than this activity to UserInfoManager.logout2.
     */
    public static void clearLoginState() {
        UserInfoManager.logout2(BaseApplication.getInstance());
    }

    /**
     * The ButterKnife binding attaches this method to all twelve ids listed here. Each case either
     * opens a screen or starts an action.
     */
    @OnClick({R.id.about_us, R.id.clean_cache, R.id.login_out, R.id.lay_safe_setting, R.id.address_book_setting
            , R.id.lay_person_setting, R.id.lay_phone_setting, R.id.lay_pwd_setting, R.id.message_notification_setting
            , R.id.check_updata, R.id.lay_cert_setting, R.id.login_out_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_out:
                Dialog dialog = ConfirmDialog.create(SysSettingActivity.this, "您真的要退出登录吗？", "取消", "退出", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirm() {
                        logout(SysSettingActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The dialog is shown only while the activity is not finishing, which avoids
                // attaching a window to a screen that is closing.
                if (!isFinishing())
                    dialog.show();
                break;
            case R.id.about_us:
                UiUtil.startActivity(this, AboutUsActivity.class);
                break;
            case R.id.check_updata:
                // If creating the permission dialog throws, the error is printed and the click
                // does nothing; checkUpdate runs only from the dialog's callback.
                try {
                    PermissionRequestBuild.createPermissionRequestDialog(this,
                            "您好，后续操作需要向您申请存储权限，下载最新版App。如需访问，请前往系统设置页面启用权限。",
                            permissions -> checkUpdate()
                            , PermissionConstants.StoragePermissions.STORAGE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.clean_cache:
                // Passing true makes clearCache report its outcome with toasts.
                PermissionRequestBuild.createPermissionRequestDialog(this,
                        "为了能够正常清除应用缓存数据，需要访问存储权限",
                        permissions -> clearCache(true)
                        , PermissionConstants.StoragePermissions.STORAGE);
                break;
            case R.id.lay_pwd_setting:
                UiUtil.startActivity(this, PersonalForgetPwdActivity.class);
                break;
            case R.id.lay_safe_setting:
                startActivity(SafeSettingActivity.createIntent(this));
                break;
            case R.id.lay_person_setting:
                UiUtil.startActivity(this, UserPersonInfoActivity.class);
                break;
            case R.id.lay_phone_setting:
                UiUtil.startActivity(this, PersonalEditBindPhoneActivity.class);
                break;
            case R.id.address_book_setting://通讯录，专门进行个人设置
                // The single-setting screen is opened with the argument 1 for this row.
                startActivity(PersonalSingleSettingActivity.createIntent(this, 1));
                break;
            case R.id.lay_cert_setting:
                UserBean currentUser = UserInfoManager.getCurrentUser();
                // A null current user is not treated as verified and goes on to the certification
                // screen. The return here ends onClick just as break would.
                if(currentUser!=null && currentUser.isDiscern()){
                    UiUtil.toast("您已经实名过了");
                    return;
                }
                //只有未实名的才可以实名
                UiUtil.startActivity(this, AdvanceCertificationActivity.class);
                break;
            case R.id.login_out_all:
                UiUtil.startActivity(this, DelInfoActivity.class);
                break;
        }
    }

    /**
     * Static entry point used by the logout confirm dialog; it reaches the private requestLogout
     * on the given instance.
     */
    public static void logout(SysSettingActivity activity) {
        activity.requestLogout();
    }

    /**
     * 清除应用缓存方法
     */
    public void clearCache(boolean showToast) {
        try {
            // If the row still shows emptyCacheText, nothing is deleted. After a successful clear
            // the row shows "已清除", which does not match, so a second click runs the deletions
            // again.
            if (emptyCacheText.equals(cleanCache.getText())) {
                if (showToast)
                    UiUtil.toast("您已经清理过啦");
                return;
            }
            //Glide 清图片缓存
            String pathCache = GlideApp.getPhotoCacheDir(BaseApplication.getInstance()).getAbsolutePath();
            FileUtil.deleteFolder(pathCache);
            // This webview folder and the Glide memory cache are cleared here but are not counted
            // by getCacheSize.
            String pathWebviewCace = "/data/data/com.evlevik.xgh/app_webview";
            FileUtil.deleteFolder(pathWebviewCace);
            GlideApp.get(BaseApplication.getInstance()).clearMemory();
            File httpCacheDir = StorageUtil.getHttpCacheDir(this);
            FileUtil.deleteFolder(httpCacheDir.getPath());

            if (showToast)
                UiUtil.toast("清除成功");
            // The row text is changed only after all deletions return without throwing; if any
            // step throws, the row keeps its old text.
            cleanCache.setText("已清除");
        } catch (Exception e) {
            // The failure is logged only when showToast is true; with false, errors are dropped
            // silently.
            if (showToast)
                LogUtil.e("缓存清除失败" + e);
        }
    }

    /**
     * Same flow as requestLogout, but it calls logoutUser and shows a loading indicator, which is
     * hidden in both callbacks before finish.
     */
    private void cancelAccount() {
        showLoading(true);
        RequestManager.getInstance().createRequestService(UserApi.class)
                .logoutUser()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onSuccess(String response) {
                        clearLoginState();
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        clearLoginState();
                        hideLoading();
                        finish();
                    }
                });
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSize() {
        try {
            String pathCache = GlideApp.getPhotoCacheDir(BaseApplication.getInstance()).getAbsolutePath();
            File httpCacheDir = StorageUtil.getHttpCacheDir(this);
            // Adds the Glide photo cache size to the HTTP cache size. If the formatter returns
            // exactly "0", the label becomes emptyCacheText; any other string is returned as it
            // is.
            long sizeNoFormat = FileUtil.getAutoFileOrFilesSizeNoFormat(pathCache)
                    + FileUtil.getAutoFileOrFilesSizeNoFormat(httpCacheDir.getPath());
            String tmpText = FileUtil.FormetFileSize(sizeNoFormat);
            if ("0".equals(tmpText)) {
                tmpText = emptyCacheText;
            }
            return tmpText;
        } catch (Exception e) {
            LogUtil.e("获取缓存大小失败");
            // An empty string does not equal emptyCacheText, so after a failed size lookup
            // clearCache will still try to clear.
            return "";
        }

    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        Map<String, Object> request;
        request = new HashMap<>();
        // The installed version name is sent under the key "versionCode".
        request.put("versionCode", PackageUtil.getVersionName(BaseApplication.getInstance()));
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getAppVersion(request)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AppVersionEntity>(this) {
                    @Override
                    public void onSuccess(AppVersionEntity response) {
                        // The result is ignored once the screen is finishing, so the row is not
                        // updated on a closing activity.
                        if (isFinishing())
                            return;

                        if (response != null) {
                            String tmpVersion = response.getVersion();
                            // A comparison result of zero or more keeps the "latest version"
                            // label. Anything below zero shows the current version and passes the
                            // response to HnUpdateHelper with 0.
                            if (PackageUtil.compareVersionNames(PackageUtil.getVersionName(BaseApplication.getInstance()), tmpVersion) >= 0) {
                                upData.setText("已经是最新版本" + PackageUtil.getVersionName(BaseApplication.getInstance()));
                            } else {
                                upData.setText("当前版本" + PackageUtil.getVersionName(BaseApplication.getInstance()));
                                new HnUpdateHelper(response, 0);
                            }
                        } else {
                            upData.setText("暂无更新，当前版本" + PackageUtil.getVersionName(BaseApplication.getInstance()));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // Any failed request shows the no-update label; the error code and message
                        // are not shown.
                        upData.setText("暂无更新");
                    }
                });
    }
}
