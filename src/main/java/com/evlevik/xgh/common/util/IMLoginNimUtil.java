/*
 * Logs the user into the NetEase IM SDK and keeps the IM account and token in shared preferences
 * so they can be read back later. LoginNim starts the login in the background. On success it saves
 * the credentials, sets the chat account, informs the UI kit and posts a LoginImChangeEvent. On
 * failure it posts a failed event instead. loginOutIm clears the local user session and restarts
 * the app at the login screen on top of the main screen. A single instance is reached through
 * getInstance.
 */
package com.evlevik.xgh.common.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.constants.UserInfoManager;
import app.lib.core.chat.AccountManager;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.LoginImChangeEvent;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.SPUtil;
import com.dalvetro.common.utils.UiUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 登陆网易云IM工具
 */

public class IMLoginNimUtil {

    public boolean isPeopleToTheTop=true;

    public static IMLoginNimUtil instance;

    /**
     * Creates the instance on the first call and returns that same object afterward.
     */
    public static IMLoginNimUtil getInstance(){
        if (instance == null) {
            instance = new IMLoginNimUtil();
        }

        return instance;
    }

    public void LoginNim(String imToken, String accountID, String appKey){

        // LoginInfo takes the account first and the token second, the reverse of this method's
        // parameter order.
        LoginInfo info = new LoginInfo(accountID, imToken);

        RequestCallback callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        UiUtil.toast("登录成功");
                        // The credentials are saved before the event is posted, so a subscriber
                        // that calls getCacheNimAccount or getCacheNimToken already sees the new
                        // values.
                        saveNimAccountInfo(param.getAccount(), param.getToken());
                        AccountManager.setAccount(param.getAccount());
                        NimUIKitImpl.loginSuccess(param.getAccount());
                        EventManager.post(new LoginImChangeEvent(true, "login success"));
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("IM登录onFailed", "" + code);
                        // The event carries the SDK error code in its message, for example "login
                        // failed: 302".
                        EventManager.post(new LoginImChangeEvent(false, "login failed: " + code));
                    }

                    @Override
                    public void onException(Throwable exception) {

                        // Only logs, with no event posted, so subscribers waiting for a
                        // LoginImChangeEvent hear nothing in this case.
                        Log.e("IM登录onException",""+exception);
                    }
                };

        // Returns at once; the callback fires later when the SDK answers.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);

    }


    public String getCacheNimAccount() {
        // Returns an empty string when nothing has been saved yet, so callers should test for
        // emptiness instead of null.
        return (String) SPUtil.get(BaseApplication.getInstance(), "im_account", "");
    }

    public String getCacheNimToken() {
        return (String) SPUtil.get(BaseApplication.getInstance(), "im_user_token", "");
    }

    public void loginOutIm(StatusCode code){

        Context baseApplication = BaseApplication.getInstance();

        UserInfoManager.logout2(baseApplication);

        Intent mainIntent =
                new Intent(baseApplication,MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activities start from the application
        // context, not from an activity.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent LoginIntent =
                new Intent(baseApplication,LoginActivity.class);
        LoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // startActivities puts the last intent on top, so LoginActivity shows first and
        // MainActivity sits beneath it.
        baseApplication.startActivities(new Intent[]{mainIntent,LoginIntent});

    }

    public void saveNimAccountInfo(String account, String token) {
        // These keys must match the ones read in getCacheNimAccount and getCacheNimToken.
        SPUtil.put(BaseApplication.getInstance(), "im_account", account);
        SPUtil.put(BaseApplication.getInstance(), "im_user_token", token);
    }

}
