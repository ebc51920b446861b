/*
 * Bottom-sheet dialog that takes a pay password from an on-screen keypad and pays the transaction
 * passed in as a PayBean. When the input layout reports the password finished, the digits go to
 * FaceVerifyHelper for encryption. PasswordInputCallback then has the server check them, and
 * RetrySubmitObserver calls back into submitPayment on success. submitPayment fetches an RSA key,
 * encrypts the password, the amounts and the card id, posts the payment and, on success, closes
 * the dialog and reports to the optional ActionHandler. EventBus events close the dialog
 * (OrderList) or show a server message and reset the input (Payload).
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

import app.constants.AppConstants;
import pay.bean.PayeeInfo;
import pay.bean.DeviceInfo;
import pay.bean.PayBean;
import pay.bean.TransactionInfo;
import app.api.model.OrderList;
import app.api.model.Payload;
import app.api.model.ActionHandler;
import app.api.service.QrcApi;
import app.face.verify.FaceVerifyHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.FilePrefixUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.pay.activity.PaySetPwdActivity;
import com.evlevik.xgh.widget.custombottomdialog.CustomBottomBaseFragment;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AESAndRSAUtils;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.UUIDUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyPayPasswordDialogFragment extends CustomBottomBaseFragment {

    public static final String CONFIRM_RECEIPT_TIP = "确认收货后，货款会立即转给卖家，无法追回，请确保已收到货品，再输入交易密码。";
    public static final String VERIFY_PASSWORD_TIP = "为保障您的资金安全，请输入您的交易密码";
    public static final String VERIFY_TAG = "verifyTag";
    public static final String KEY_DATA = "KeyData";
    @BindView(R.id.tv_cash_withdrawal_amt)
    public TextView tvCashWithdrawalAmt;
    @BindView(R.id.tv_handling_charge)
    public TextView tvHandlingCharge;
    @BindView(R.id.lay_withdrawal)
    public LinearLayout layWithdrawal;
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

    public static final int DEFAULT_TYPE = 1;

    /**
     * Labels for keypad positions 0 to 11: "1" to "9" sit at 0 to 8 and "0" at 10. The blank
     * labels at 9 and 11 are handled by onKeyPress as a no-op and as delete.
     */
    public static final String[] KEYBOARD_KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    @BindView(R.id.iv_close)
    public View iv_close;
    /**
     * Set in onCreateView, then unbound and nulled in onDestroyView, so a later pass through
     * onDestroyView never unbinds twice.
     */
    public Unbinder unbinder;
    public String tag;
    public final boolean dismissable = true;
    /**
     * Set in onAttach; while it is null, the click handlers and submitIfAttached do nothing.
     */
    public Context context;
    public Bundle arguments;

    /**
     * The transaction being paid, read from the arguments; submitPayment returns at once while
     * this or its scan data is null.
     */
    public PayBean withdrawalInfo;

    /**
     * Optional listener passed to newInstance and kept only in this field, not in the argument
     * Bundle. After a successful payment it receives the payee name and the amount.
     */
    public ActionHandler payCallback;

    public String payTag;

    public VerifyPayPasswordDialogFragment() {
    }

    /**
     * Reads the PayBean stored under the KEY_DATA key and shows its scan data's transaction
     * amount. It writes to a bound view, so it must run after ButterKnife.bind.
     */
    private void loadArguments() {
        if (arguments != null) {
            withdrawalInfo = (PayBean) arguments.getSerializable("KeyData");
        }
        if (withdrawalInfo != null) {
            TransactionInfo transactionInfo = withdrawalInfo.getScanData();
            tvCashWithdrawalAmt.setText(transactionInfo.getTxnAmt());
        }
    }

    /**
     * One pass plus two repeats of 100 ms each, reversing every time, so the text swings 40 to
     * -20, back to 40 and again to -20 px over about 300 ms. It is made visible in case it was
     * hidden.
     */
    private void shakeErrorText() {
        TranslateAnimation animation = new TranslateAnimation(40, -20, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
        tvCodeError.startAnimation(animation);
        tvCodeError.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        // Returning true for ACTION_MOVE consumes drag events on the root; every other action
        // returns false and is left to normal handling.
        llRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        tvForgetPayPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is null before onAttach, so this check keeps startActivity from
                // running without one.
                if (getAttachedContext(VerifyPayPasswordDialogFragment.this) == null) return;
                getAttachedContext(VerifyPayPasswordDialogFragment.this).startActivity(PaySetPwdActivity.createIntent(getActivity(), 0));
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAttachedContext(VerifyPayPasswordDialogFragment.this) == null) return;
                dismiss();
            }
        });
        keyboard.setKeyboardKeys(KEYBOARD_KEYS);
        keyboard.setOnClickKeyboardListener(new KeyboardLayout.KeyPressListener() {
            @Override
            public void onKeyPress(int position, String text) {
                // Any key press hides the previous error message.
                tvCodeError.setVisibility(View.INVISIBLE);
                // index 9 is the blank key, index 11 deletes the last digit
                if (position < 11 && position != 9) {
                    payEditLayout.appendDigit(text);
                } else if (position == 11) {
                    payEditLayout.deleteDigit();
                }
            }

        });
        payEditLayout.setOnInputFinishedListener(new PayEditTextLayout.InputFinishedListener() {
            @Override
            public void onInputFinished(String content) {
                // Passes the content to submitPassword, which also drops it when the fragment has
                // no context.
                if (!TextUtils.isEmpty(content) || content.length() == 6) {
                    submitPassword(VerifyPayPasswordDialogFragment.this, content);
                }
            }

        });
    }

    /**
     * Starts the encrypt, check and pay chain only once onAttach has supplied a context; otherwise
     * the finished input is dropped.
     */
    private void submitIfAttached(String data) {
        if (context == null) return;
        showPasswordDialog(data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come first because loadArguments and initListeners use the bound views. The
        // EventBus registration here is paired with the unregister in onDestroyView.
        View rootView = inflater.inflate(R.layout.dialog_verify_password_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventManager.register(this);
        arguments = getArguments();
        loadArguments();
        initListeners();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderList event) {
        if (!isDetached() && activity != null && !activity.isFinishing()) {
            this.dismiss();
        }
    }

    /**
     * Pays in two requests: first queryRSAKey, then payment inside its success handler. Each stage
     * hides the loading indicator that showPasswordDialog started if it fails.
     */
    public void submitPayment(String input) {
        if (withdrawalInfo == null || withdrawalInfo.getScanData() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // random is sent encrypted with p as aesKey, and is later used to decrypt the RSA key the
        // server returns. Both random and p are captured by the observers below.
        String random = AESAndRSAUtils.getRandom();
        String p = FilePrefixUtil.getP(activity);
        String aesKey128 = AESAndRSAUtils.encrypt(random,p);

        params.put("aesKey", aesKey128);

        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .queryRSAKey(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>() {
                    @Override
                    public void onSuccess(String rsaKey) {
                        LogUtil.d("applyFacesdkOrderid", rsaKey);
                        try {
                            // Any exception from decryption, JSON parsing or encryption in this
                            // block reaches the outer catch, which only hides loading, so no
                            // payment request is made.
                            String RSAKey = AESAndRSAUtils.decrypt(rsaKey, random);

                            TransactionInfo transactionInfo = withdrawalInfo.getScanData();

                            // Each sensitive value is encrypted with p and the RSA key into a JSON
                            // object, which gets an AES128Key field before being serialised again.
                            // The password's object carries aesKey128 there, while the other three
                            // carry random.
                            String encrypt = AESAndRSAUtils.outEncrypt(input, p, RSAKey);
                            JSONObject pwdJSONObject = JSON.parseObject(encrypt);
                            pwdJSONObject.put("AES128Key", aesKey128);
                            String pwd = pwdJSONObject.toJSONString();

                            String encrypt1 = AESAndRSAUtils.outEncrypt(withdrawalInfo.getOlderPrice(), p, RSAKey);
                            JSONObject origTxnAmtJSONObject = JSON.parseObject(encrypt1);
                            origTxnAmtJSONObject.put("AES128Key", random);
                            String origTxnAmt = origTxnAmtJSONObject.toJSONString();

                            String encrypt2 = AESAndRSAUtils.outEncrypt(transactionInfo.getTxnAmt(), p, RSAKey);
                            JSONObject txnAmtJSONObject = JSON.parseObject(encrypt2);
                            txnAmtJSONObject.put("AES128Key", random);
                            String txnAmt = txnAmtJSONObject.toJSONString();

                            String encrypt3 = AESAndRSAUtils.outEncrypt(withdrawalInfo.getBankId(), p, RSAKey);
                            JSONObject cardIdJSONObject = JSON.parseObject(encrypt3);
                            cardIdJSONObject.put("AES128Key", random);
                            String cardId = cardIdJSONObject.toJSONString();

                            Map<String, Object> paramsPay = new HashMap<>();
                            paramsPay.put("payeeInfo", transactionInfo.getPayeeInfo());
                            paramsPay.put("cardId", cardId);
                            // couponId takes the whole coupon list from the PayBean.
                            paramsPay.put("couponId", withdrawalInfo.getCouponBeanList());
                            paramsPay.put("txnNo", transactionInfo.getTxnNo());
                            paramsPay.put("origTxnAmt", origTxnAmt);
                            paramsPay.put("txnAmt", txnAmt);
                            paramsPay.put("pwd", pwd);
                            // Device details are optional: if gathering them throws, phoneInfo is
                            // left out and the payment is still sent.
                            try {
                                DeviceInfo p1 = new DeviceInfo();
                                p1.ip = DeviceUtil.getIPAddress(VerifyPayPasswordDialogFragment.this.getActivity());
                                p1.macAddress = DeviceUtil.getMacAddress(VerifyPayPasswordDialogFragment.this.getActivity());
                                p1.phoneBrand = DeviceUtil.getBuildBrand();
                                p1.phoneModel = DeviceUtil.getBuildModel();
                                p1.AndroidId = DeviceUtil.getAndroidID(VerifyPayPasswordDialogFragment.this.getActivity());
                                p1.wifiMac = DeviceUtil.getWifiMAC(VerifyPayPasswordDialogFragment.this.getActivity());
                                // deviceId and imei both receive the same UUIDUtil value.
                                p1.deviceId = p1.imei = UUIDUtil.getDeviceId(BaseApplication.getInstance());
                                paramsPay.put("phoneInfo", JsonUtil.toJson(p1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            RequestManager.getInstance().createRequestService(QrcApi.class)
                                    .payment(paramsPay)
                                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.GET_BILL_DETAIL_BY_PAYMENT_NO.value) {
                                        @Override
                                        public void onSuccess(String result) {
                                            // Hides loading and closes the dialog before reporting
                                            // the payee's name and the transaction amount to the
                                            // callback, if one was given.
                                            VerifyPayPasswordDialogFragment.this.dismissLoading();
                                            VerifyPayPasswordDialogFragment.this.dismiss();
                                            if (getPayCallback(VerifyPayPasswordDialogFragment.this) != null) {
                                                PayeeInfo payee = transactionInfo.getPayeeInfo();
                                                getPayCallback(VerifyPayPasswordDialogFragment.this).onResult(payee.getName(), transactionInfo.getTxnAmt());
                                            }
                                        }

                                        @Override
                                        public void onFail(int code, String error) {
                                            // Only hides loading; the dialog stays open with the
                                            // entered digits unchanged.
                                            super.onFail(code, error);
                                            VerifyPayPasswordDialogFragment.this.dismissLoading();
                                        }

                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            VerifyPayPasswordDialogFragment.this.dismissLoading();
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // If the RSA key request fails, the payment request is never made.
                        super.onFail(code, error);
                        VerifyPayPasswordDialogFragment.this.dismissLoading();
                    }
                });
    }

    public static VerifyPayPasswordDialogFragment newInstance(String payTag, PayBean info) {
        return newInstance(payTag, info, null);
    }

    /**
     * Puts the PayBean under KEY_DATA and the tag under VERIFY_TAG. A null info adds no KEY_DATA
     * entry, so withdrawalInfo stays null and submitPayment does nothing.
     */
    public static VerifyPayPasswordDialogFragment newInstance(String payTag, PayBean info, ActionHandler callback) {
        VerifyPayPasswordDialogFragment toPayBottomFragment = new VerifyPayPasswordDialogFragment();
        toPayBottomFragment.setPayCallback(callback);
        Bundle args = new Bundle();
        if (info != null) {
            args.putSerializable(KEY_DATA, info);
        }
        args.putString(VERIFY_TAG, payTag);
        toPayBottomFragment.setArguments(args);
        return toPayBottomFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload event) {
        if (!isDetached() && activity != null && !activity.isFinishing()) {
            dismissLoading();
            tvCodeError.setVisibility(View.VISIBLE);
            tvCodeError.setText(event.value);
            shakeErrorText();
            payEditLayout.clear();
        }
    }

    /**
     * Static helpers used by the listeners, PasswordInputCallback and RetrySubmitObserver; the
     * context returned is null until onAttach runs.
     */
    public static Context getAttachedContext(VerifyPayPasswordDialogFragment fragment) {
        return fragment.context;
    }

    /**
     * Gives RetrySubmitObserver access to the private shakeErrorText.
     */
    public static void shakeErrorTip(VerifyPayPasswordDialogFragment fragment) {
        fragment.shakeErrorText();
    }

    public static void submitPassword(VerifyPayPasswordDialogFragment fragment, String data) {
        fragment.submitIfAttached(data);
    }

    public static ActionHandler getPayCallback(VerifyPayPasswordDialogFragment fragment) {
        return fragment.payCallback;
    }

    public static PayBean getWithdrawalInfo(VerifyPayPasswordDialogFragment fragment) {
        return fragment.withdrawalInfo;
    }

    public void setPayCallback(ActionHandler payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * The loading shown here stays up through encryption, the password check and the payment. It
     * is hidden by the failure handlers of those requests or by payment success.
     */
    public void showPasswordDialog(String data) {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // data goes to FaceVerifyHelper and is also kept in the callback, because submitPayment
        // later needs the same raw digits.
        FaceVerifyHelper.queryEncryptedParams(activity, data, new PasswordInputCallback(this, params, data));
    }
}
