package com.evlevik.xgh.userinfo.minesetting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.login.api.UserApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.SPUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalEditBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 60 seconds in milliseconds, ticking once a second.
     */
    public static final int COUNT_DOWN_TIME = 60000;
    public static final int COUNT_DOWN_INTERVAL = 1000;

    @BindView(R.id.lay_verification)
    public LinearLayout layNewVerification;
    @BindView(R.id.btn_goto_next)
    public Button btnNext;
    @BindView(R.id.edit_account)
    public EditText editAccount;
    @BindView(R.id.lay_older_verification)
    public LinearLayout layOlderVerification;
    @BindView(R.id.tv_get_msg_code)
    public TextView msgCode;
    @BindView(R.id.edit_code)
    public EditText editCode;
    @BindView(R.id.older_phone_code)
    public EditText editOlderPhone;
    @BindView(R.id.older_phone_tv)
    public TextView olderPhone;
    @BindView(R.id.tv_older_msg_code)
    public TextView olderMsgCode;
    @BindView(R.id.type_title)
    public TextView typeTitle;

    @BindView(R.id.error_tips)
    public TextView errorTips;

    /**
     * The two timers drive separate buttons: isOlder picks olderMsgCode or msgCode, so the two
     * countdowns never share a label.
     */
    public CodeCountDownTimer newPhoneTimer;       // 新手机获取验证码 定时器
    public CodeCountDownTimer olderPhoneTimer;     // 旧手机获取验证码 定时器

    public String phoneNumber;
    public String smsCode;
    public ProgressDialog loadingDialog;
    public Unbinder unbinder;
    public boolean isSending;
    /**
     * Starts true and is set to false only in checkOlderPhoneCode's success callback. It picks the
     * SMS type sent, the request fired by the next button, and the branch taken in onEvent.
     */
    public boolean isOlderPhoneStep = true;        // 是否是旧手机验证阶段
    /**
     * randStr and captchaTicket stay null until the first captcha event arrives. Each later code
     * request sends the latest pair.
     */
    public String randStr;
    public String captchaTicket;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PersonalEditBindPhoneActivity.class);
        return intent;
    }

    /**
     * 格式化手机号
     */
    private String maskPhone(String phone) {
        // Keeps the first 3 and last 4 characters and stars the rest. For "13812345678" (length
        // 11), i runs from 3 to 6, giving "138****5678". Input shorter than 4 characters makes
        // substring throw. With 4 to 6 characters the two kept parts overlap and repeat
        // characters.
        StringBuilder builder = new StringBuilder();
        builder.append(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            builder.append("*");
        }
        builder.append(phone.substring(phone.length() - 4, phone.length()));
        return builder.toString();
    }

    @Override
    public void initHnToolbar() {
        ToolbarHelper.createToolbarWithTitle(this,"修改绑定手机号");
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The toolbar is set here, from initView, after ButterKnife has bound the views in
        // onCreate.
        initHnToolbar();
        loadingDialog = new ProgressDialog(this);
        addInputWatchers();
        // 设置旧手机号验证默认显示
        layOlderVerification.setVisibility(View.VISIBLE);
        layNewVerification.setVisibility(View.GONE);
        // 设置新手机号输入框提示语为：请输入新手机号
        editAccount.setHint("请输入新手机号");

        // With no current user or an empty phone, the prompt keeps its layout text and no masked
        // number is shown.
        UserBean user = UserInfoManager.getCurrentUser();
        // 注意判空
        if (null != user && !StringUtil.isEmpty(user.getPhone())) {
            // 电话号码格式处理
            String sub = maskPhone(user.getPhone());
            // 设置手机号码
            olderPhone.setText("验证码将发送至您当前使用的手机" + sub);
        }

        // The third argument sets isOlder, so only olderPhoneTimer drives the old-phone button.
        newPhoneTimer = new CodeCountDownTimer(60000, 1000);
        olderPhoneTimer = new CodeCountDownTimer(60000, 1000, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_get_msg_code, R.id.btn_goto_next, R.id.tv_older_msg_code, R.id.clean_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_phone: //清除手机号
                this.editAccount.setText("");
                break;
            // Both get-code buttons only open the captcha page. The SMS is sent later, from
            // onEvent, once the captcha result is posted back.
            case R.id.tv_older_msg_code: // 旧手机获取验证按钮
            case R.id.tv_get_msg_code: // 新手机获取验证码
                Intent intent= BaseWebViewActivity.createIntentWithTitleFlag(this,UrlConfig.BaseH5_URL+"hqb/#/pages/captcha/captcha",true);
                startActivity(intent);

                break;
            // The next button does both jobs: it checks the old code in step one and binds the new
            // phone in step two.
            case R.id.btn_goto_next: // 下一步（旧手机）、确认（新手机）
                submitVerification();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_bound_phone);
        unbinder = ButterKnife.bind(this);
        EventManager.register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
        EventManager.unregister(this);
        // Stops the timers so onTick and onFinish don't write to views after unbinding.
        cancelCountDowns();
        // cancel request http
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.GET_CODE_BIND_MOBILE.value);
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.BIND_MOBILE.value);
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.CHECK_CODE_BIND_MOBILE.value);
    }

    @Override
    public void getIntentData() {
    }

    private void addInputWatchers() {
        // The three watchers all set btnNext, so its enabled state follows whichever field changed
        // last.
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                if (editAccount.getText() == null) {
                    return;
                }
                // Any edit to the new number hides an error left by a failed request.
                if (errorTips.getVisibility() == View.VISIBLE) {
                    errorTips.setVisibility(View.INVISIBLE);
                }
                // Only restyles msgCode to look active; clickability is controlled separately by
                // the countdown.
                if (!StringUtil.isEmpty(editAccount.getText().toString())) {
                    msgCode.setTextColor(getResources().getColor(R.color.white));
                    msgCode.setBackgroundResource(R.drawable.sms_btn_radius_border);
                } else {
                    msgCode.setTextColor(getResources().getColor(R.color.color_grey_B8B8B8));
                    msgCode.setBackgroundResource(R.drawable.login_btn_radius_border);
                }
                if (TextUtils.isEmpty(editAccount.getText().toString()) || TextUtils.isEmpty(editCode.getText().toString())) {
                    btnNext.setEnabled(false);
                    return;
                }
                btnNext.setEnabled(true);
            }
        });

        // Enables the confirm button only while both the new number and its code are non-empty.
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {

                if (StringUtil.isEmpty(editAccount.getText().toString()) || StringUtil.isEmpty(editCode.getText().toString())) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });

        // Used in the old-phone step: any non-empty code enables the next button.
        editOlderPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (StringUtil.isEmpty(input) || input.length() <= 0) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });
    }

    /**
     * Checks trimmed text, so input of only spaces counts as blank. The phone is checked before
     * the code, so only the first missing one is reported.
     */
    private boolean validateInput() {
        if ("".equals(editAccount.getText().toString().trim())) {
            UiUtil.toast("请输入手机号");
            return false;
        }
        if ("".equals(editCode.getText().toString().trim())) {
            UiUtil.toast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 发送旧手机号验证码
     */
    private void sendOlderPhoneCode() {
        // With no current user or no phone on record, nothing is sent and no countdown starts.
        UserBean user = UserInfoManager.getCurrentUser();
        // 注意判空
        if (null != user && !StringUtil.isEmpty(user.getPhone())) {
            requestBindCode(UserInfoManager.getCurrentUser().getPhone());
            startOlderPhoneCountDown();
        }
    }

    /**
     * 发送新手机号验证码
     */
    private void sendNewPhoneCode() {
        // An invalid number shows a toast and returns before any request or countdown.
        if (!StringUtil.isMobile(editAccount)) {
            UiUtil.toast(getString(R.string.phone_is_error));
            return;
        }
        requestBindCode(editAccount.getText().toString());
        // The countdown starts as soon as the request is issued, whatever the server later
        // answers.
        startNewPhoneCountDown();
    }

    private void submitVerification() {
        showLoading(false, false);
        // The branch follows isOlderPhoneStep, which only checkOlderPhoneCode's success changes.
        if (isOlderPhoneStep) {
            // 旧手机验证
            UserBean user = UserInfoManager.getCurrentUser();
            // 注意判空
            if (null != user && !StringUtil.isEmpty(user.getPhone())) {
                // 对旧手绑定的机号进行校验
                checkOlderPhoneCode(UserInfoManager.getCurrentUser().getPhone(), editOlderPhone.getText().toString());
            }
        } else {
            // 新手机验证
            bindNewPhone(editAccount.getText().toString(), editCode.getText().toString());
        }
        // Both requests are asynchronous, so this runs before any response arrives. Each callback
        // calls hideLoading again when it finishes.
        hideLoading();
    }

    /**
     * 发送验证码倒计时
     */
    public class CodeCountDownTimer extends CountDownTimer {

        /**
         * Picks the old-phone or new-phone button. The two-argument constructor leaves it false.
         */
        public boolean isOlder;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, boolean isOlder) {
            super(millisInFuture, countDownInterval);
            this.isOlder = isOlder;
        }

        /**
         * Makes the button clickable again and restores its label, ending the lock set by the
         * matching start method.
         */
        @Override public void onFinish() {
            if (isOlder) {
                olderMsgCode.setClickable(true);
                olderMsgCode.setText(getString(R.string.get_msg_code));
            } else {
                msgCode.setClickable(true);
                msgCode.setText(getString(R.string.get_msg_code));
            }
        }

        @Override public void onTick(long millisUntilFinished) {
            if (isOlder) {
                // Integer division truncates: with 59,500 ms left the label shows 59 followed by
                // "s" and the getting-code text.
                olderMsgCode.setText(millisUntilFinished / 1000 + "s" + getString(R.string.getting_code_info));
            } else {
                msgCode.setText(millisUntilFinished / 1000 + "s" + getString(R.string.getting_code_info));
            }
        }
    }

    public void cancelCountDowns() {
        if (newPhoneTimer != null) {
            newPhoneTimer.cancel();
        }
        if (olderPhoneTimer != null) {
            olderPhoneTimer.cancel();
        }
    }

    /**
     * 开始新手机发送验证码倒计时
     */
    public void startNewPhoneCountDown() {
        // Disables clicks until onFinish. The label changes only when onTick first fires.
        newPhoneTimer.start();
        msgCode.setClickable(false);
    }

    public void startOlderPhoneCountDown() {
        olderPhoneTimer.start();
        olderMsgCode.setClickable(false);
    }

    public void requestBindCode(String mobile) {
        // The type is "3" in the old-phone step and "4" in the new-phone step. The captcha pair
        // goes along with the phone.
        Map<String, String> params = new HashMap<>(4);
        params.put("phone", mobile);
        params.put("type", isOlderPhoneStep ? "3" : "4");
        params.put("randstr", randStr);
        params.put("ticket", captchaTicket);
        RequestManager.getInstance().createRequestService(UserApi.class)
                .sendMessage(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.GET_CODE_BIND_MOBILE.value) {

                    @Override
                    public void onSuccess(String o) {
                        UiUtil.toast("成功发送至手机，请查收");
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                    }
                });
    }

    /**
     * 绑定新手机
     */
    public void bindNewPhone(String phone, String code) {
        // oldPhoneCode still holds what the user typed in step one, so the server receives both
        // codes together.
        Map<String, String> params = new HashMap<>(3);
        params.put("phone", phone);
        params.put("code", code);
        params.put("oldPhoneCode", editOlderPhone.getText().toString());
        UserBean user = UserInfoManager.getCurrentUser();
        // 注意判空
        if (null != user && !StringUtil.isEmpty(user.getPhone())) {
            // 增加旧电话号
            params.put("oldPhone", UserInfoManager.getCurrentUser().getPhone());
        }
        RequestManager.getInstance().createRequestService(UserApi.class)
                .updatePhone(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.BIND_MOBILE.value) {
                    // Saves the new number under "userAccount" and posts a UserStatusChangeEvent
                    // before closing the screen.
                    @Override public void onSuccess(String o) {
                        hideLoading();
                        SPUtil.put(PersonalEditBindPhoneActivity.this, "userAccount", phone);
                        UiUtil.toast("修改成功");
                        EventManager.post(new UserStatusChangeEvent(true));
                        finish();
                    }

                    @Override public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        // Skips view updates once the activity is finishing. An empty error
                        // message leaves the error text hidden.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (!StringUtil.isEmpty(errorMessage)) {
                            errorTips.setVisibility(View.VISIBLE);
                            errorTips.setText(errorMessage);
                        }
                    }
                });
    }

    /**
     * 检验旧手机验证码
     */
    public void checkOlderPhoneCode(String phone, String code) {
        Map<String, String> params = new HashMap<>(3);
        params.put("phone", phone);
        params.put("code", code);
        // Uses type "3", the same type requestBindCode sends during the old-phone step.
        params.put("type", "3");
        RequestManager.getInstance().createRequestService(UserApi.class)
                .checkPhoneCode(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.CHECK_CODE_BIND_MOBILE.value) {
                    @Override public void onSuccess(String o) {
                        // Switches to the new-phone step: after this, the next button binds the
                        // new number and onEvent sends codes to the new phone.
                        hideLoading();
                        // 设置旧手机验证阶段标志位为false
                        isOlderPhoneStep = false;
                        // 旧手机号验证码布局隐藏
                        layOlderVerification.setVisibility(View.GONE);
                        // 新手机布局显示
                        layNewVerification.setVisibility(View.VISIBLE);

                        btnNext.setText("确认");
                        // Stays disabled until the new-number watchers see both fields filled in.
                        btnNext.setEnabled(false);

                        // 设置主标题为：请用新手机号进行验证
                        typeTitle.setText("请用新手机号进行验证");
                        olderPhone.setVisibility(View.INVISIBLE);
                    }

                    @Override public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        if (isFinishing()) {
                            return;
                        }
                        if (!StringUtil.isEmpty(errorMessage)) {
                            errorTips.setVisibility(View.VISIBLE);
                            errorTips.setText(errorMessage);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Runs on the main thread because it touches views and starts timers. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginYZMBean yzmBean) {
        if (yzmBean != null) {
            randStr = yzmBean.randstr;
            captchaTicket = yzmBean.ticket;
            if (isOlderPhoneStep) {
                sendOlderPhoneCode();
            } else {
                sendNewPhoneCode();
            }
        }
    }

}
