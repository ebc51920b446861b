/*
 * Supplies the network layer with app-specific values such as the base URL, the login ticket and a
 * device id, and with the UI reactions to server states: a face-verification prompt, certification
 * or membership prompts, and a forced return to login. The dialog callbacks attach to the top
 * Activity from ActivityStackManager rather than to the passed Context. When no live Activity
 * exists they skip the prompt, and one of them logs it.
 */
package com.evlevik.xgh.common.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.dialog.JoinCertDialog;
import app.dialog.RealNameCertDialog;
import app.face.verify.FaceVerifyHelper;
import app.activity.ActivityStackManager;
import app.widget.dialog.MessageDialog;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.cert.activity.AdvanceCertificationActivity;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.eventbus.CloseDialogEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestInterface;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.UiUtil;

/**
 * 网络请求模块的应用端实现
 */
public class RequestInterfaceImpl implements RequestInterface {
    public static final String TAG = "RequestInterfaceImpl";

    @Override
    public String getDefaultBaseUrl() {
        return UrlConfig.getBaseHttpUrl();
    }

    @Override
    public String getAppChannel() {
        return "";
    }

    @Override
    public String getHnUserId() {
        return "";
    }

    @Override
    public String getHnUserTicket() {
        // Read from UserInfoManager with the application instance on every call, so a new login is
        // picked up without a restart.
        return UserInfoManager.getLoginTicket(BaseApplication.getInstance());
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public String getLocation() {
        return "";
    }

    @Override
    public int getAppNetworkInterval() {
        return 0;
    }

    @Override
    public String getDeviceId() {
        return "pnn123";
    }

    @Override
    public void riskCheck(Context context) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        // A dialog cannot be shown on a missing or finishing Activity, so in that case the prompt
        // is skipped without any notice.
        if (topActivity != null && !topActivity.isFinishing()) {
            MessageDialog.create(topActivity, "提示", "为了您的账户安全，请先进行人脸识别",
                    "取消", "确定", new MessageDialog.EmptyButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            // onCancel is empty, so the left button adds nothing beyond what
                            // MessageDialog does itself.
                            onCancel();
                        }

                        @Override
                        public void onClickRightButton() {
                            // Checked again because the click can arrive after the Activity has
                            // started finishing.
                            if (topActivity != null && !topActivity.isFinishing()) {
                                FaceVerifyHelper.requestCameraPermission(topActivity);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
        }
    }

    @Override
    public void showAdvanceCertification(Context context, int certCode) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            // Only codes 1001 and 1003 get their own dialog, each shown after a CloseDialogEvent
            // is posted; every other code falls through to the generic join prompt.
            if (certCode == 1001) {
                EventManager.post(new CloseDialogEvent());
                new JoinCertDialog(topActivity).show();
            } else if (certCode == 1003) {
                EventManager.post(new CloseDialogEvent());
                new RealNameCertDialog(topActivity, true).show();
            } else {
                MessageDialog.create(topActivity, "提示", "您需要加入会员才能进行该操作",
                        "取消", "加入", new MessageDialog.EmptyButtonListener() {
                            @Override
                            public void onClickLeftButton() {
                                onCancel();
                            }

                            @Override
                            public void onClickRightButton() {
                                UserBean bean = UserInfoManager.getCurrentUser();
                                // A logged-in user for whom isDiscern is false goes to
                                // AdvanceCertificationActivity; a null user or a user for whom it
                                // is true gets the web page, with the current app token appended.
                                if (bean != null && !bean.isDiscern()) {
                                    UiUtil.startActivity(topActivity, AdvanceCertificationActivity.class);
                                } else {
                                    topActivity.startActivity(BaseWebViewActivity.createIntentWithTitleFlag(topActivity, "https://union-portal.example/basegateway/gbs/union/user/v2/xghapp/3?token=" + UserInfoManager.getAppToken(topActivity), true));
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            }
        } else {
            // With no usable Activity the prompt is dropped and only this log entry remains.
            LogUtil.e(TAG, "当前没有Activity无法进行，ops");
        }
    }

    @Override
    public void showLogin(Context context, String tag) {
        // Logout runs before the checks, so the session is cleared even when no screen is opened.
        UserInfoManager.logout2(BaseApplication.getInstance());
        // No navigation happens for these two request tags, or when LoginActivity is already on
        // top, which stops repeated failures from stacking login screens.
        if (AppConstants.ApiAction.GET_USER_INFO_ONMAIN.value.equals(tag)
                || AppConstants.ApiAction.NET_GOOD_SELLER_TAG.value.equals(tag)
                || ActivityStackManager.getInstance().getTopActivity() instanceof LoginActivity) {
            return;
        }
        // startActivities opens MainActivity with LoginActivity above it, so leaving login with
        // back lands on the main screen. NEW_TASK is needed because the context may be the
        // application rather than an Activity. A null context opens nothing.
        if (context != null) {
            Intent intent1 = new Intent(context, MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intent2 = new Intent(context, LoginActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivities(new Intent[]{intent1, intent2});
        }
    }
}
