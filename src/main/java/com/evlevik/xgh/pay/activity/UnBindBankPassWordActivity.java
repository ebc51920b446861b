/*
 * Collects a payment password on an in-screen keypad, checks it with the server and, if it passes,
 * unbinds the bank card whose id came in the "cardId" extra. Key presses go from KeyboardLayout to
 * PayEditTextLayout, whose finished-input callback starts submitPassword. That method encrypts the
 * password through FaceVerifyHelper, calls checkPassword and, on success, chains into unbindCard,
 * which calls deleteToken. A loading indicator covers the whole chain and is hidden by whichever
 * request ends it. A rejected password reveals and shakes the error text.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.toolbar.ToolbarHelper;
import app.constants.AppConstants;
import app.face.verify.FaceVerifyHelper;
import app.api.service.QrcApi;
import pay.bean.EmptyBean;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.pay.dialog.KeyboardLayout;
import com.evlevik.xgh.pay.dialog.PayEditTextLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 解绑银行卡
 */
public class UnBindBankPassWordActivity extends BaseActivity {


    public Unbinder unbinder;
    /**
     * Card to unbind, read from the "cardId" extra in getIntentData and sent as "id" by
     * unbindCard; null when the extra is absent.
     */
    public String cardId;


    //键盘布局
    public final static String[] keyboardKeys = {"1", "2", "3", "4", "5", "6",
            "7", "8", "9", "", "0", ""};
    @BindView(R.id.pay_edit_layout)
    public PayEditTextLayout payEditLayout;
    @BindView(R.id.tv_forget_pay_pwd)
    public TextView tvForgetPayPwd;
    @BindView(R.id.keyboard)
    public KeyboardLayout keyboard;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.tv_code_error)
    public TextView tvCodeError;
    public Bundle bundle;
    /**
     * Binding created in onCreate; unbinding it in onDestroy sets the bound view fields back to
     * null.
     */
    public Unbinder butterKnifeUnbinder;

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            cardId = getIntent().getStringExtra("cardId");
        }
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "解绑银行卡");
        // Twelve key labels in which positions 9 and 11 are blank, so the listener below acts on
        // their index rather than their text.
        keyboard.setKeyboardKeys(keyboardKeys);
        keyboard.setOnClickKeyboardListener(new KeyboardLayout.KeyPressListener() {
            @Override
            public void onKeyPress(int index, String key) {
                // Index 9 does nothing and index 11 deletes the last digit; every other index
                // appends its label, e.g. index 10 appends "0" and index 0 appends "1".
                if (index >= 11 || index == 9) {
                    if (index == 11) {
                        payEditLayout.deleteDigit();
                    }
                } else {
                    payEditLayout.appendDigit(key);
                }
            }
        });

        payEditLayout.setOnInputFinishedListener(new PayEditTextLayout.InputFinishedListener() {
            @Override
            public void onInputFinished(String content) {

                if (!TextUtils.isEmpty(content) || content.length() == 6) {
                    //调用接口
                    submitPassword(content);
                }
            }
        });
    }


    /**
     * Puts the card id under "cardId", the same key getIntentData reads, so launching through this
     * keeps the two in step.
     */
    public static Intent createIntent(Context context, String cardId) {
        Intent intent = new Intent(context, UnBindBankPassWordActivity.class);
        intent.putExtra("cardId", cardId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbind_verify_password_layout);
        // Views must be bound before initView, which registers listeners on keyboard and
        // payEditLayout, and setContentView must come first so ButterKnife can find them.
        butterKnifeUnbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }


    public void submitPassword(String payPassword) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        // Encryption answers through a callback, so the password is put into the map and sent only
        // inside onResult; the request runs on the RequestManager thread pool and its result is
        // delivered on the main thread.
        FaceVerifyHelper.queryEncryptedParams(this, payPassword, new FaceVerifyHelper.ResultCallback() {
            @Override
            public void onResult(String pwd) {
                map.put("pwd", pwd);
                RequestManager.getInstance().
                        createRequestService(QrcApi.class).checkPassword(map).
                        subscribeOn(Schedulers.from(
                                RequestManager.getInstance().getRequestThreadPool())).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new BaseHttpObserver<String>
                                (AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {
                            @Override
                            public void onSuccess(String o) {
                                // Loading stays visible here; unbindCard's handlers hide it.
                                unbindCard();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                super.onFail(errCode, errMsg);
                                UnBindBankPassWordActivity.this.hideLoading();
                                // tvCodeError becomes null once onDestroy has unbound the views,
                                // so a failure that arrives after the screen is closed skips the
                                // shake.
                                if (tvCodeError != null) {
                                    triggerShake(UnBindBankPassWordActivity.this);
                                }
                            }
                        });
            }
        });
    }

    public static void triggerShake(UnBindBankPassWordActivity view) {
        view.shakeErrorText();
    }

    private void shakeErrorText() {
        // Slides the text horizontally from +40 px to -20 px in 100 ms. Two reverse repeats make
        // three passes (forward, back, forward), about 300 ms in all, and the overshoot
        // interpolator carries each pass past its end point.
        TranslateAnimation mTa = new TranslateAnimation(40f, -20f, 0f, 0f);
        mTa.setInterpolator(new OvershootInterpolator());
        mTa.setDuration(100);
        mTa.setRepeatCount(2);
        mTa.setRepeatMode(Animation.REVERSE);
        tvCodeError.setVisibility(View.VISIBLE);
        tvCodeError.startAnimation(mTa);
    }

    /**
     * Sends the stored card id as "id" to deleteToken. On success it hides loading, shows a toast,
     * posts an EmptyBean through EventManager for other screens to react to, and finishes; on
     * failure it only hides loading and the screen stays open.
     */
    public void unbindCard() {
        Map<String, String> map = new HashMap<>();
        map.put("id", cardId);
        RequestManager.getInstance().
                createRequestService(QrcApi.class).deleteToken(map).
                subscribeOn(Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<String>
                        (AppConstants.ApiAction.INIT_PROXY_DIALOG.value) {
                    @Override
                    public void onSuccess(String o) {
                        UnBindBankPassWordActivity.this.hideLoading();
                        UiUtil.toast("解绑成功");
                        EventManager.post(new EmptyBean());
                        UnBindBankPassWordActivity.this.finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        UnBindBankPassWordActivity.this.hideLoading();
                    }
                });
    }


}
