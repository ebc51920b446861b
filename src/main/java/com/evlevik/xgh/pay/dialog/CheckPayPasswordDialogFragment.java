/*
 * Shows a bottom dialog where the user types a six-digit payment password on a custom keypad and
 * has it checked by the server. Key presses from KeyboardLayout reach onKeyPress, which feeds
 * PayEditTextLayout, and that layout calls back once six digits are held. verifyPassword then
 * encrypts the entry through FaceVerifyHelper and posts it to QrcApi.checkPassword. On success it
 * dismisses the dialog and hands the encrypted value to the callback; on failure it shakes the
 * error text. Bus events can also close the dialog or show a server message, with registration
 * made in onCreateView and removed in onDestroyView.
 */
package com.evlevik.xgh.pay.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.model.ActionHandler;
import app.api.model.OrderList;
import app.api.model.Payload;
import app.api.service.QrcApi;
import app.constants.AppConstants.ApiAction;
import app.face.verify.FaceVerifyHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.pay.activity.PaySetPwdActivity;
import com.evlevik.xgh.widget.custombottomdialog.CustomBottomBaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPayPasswordDialogFragment extends CustomBottomBaseFragment {

    public static final int MODE_VERIFY = 1;

    /**
     * Arguments key under which newInstance stores the verify tag.
     */
    public static final String VERIFY_TAG_KEY = "verifyTag";
    public static final String KEY_DATA_KEY = "KeyData";

    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.tv_cash_withdrawal_amt)
    public TextView tvCashWithdrawalAmt;
    @BindView(R.id.tv_handling_charge)
    public TextView tvHandlingCharge;
    @BindView(R.id.lay_withdrawal)
    public LinearLayout layWithdrawal;
    @BindView(R.id.pay_edit_layout)
    public PayEditTextLayout payEditLayout;
    @BindView(R.id.keyboard)
    public KeyboardLayout keyboard;
    @BindView(R.id.tv_forget_pay_pwd)
    public TextView tvForgetPayPwd;
    @BindView(R.id.tv_code_error)
    public TextView tvCodeError;
    @BindView(R.id.iv_close)
    public View iv_close;
    @BindView(R.id.title)
    public TextView title;

    /**
     * Set in onAttach; the click handlers and verifyIfAttached test it for null before acting.
     */
    public Context attachedContext;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is nulled
     * after unbind because a second unbind throws IllegalStateException.
     */
    public Unbinder unbinder;

    public final boolean dismissible = true;

    /**
     * Twelve cells in order: indices 0 to 8 are 1 to 9, index 9 is a blank cell, index 10 is 0 and
     * index 11 is the delete key; onKeyPress and KeyboardLayout's adapter both rely on these
     * positions.
     */
    public static final String[] KEYBOARD_KEYS = new String[] {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""
    };

    public static final String SECURITY_TIP = "为保障您的资金安全，请输入您的交易密码";

    /**
     * Set only through setCallback and may be null, so every use is guarded.
     */
    public ActionHandler callback;

    /**
     * Copy of getArguments taken in onCreateView; it holds the verify tag.
     */
    public Bundle arguments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verify_password_layout, container, false);
        // Views must be bound before initView touches them; the bus registration here is paired
        // with the unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventManager.register(this);
        arguments = getArguments();
        initView();// 布局初始化操作
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.unregister(this);
        // Guarded because unbind throws if it runs twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderList event) {
        // Any OrderList posted on the bus closes the dialog; the checks skip it when the fragment
        // is detached or its activity is missing or finishing.
        if (!isDetached() && activity != null && !activity.isFinishing()) {
            dismiss();
        }
    }

    /**
     * Same as newInstance with a null callback, so closing or a successful check notifies no one.
     */
    public static CheckPayPasswordDialogFragment newInstanceForTag(String verifyTag) {
        return newInstance(verifyTag, null);
    }

    /**
     * The verify tag goes into the arguments Bundle under VERIFY_TAG_KEY, while the callback is
     * kept only in a field.
     */
    public static CheckPayPasswordDialogFragment newInstance(@NonNull String verifyTag, ActionHandler callback) {
        CheckPayPasswordDialogFragment f = new CheckPayPasswordDialogFragment();
        f.setCallback(callback);
        Bundle args = new Bundle();
        args.putString(VERIFY_TAG_KEY, verifyTag);
        f.setArguments(args);
        return f;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload event) {
        // A Payload event's value is shown as the error text, and the entry is cleared so all six
        // digits can be typed again, because PayEditTextLayout stops accepting digits at six.
        if (!isDetached() && activity != null && !activity.isFinishing()) {
            hideLoading();
            tvCodeError.setVisibility(View.VISIBLE);
            tvCodeError.setText(event.value);
            shakeErrorView();
            payEditLayout.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public void initView() {
        // The amount and fee rows in layWithdrawal are hidden, so only the password entry shows.
        layWithdrawal.setVisibility(View.GONE);

        title.setText("请先输入支付密码");

        // Returns true only for move events, so the listener consumes moves on the root while taps
        // and other actions fall through.
        llRoot.setOnTouchListener((view, motionEvent) -> (motionEvent.getAction() == MotionEvent.ACTION_MOVE)); // Consume the move motion

        tvForgetPayPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PaySetPwdActivity only while attached; the dialog itself stays open.
                if (attachedContext != null) {
                    attachedContext.startActivity(PaySetPwdActivity.createIntent(getActivity(),0));
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attachedContext != null) {
                    dismiss();
                }
                if (callback != null) {
                    callback.onStart();
                }
            }
        });

        keyboard.setKeyboardKeys(KEYBOARD_KEYS);
        keyboard.setOnClickKeyboardListener(new KeyboardLayout.KeyPressListener() {
            @Override
            public void onKeyPress(int pos, String key) {
                // Any key hides the previous error. Positions follow KEYBOARD_KEYS: 0 to 8 and 10
                // append their digit, 9 is the blank cell and does nothing, and 11 deletes; for
                // example pos 10 appends "0".
                tvCodeError.setVisibility(View.INVISIBLE);
                if (pos < 11 && pos != 9) {
                    payEditLayout.appendDigit(key);
                } else if (pos == 11) {//点击了删除键
                    payEditLayout.deleteDigit();
                }
            }

        });
        payEditLayout.setOnInputFinishedListener(new PayEditTextLayout.InputFinishedListener() {
            @Override
            public void onInputFinished(String text) {
                // PayEditTextLayout calls this only with six characters, so the check passes for
                // every call from there.
                if (!TextUtils.isEmpty(text) || text.length() == 6) {
                    verifyIfAttached(text);
                }
            }
        });
    }

    /**
     * Skips verification when onAttach has not run, since attachedContext is then still null.
     */
    private void verifyIfAttached(String text) {
        if (attachedContext == null) return;
        verifyPassword(text);
    }

    public void setCallback(ActionHandler cb) {
        this.callback = cb;
    }

    //输错密码时刷新UI
    private void shakeErrorView() {
        // Slides tvCodeError from 40 px right to 20 px left in 100 ms, then plays twice more in
        // reverse, giving three passes (300 ms) of shake.
        TranslateAnimation mAction = new TranslateAnimation(40, -20, 0, 0);
        mAction.setInterpolator(new OvershootInterpolator());
        mAction.setDuration(100);
        mAction.setRepeatCount(2);
        mAction.setRepeatMode(Animation.REVERSE);
        tvCodeError.startAnimation(mAction);
        tvCodeError.setVisibility(View.VISIBLE);
    }

    //验证支付密码，验证成功后返回加密的支付密码
    public void verifyPassword(final String pwd) {
        // Loading is shown before the asynchronous encryption step and is hidden in both server
        // outcomes.
        showLoading();
        // The request carries only the encrypted form that FaceVerifyHelper returns in onResult,
        // never the raw digits.
        FaceVerifyHelper.queryEncryptedParams(activity, pwd, new FaceVerifyHelper.ResultCallback() {
            @Override
            public void onResult(String encryptPwd) {
                Map<String, String> mapParam = new HashMap<>();
                mapParam.put("pwd", encryptPwd);
                // The check runs on the request thread pool and its results arrive on the main
                // thread, so onSuccess and onFail can touch views directly.
                RequestManager.getInstance()//
                        .createRequestService(QrcApi.class)//
                        .checkPassword(mapParam)
                        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<String>(ApiAction.LOGIN_SEND_SMS_CODE.value) {
                            @Override
                            public void onSuccess(String pwd) {
                                // On success the dialog closes and the encrypted password, not the
                                // server response, is passed to the callback.
                                hideLoading();
                                dismiss();
                                if (callback != null) {
                                    callback.onError(encryptPwd);
                                }

                            }

                            @Override
                            public void onFail(int code, String info) {
                                // The base observer handles the failure code first; then loading
                                // stops and the error text shakes.
                                super.onFail(code, info);
                                hideLoading();
                                shakeErrorView();
                            }
                        });
            }
        });

    }


}
