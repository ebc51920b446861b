/*
 * Takes the encrypted password from FaceVerifyHelper and sends the password login with it, holding
 * the activity, the form map from LoginActivity.login (username and type "2") and the account,
 * which PwdLoginObserver reads back.
 */
package com.evlevik.xgh.login.activity;

import app.constants.AppConstants;
import app.face.verify.FaceVerifyHelper;
import app.login.api.UserApi;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PwdLoginCallback implements FaceVerifyHelper.ResultCallback {

    public final LoginActivity activity;
    /**
     * A raw Map, so that the password can be added to the form built in LoginActivity.login.
     */
    public final Map params;
    public final String password;
    public final String account;

    public PwdLoginCallback(LoginActivity activity, Map params, String password, String account) {
        this.activity = activity;
        this.params = params;
        this.password = password;
        this.account = account;
    }

    @Override
    public void onResult(String encryptedPassword) {
        // 回调值为空时，不发起登录请求
        if (StringUtil.isEmpty(encryptedPassword)) {
            // Hides the loading state that doLogin showed, because no request will follow.
            activity.hideLoading();
            UiUtil.toast("登录失败，请稍后重试");
            return;
        }
        // Only the encrypted value is sent; the plain password field is never sent.
        params.put("password", encryptedPassword);
        RequestManager.getInstance().createRequestService(UserApi.class).laborLogin(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PwdLoginObserver(this, AppConstants.ApiAction.FAST_LOGIN.value));
    }
}
