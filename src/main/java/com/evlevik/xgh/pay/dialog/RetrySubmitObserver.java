/*
 * Handles the checkPassword reply. On success it starts the payment with the digits held in the
 * callback. On failure it hides the loading indicator and shakes the error text, leaving the typed
 * digits in place.
 */
package com.evlevik.xgh.pay.dialog;

import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

class RetrySubmitObserver extends BaseHttpObserver<String> {
    private final PasswordInputCallback callback;

    public RetrySubmitObserver(PasswordInputCallback callback, String loadingMsg) {
        super(loadingMsg);
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        callback.fragment.submitPayment(callback.data);
    }

    @Override
    public void onFail(int code, String error) {
        super.onFail(code, error);
        callback.fragment.dismissLoading();
        VerifyPayPasswordDialogFragment.shakeErrorTip(callback.fragment);
    }
}
