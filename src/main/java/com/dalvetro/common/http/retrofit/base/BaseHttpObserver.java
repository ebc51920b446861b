/*
 * Handles the result of one RxJava HTTP call whose body arrives wrapped in BaseHttpResult. On
 * subscribe the Disposable is handed to the optional host, either stop-scoped or destroy-scoped,
 * and is always registered in RequestManager under tag. Each response goes to onSuccess when it
 * counts as successful and to onFail otherwise, and any thrown error becomes onFail(-1, ...).
 * onFail sends the login, risk-check and certification codes to RequestManager's request interface
 * and shows every other failure as a toast. On completion the tag entry is cancelled only if it
 * still holds this observer's subscription.
 */
package com.dalvetro.common.http.retrofit.base;

import com.dalvetro.common.http.BaseHttpInterface;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * T is the payload type that BaseHttpResult.getResult() returns and that is passed to onSuccess.
 */
public abstract class BaseHttpObserver<T> implements Observer<BaseHttpResult<T>> {
    /**
     * Codes 1001, 1002 and 1003 all go to showAdvanceCertification, which receives the code itself
     * so it can tell them apart.
     */
    public static final int RESPONSE_NO_CERT = 1001;

    public static final int RESPONSE_NO_VIP = 1002;

    //去实名验证
    public static final int RESPONSE_NO_REAL_NAME = 1003;

    /**
     * This code opens the login flow, and this observer's tag is passed along with it.
     */
    public static final int RESPONSE_NO_AUTHORIZATION = 5000;

    //去进行风险审核
    public static final int RESPONSE_CHECK_CERT = 10011;

    /**
     * Optional lifecycle host; when it is null the subscription is tied only to RequestManager.
     */
    public BaseHttpInterface mBaseImpl;

    /**
     * This flag is read only in onSubscribe, so it must be set before the observer is subscribed.
     */
    public boolean isAddInStop = false;

    /**
     * Key under which RequestManager stores the subscription; only the String constructor sets it,
     * so otherwise it stays null unless assigned before subscribing.
     */
    public String tag;

    /**
     * Kept so that onComplete can check, by identity, that RequestManager still holds this exact
     * subscription.
     */
    private Disposable disposable;

    public BaseHttpObserver() {

    }

    public BaseHttpObserver(BaseHttpInterface baseHttpImpl) {
        mBaseImpl = baseHttpImpl;
    }

    public BaseHttpObserver(String tag) {
        this.tag = tag;
    }

    public BaseHttpObserver(BaseHttpInterface baseHttpImpl, boolean addInStop) {
        mBaseImpl = baseHttpImpl;
        isAddInStop = addInStop;
    }

    public abstract void onSuccess(T result);

    public void onRisk(T result) {

    }

    public void onConfig(int code, String message) {

    }

    /**
     * Returns the server message unchanged; subclasses may override it to reword the message.
     */
    public String getErrorMsg(BaseHttpResult<T> result) {
        return result.getMessage();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (mBaseImpl != null) {
            if (isAddInStop) {
                mBaseImpl.addRxStop(d);
            } else {
                mBaseImpl.addRxDestroy(d);
            }
        }
        // Registration happens even when there is no host, under whatever tag holds at this
        // moment.
        RequestManager.getInstance().addRequest(tag, d);
    }

    @Override
    public void onComplete() {
        // A later request kept under the same tag is left running.
        if (RequestManager.getInstance().maps.get(tag) == disposable) {
            RequestManager.getInstance().cancelRequest(tag);
        }
    }


    @Override
    public void onNext(BaseHttpResult<T> response) {
        // Every response message is logged at error level, including successful ones.
        LogUtil.e("Retrofit", response.getMessage());
        // Either test is enough, so a body with code 0 and isSuccess() true still reaches
        // onSuccess.
        if (response.getCode() == 200 || response.isSuccess()) {
            onSuccess(response.getResult());
        } else {
            onFail(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("Retrofit", e.getMessage());
        // All network and parsing errors share code -1, which matches no special code, so they end
        // in the toast branch with this fixed message.
        onFail(-1, "网络不给力，请稍后再试");
    }

    private boolean handleCommonError(int code, String message) {
        return true;
    }

    /**
     * This method is overridable; an override that does not call super skips the login, risk and
     * certification routing as well as the toast.
     */
    public void onFail(int code, String message) {
        if (RESPONSE_NO_AUTHORIZATION == code) {
            RequestManager.getInstance().getRequestImpl().showLogin(RequestManager.getInstance().getConext(), tag);
        } else if (RESPONSE_CHECK_CERT == code) {
            RequestManager.getInstance().getRequestImpl().riskCheck(RequestManager.getInstance().getConext());
        } else if (RESPONSE_NO_VIP == code || RESPONSE_NO_CERT == code || RESPONSE_NO_REAL_NAME == code) {
            RequestManager.getInstance().getRequestImpl().showAdvanceCertification(RequestManager.getInstance().getConext(), code);
        } else {
            disposeEorCode(code, message);
        }
    }

    private void onRisk(T result, String code, String msg) {
        onRisk(result);
    }

    private final void disposeEorCode(int code, String message) {
        ToastUtil.show(RequestManager.getInstance().getConext(), message);
    }
}
