/*
 * Runs a two-step flow that sets or changes the current user's payment password. The screen first
 * shows an SMS code panel: the code link opens a captcha web page, and its result arrives as an
 * EventBus LoginYZMBean event that stores randstr and ticket, requests the SMS and starts a
 * 60-second countdown. Pressing next while verifyByCode is true checks the code on the server;
 * success swaps to two password fields and clears verifyByCode. The next press then compares both
 * entries and, if they match, encrypts the password through FaceVerifyHelper and calls setPayPwd
 * or resetPayPwd depending on hasPayPwd. onDestroy unbinds views, unregisters from EventBus, stops
 * the timer and cancels the three tagged requests.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.api.service.QrcApi;
import app.face.verify.FaceVerifyHelper;
import app.login.api.UserApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class PaySetPwdActivity extends BaseActivity {
    public boolean needsPasswordSet;
    /**
     * Read once in getIntentData from the stored user. It picks the toolbar title and the
     * set-or-reset endpoint, and it is not updated after a successful save, so the add-bank check
     * sees the value from before.
     */
    public boolean hasPayPwd;              // 是否已设置支付密码
    /**
     * 0 when the extra is missing; the value 1, combined with no earlier password, opens
     * AddBankActivity after saving.
     */
    public int actionType;                 // 本界面的功能目的，来自 Intent 的 "type"
    public Unbinder unbinder;
    /**
     * With the 1000 ms interval the label counts down in whole seconds until onFinish restores it.
     */
    public static final int COUNTDOWN_MILLIS = 60 * 1000;       // 60秒
    public static final int COUNTDOWN_INTERVAL = 1000;

    @BindView(R.id.type_title)
    public TextView typeTitle;
    @BindView(R.id.lay_older_verification)
    public View layVerification;
    @BindView(R.id.lay_password_setting)
    public LinearLayout layPasswordSetting;

    @BindView(R.id.older_phone_code)
    public EditText editCode;
    @BindView(R.id.older_phone_tv)
    public TextView userPhone;
    @BindView(R.id.btn_goto_next)
    public Button btnNext;
    @BindView(R.id.edit_pwd)
    public EditText editPwd;
    @BindView(R.id.img_pwd_show)
    public CheckBox imgPwdShow;
    @BindView(R.id.edit_pwd_confirm)
    public EditText editConfirm;
    @BindView(R.id.img_pwd_confirm_show)
    public CheckBox imgPwdConfirm;
    @BindView(R.id.error_tips)
    public TextView errorTips;
    @BindView(R.id.tv_older_msg_code)
    public TextView msgCode;

    /**
     * Created in initView; startCountDown calls start on it without a null check, so it needs
     * initView to have run first.
     */
    public CodeCountDownTimer codeTimer;
    public UserBean user;
    /**
     * Chooses the branch submit takes: true while the code panel shows, and set to false only by a
     * successful code check, which also swaps the panels.
     */
    public boolean verifyByCode = true;

    /**
     * 验证码校验成功返回的随机串
     */
    public String randStr;
    /**
     * 验证码校验成功返回的票据
     */
    public String ticket;

    /**
     * Runs after the click has already toggled the checkbox. Checked shows plain text with the
     * show icon, and unchecked installs the platform PasswordTransformationMethod with the hide
     * icon, so the star mask initView set on editPwd is not put back. isPwdConfirm picks which
     * field and checkbox pair is changed.
     */
    private void togglePwdVisibility(boolean isPwdConfirm) {
        if (!isPwdConfirm) {
            // 如果不是密码确认对应的密码校验框
            if (imgPwdShow.isChecked()) {
                editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgPwdShow.setBackgroundResource(R.drawable.pwd_show);
            } else {
                editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgPwdShow.setBackgroundResource(R.drawable.hide_pwd);
            }

            // The cursor is placed after the last character only when there is text, e.g. six
            // characters puts it at index 6; empty fields are left alone.
            if (editPwd.getText() != null && !StringUtil.isEmpty(editPwd.getText().toString())) {
                editPwd.setSelection(editPwd.getText().toString().length());
            }
        } else {
            if (imgPwdConfirm.isChecked()) {
                editConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgPwdConfirm.setBackgroundResource(R.drawable.pwd_show);
            } else {
                editConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgPwdConfirm.setBackgroundResource(R.drawable.hide_pwd);
            }

            if (editConfirm.getText() != null && !StringUtil.isEmpty(editConfirm.getText().toString())) {
                editConfirm.setSelection(editConfirm.getText().toString().length());
            }
        }
    }

    /**
     * In each watcher only afterTextChanged does work, and each one recomputes btnNext's enabled
     * state from the current text on every edit.
     */
    private void addTextWatchers() {
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled as soon as the code field holds any character, spaces included,
                // because no trim happens here; checkCodeInput trims later.
                btnNext.setEnabled(!StringUtil.isEmpty(editCode.getText().toString()));
            }
        });

        editConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any new typing hides an earlier mismatch or server message; INVISIBLE keeps the
                // view's space, so the layout does not shift.
                if (errorTips.getVisibility() == View.VISIBLE) {
                    errorTips.setVisibility(View.INVISIBLE);
                }

                String pwdConfirm = s.toString();

                // Next is enabled only when both password fields have content; whether they match
                // is checked later, in submit.
                btnNext.setEnabled(!StringUtil.isEmpty(pwdConfirm) && pwdConfirm.length() > 0 && !StringUtil.isEmpty(editPwd));
            }
        });

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (errorTips.getVisibility() == View.VISIBLE) {
                    errorTips.setVisibility(View.INVISIBLE);
                }

                String inputPwd = s.toString();

                btnNext.setEnabled(!StringUtil.isEmpty(inputPwd) && inputPwd.length() > 0 && !StringUtil.isEmpty(editConfirm));
            }
        });

    }

    @Override
    public void initHnToolbar() {
        // Title reads hasPayPwd, so getIntentData must have run before this; it shows a change
        // title when a password exists and a set title otherwise.
        String title = hasPayPwd ? "修改支付密码" : "设置支付密码";
        ToolbarHelper.createToolbarWithTitle(this, title);
    }

    private boolean checkCodeInput() {
        // Whitespace-only input counts as empty and shows a toast, but submit later sends the
        // untrimmed text to checkCode.
        String code = editCode.getText().toString().trim();
        if ("".equals(code)) {
            UiUtil.toast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * An inner class so its callbacks can reach msgCode and getString; the link stays unclickable
     * from startCountDown until onFinish makes it clickable again and restores the label.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is cut to whole seconds, e.g. 42500 ms left shows 42s followed by the
            // getting-code text.
            msgCode.setText(millisUntilFinished / 1000 + "s" + getString(R.string.getting_code_info));
        }

        @Override
        public void onFinish() {
            msgCode.setClickable(true);
            msgCode.setText(getString(R.string.get_msg_code));
        }
    }

    /**
     * Reached only from the captcha event, after randStr and ticket are stored, because sendCode
     * sends both with the phone. With no phone on the user, no request is made and the countdown
     * does not start.
     */
    private void sendCodeAfterCaptcha(){
        if (user != null && !StringUtil.isEmpty(user.getPhone())) {
            sendCode(user.getPhone());
            startCountDown();
        } else {
            UiUtil.toast("操作失败，请退出重新登录");
        }
    }

    /**
     * Branches on verifyByCode. Code mode validates the typed code and sends it. Password mode
     * needs both entries to be non-empty and equal before calling resetPwd. A missing user or
     * phone ends with a toast and no request.
     */
    private void submit() {
        showLoading(false, false);

        if (user != null && !StringUtil.isEmpty(user.getPhone())) {

            // 验证码方式
            if (verifyByCode) {
                if (!checkCodeInput()) {
                    hideLoading();
                    return;
                }
                checkCode(user.getPhone(), editCode.getText().toString());
            } else {
                String pwd = editPwd.getText().toString();
                String confirmPwd = editConfirm.getText().toString();
                // Comparison is exact, so 123456 and 123456 with a trailing space do not match;
                // that only reveals errorTips and sends nothing.
                if (!StringUtil.isEmpty(confirmPwd)
                        && confirmPwd.equals(pwd)
                ) {
                    resetPwd(user.getPhone(), confirmPwd);
                } else {
                    errorTips.setVisibility(View.VISIBLE);
                }
            }
            hideLoading();
        } else {
            UiUtil.toast("操作失败，请退出重新登录");
            hideLoading();
        }
    }

    public void cancelCountDown(){
        // Does nothing when the timer was never created.
        if(codeTimer!=null){
            codeTimer.cancel();
        }
    }

    public void startCountDown(){
        codeTimer.start();
        msgCode.setClickable(false);
    }

    public static Intent createIntent(Context context, int type){
        // getIntentData reads this type back into actionType; 1 sends a first-time user on to
        // adding a bank card after the password is saved.
        Intent intent = new Intent(context, PaySetPwdActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void getIntentData() {
        // With no current user, hasPayPwd stays false, so the screen acts as a first-time setup.
        UserBean userBean = UserInfoManager.getCurrentUser();
        if (userBean != null) {
            hasPayPwd = userBean.isPwd();
        }

        if (getIntent() != null) {
            actionType = getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    public void initView() {
        initHnToolbar();

        // Only the first password field gets the star mask here; editConfirm is not given it.
        editPwd.setTransformationMethod(new PasswordMaskTransformation());
        btnNext.setText("下一步");

        // Starts on the SMS code step; the password panel appears only after checkCode succeeds.
        layVerification.setVisibility(View.VISIBLE);
        layPasswordSetting.setVisibility(View.GONE);

        typeTitle.setText("为确认您的身份，需要验证手机号");
        user = UserInfoManager.getCurrentUser();

        addTextWatchers();
        // The timer is only created here; it starts later, in sendCodeAfterCaptcha.
        codeTimer = new CodeCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL);

        if (user != null && !StringUtil.isEmpty(user.getPhone())) {
            String phone = user.getPhone();
            userPhone.setText("验证码将发送至您的手机" + phone);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginYZMBean captha) {
        if (captha != null) {
            randStr = captha.randstr;
            ticket = captha.ticket;
            sendCodeAfterCaptcha();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd_pay);

        // Binding must come before initView, which uses the bound views, and getIntentData must
        // also come before it, because the toolbar title reads hasPayPwd.
        unbinder = ButterKnife.bind(this);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays while codes
        // and passwords are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getIntentData();
        EventManager.register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
        // After unregistering, later captcha events no longer reach this screen; the three
        // cancelled tags match the ones given to each BaseHttpObserver below.
        EventManager.unregister(this);
        cancelCountDown();
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.ApiAction.GET_CODE_BIND_MOBILE.value);
        requestManager.cancelRequest(AppConstants.ApiAction.RESET_PWD.value);
        requestManager.cancelRequest(AppConstants.ApiAction.CHECK_CODE_BIND_MOBILE.value);
    }

    @OnClick({R.id.btn_goto_next, R.id.img_pwd_confirm_show, R.id.img_pwd_show, R.id.tv_older_msg_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goto_next:
                submit();
                break;
            case R.id.img_pwd_confirm_show:
                togglePwdVisibility(true);
                break;
            case R.id.img_pwd_show:
                togglePwdVisibility(false);
                break;
            case R.id.tv_older_msg_code:
                // The code link does not send an SMS itself: it opens the captcha page in a web
                // view, and the SMS request follows from onEvent once the captcha result is
                // posted.
                String baseH5Url = UrlConfig.BaseH5_URL;
                String url = baseH5Url + "hqb/#/pages/captcha/captcha";
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(this, url, true));
                break;
        }
    }

    // 自定义密码掩码：以星号(*)代替明文
    public class PasswordMaskTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence charSequence, View view) {
            // Wraps the live text in a sequence with the same length that returns a star for every
            // index, so cursor positions still match the real text.
            return new MaskedCharSequence(charSequence);
        }

        public class MaskedCharSequence implements CharSequence {
            public CharSequence source;

            public MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // subSequence returns the real characters; only charAt hides them.
                return source.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                return '*';
            }
        }
    }
    /**
     * 校验验证码接口
     * @param p_phone 接收短信验证码手机
     * @param p_code 验证码
     */
    public void checkCode(String p_phone, String p_code){
        // Sends the same type value as sendCode alongside the phone and the typed code.
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", p_phone);
        map.put("code", p_code);
        map.put("type", "5");

        // The request runs on the RequestManager thread pool and results come back on the main
        // thread; the observer's tag lets onDestroy cancel it.
        RequestManager.getInstance().createRequestService(UserApi.class)
                .checkPhoneCode(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.CHECK_CODE_BIND_MOBILE.value) {
                    @Override
                    public void onSuccess(String response) {
                        // A result that arrives after the activity has started finishing is
                        // dropped rather than updating views that are going away.
                        if(isFinishing()){
                            return;
                        }
                        hideLoading();
                        // Switches submit to password mode; btnNext stays disabled until the
                        // password watchers find both fields filled.
                        verifyByCode = false;
                        layVerification.setVisibility(View.GONE);
                        layPasswordSetting.setVisibility(View.VISIBLE);
                        typeTitle.setText("请设定新的支付密码");

                        userPhone.setVisibility(View.INVISIBLE);
                        btnNext.setText("确认");
                        btnNext.setEnabled(false);
                    }

                    @Override
                    public void onFail(int code, String err) {
                        super.onFail(code, err);
                        if(isFinishing()){
                            return;
                        }
                        hideLoading();
                        // An empty server message leaves errorTips as it was.
                        if (!StringUtil.isEmpty(err)) {
                            errorTips.setVisibility(View.VISIBLE);
                            errorTips.setText(err);
                        }
                    }
                });
    }
    /**
     * 请求验证码接口
     * @param p_phone 接收短信验证码手机
     */
    public void sendCode(String p_phone){
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", p_phone);
        map.put("type", "5");
        // randStr and ticket come from the most recent captcha event and are sent as they are.
        map.put("randstr",randStr);
        map.put("ticket",ticket);

        RequestManager.getInstance().createRequestService(UserApi.class)
                .sendMessage(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.GET_CODE_BIND_MOBILE.value){
                    @Override
                    public void onSuccess(String obj) {
                        UiUtil.toast("成功发送至手机，请查收");
                    }
                    @Override
                    public void onFail(int code, String err) {
                        // On failure it only defers to BaseHttpObserver; the countdown already
                        // started in sendCodeAfterCaptcha keeps running.
                        super.onFail(code, err);
                    }
                });
    }
    private void resetPwd(final String phone, final String pwd){
        // The plain password goes to FaceVerifyHelper first, and only its Base64 result is sent as
        // pwd. An empty result ends the flow with a retry toast.
        FaceVerifyHelper.queryEncryptedParams(this, pwd, new FaceVerifyHelper.ResultCallback(){
            @Override
            public void onResult(String base64EncryptedData) {
                if (StringUtil.isEmpty(base64EncryptedData)) {
                    if (isFinishing()) {
                        return;
                    }
                    hideLoading();
                    UiUtil.toast("密码设置失败，请重试");
                    return;
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("pwd", base64EncryptedData);

                QrcApi qrcApi = RequestManager.getInstance().createRequestService(QrcApi.class);
                // hasPayPwd true means a password already existed, so the reset endpoint is used;
                // otherwise the first-time set endpoint is used.
                Observable<BaseHttpResult<String>> observable = (hasPayPwd == true
                        ? qrcApi.resetPayPwd(map)
                        : qrcApi.setPayPwd(map)
                );

                observable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.RESET_PWD.value){
                            @Override
                            public void onSuccess(String obj) {
                                UiUtil.toast("密码设置成功");
                                hideLoading();

                                // Marks the cached user as having a password, so later reads of
                                // isPwd return true without another fetch.
                                UserBean userBean = UserInfoManager.getCurrentUser();
                                if (userBean != null) {
                                    userBean.setPwd(true);
                                    UserInfoManager.setCurrentUser(userBean);
                                }

                                // Uses hasPayPwd as read at startup. For example, type 1 with no
                                // earlier password opens AddBankActivity before closing, while
                                // type 1 with an earlier password just closes.
                                if (actionType == 1
                                        && !hasPayPwd) {
                                    UiUtil.startActivity(PaySetPwdActivity.this, AddBankActivity.class);
                                }
                                PaySetPwdActivity.this.finish();
                            }

                            @Override
                            public void onFail(int code, String err) {
                                if(isFinishing()){
                                    return;
                                }
                                hideLoading();
                                if (!StringUtil.isEmpty(err)) {
                                    errorTips.setVisibility(View.VISIBLE);
                                    errorTips.setText(err);
                                }
                            }
                        });
            }
        });

    }
}
