/*
 * Takes the encrypted password that FaceVerifyHelper produces, adds it to the request map and asks
 * the server to check it. The reply goes to RetrySubmitObserver, which reads back the fragment and
 * the raw digits held here so that a passing check can go on to submit the payment.
 */
package com.evlevik.xgh.pay.dialog;

import app.constants.AppConstants;
import app.api.service.QrcApi;
import app.face.verify.FaceVerifyHelper;

import com.dalvetro.common.http.RequestManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

class PasswordInputCallback implements FaceVerifyHelper.ResultCallback {

    final VerifyPayPasswordDialogFragment fragment;

    final Map params;

    final String data;

    public PasswordInputCallback(VerifyPayPasswordDialogFragment fragment, Map params, String data) {
        this.fragment = fragment;
        this.params = params;
        this.data = data;
    }

    @Override
    public void onResult(String pwd) {
        // The map comes empty from showPasswordDialog, so "pwd" is its only entry when
        // checkPassword is sent; the reply is observed on the main thread.
        params.put("pwd", pwd);
        RequestManager.getInstance()
                .createRequestService(QrcApi.class)
                .checkPassword(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrySubmitObserver(this, AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value));
    }
}
