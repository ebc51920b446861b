/*
 * Runs the login screen, which signs a user in either with a phone number and an SMS code (the
 * starting mode) or with an account and a password. Asking for a code opens a captcha web page;
 * its answer comes back as a LoginYZMBean event, whose randstr and ticket go into the SMS request,
 * and a 60-second countdown then runs on the code button. In password mode the password is first
 * encrypted through FaceVerifyHelper, and PwdLoginCallback and PwdLoginObserver send the request
 * and handle its reply. On success the tokens and user are stored, the IM account is logged in,
 * the member card is fetched, login events are posted and the screen finishes.
 */
package com.evlevik.xgh.login.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.face.verify.FaceVerifyHelper;
import app.home.cache.LinkTextUtil;
import app.login.api.UserApi;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.common.util.IMLoginNimUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.HomePageEvent;
import com.evlevik.xgh.eventbus.LoginStatusChangeEvent;
import com.evlevik.xgh.eventbus.VipStatusChangeEvent;
import com.evlevik.xgh.login.bean.LoginUserBean;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.login.bean.UnionInfoBean;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.login.viewmodel.LoginViewModel;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.HnKeybordS;
import com.dalvetro.common.utils.SPUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import app.widget.span.ClickSpan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_top_tips)
    public TextView loginTopTitle;

    @BindView(R.id.tv_verification_code)
    public TextView loginType;

    @BindView(R.id.edit_account)
    public EditText editAccount;
    @BindView(R.id.edit_code)
    public EditText editCode;

    @BindView(R.id.tv_get_msg_code)
    public TextView msgCode;

    @BindView(R.id.btn_login)
    public Button btnLogin;

    @BindView(R.id.img_pwd_show)
    public CheckBox imgPwdShow;

    @BindView(R.id.edit_pwd)
    public EditText editPwd;

    @BindView(R.id.tv_forget_pwd)
    public TextView tvForgetPwd;

    @BindView(R.id.lay_fast_login)
    public LinearLayout lay_fast_login;
    @BindView(R.id.fast_login_tips)
    public TextView fastLoginTips;

    //密码登录
    @BindView(R.id.lay_account_login)
    public LinearLayout layAccountLogin;

    @BindView(R.id.ll_guide_one)
    public View ll_guide_one;
    @BindView(R.id.iv_check)
    public CheckBox ivCheck;

    @BindView(R.id.rule_tv)
    public TextView rule_tv;

    public ProgressDialog loadingDialog;
    public Unbinder unbinder;

    /**
     * Trimmed account text, set by doLogin just before login is called.
     */
    public String account;
    /**
     * Optional int extra; when it is present (not -1), a successful login posts a HomePageEvent
     * carrying it.
     */
    public static final String EXTRA_INDEX = "index";
    /**
     * Created once in initView and reused for every code request; startCountdown restarts it and
     * onDestroy cancels it.
     */
    public SmsCountDownTimer smsTimer;
    /**
     * randStr and ticket come from the latest LoginYZMBean event and go into the SMS request; both
     * stay null until that event arrives.
     */
    public String randStr;
    public String ticket;
    public LoginViewModel viewModel;
    public String cachedAccount;
    @Override
    public void getIntentData() {

    }

    @Override
    public void initHnToolbar() {

    }

    /**
     * Called from onCreate after ButterKnife has bound the views, so every bound field can be used
     * here.
     */
    @Override
    public void initView() {
        initHnToolbar();
        // Each shown character of the password becomes '*' through the custom transformation
        // below.
        editPwd.setTransformationMethod(new PasswordMaskTransformation());

        loadingDialog = new ProgressDialog(this);

        bindAccountWatchers();

        // Runs for 60,000 ms and ticks every 1,000 ms, so the code button counts down from about
        // 60 seconds.
        smsTimer = new SmsCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MS);

        // Ticking the agreement box hides the guide hint that validateInput shows when the box is
        // unticked.
        ivCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ivCheck.setChecked(isChecked);
            if (isChecked) {
                ll_guide_one.setVisibility(View.GONE);
            }
        });

        // Restores the account saved under "userAccount" after the last successful login and puts
        // the caret after its last character.
        String account = (String) SPUtil.get(this,"userAccount","");
        if(!StringUtil.isEmpty(account)){
            editAccount.setText(account);
            editAccount.setSelection(account.length());
        }

        if (rule_tv != null) {
            // The span position follows the order of the array: 0 opens the user agreement and 1
            // the privacy terms, and both clear the password field.
            LinkTextUtil.setLinkTexts(this, rule_tv, R.color.app_red, "请您阅读并同意《用户协议》和《隐私条款》", new String[]{"《用户协议》", "《隐私条款》"}, new ClickSpan.ClickSpanListener() {
                @Override
                public void onSpanClick(int position) {
                    switch (position) {
                        case 0://《用户协议》
                            startActivity(BaseWebViewActivity.createIntentWithTitleFlag(LoginActivity.this,
                                    "https://portal.example/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=14",
                                    true));
                            editPwd.setText("");
                            break;
                        case 1://《隐私条款》
                            startActivity(BaseWebViewActivity.createIntentWithTitleFlag(LoginActivity.this,
                                    "https://portal.example/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=15",
                                    true));
                            editPwd.setText("");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @OnClick({R.id.back_fl, R.id.tv_get_msg_code, R.id.tv_forget_pwd, R.id.btn_login, R.id.img_pwd_show, R.id.tv_verification_code,
            R.id.clean_phone, R.id.fl_check, R.id.user_agreement, R.id.privacy_policy})
    public void onClick(View v) {
        // One handler for every view listed in the annotation, told apart by view id.
        switch (v.getId()) {
            case R.id.back_fl://关闭登录页
                exitLogin();
                break;
            case R.id.tv_get_msg_code://验证码
                // Only a valid mobile number opens the captcha page; the SMS request itself is
                // sent later, from onEvent, when the captcha result arrives.
                if (StringUtil.isMobile(editAccount)) {
                    Intent intent = BaseWebViewActivity.createIntentWithTitleFlag(LoginActivity.this,
                            UrlConfig.BaseH5_URL + "hqb/#/pages/captcha/captcha",
                            true);
                    startActivity(intent);
                } else {
                    UiUtil.toast(getString(R.string.phone_is_error));
                }
                break;
            case R.id.btn_login://登录
                doLogin();
                break;
            case R.id.tv_forget_pwd://忘记密码
                // While the forget-password screen is in front, onEvent ignores captcha results;
                // onResume clears the flag on return.
                forgetPwdNavigating = true;
                startActivity(LoginOutForgetPwdActivity.newIntent(this));
                editPwd.setText("");
                break;
            case R.id.img_pwd_show://显示隐藏密码
                // The CheckBox has already toggled before this click handler runs, so isChecked
                // gives the new state: checked shows the password, unchecked masks it.
                if (imgPwdShow.isChecked()) {
                    //显示密码
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgPwdShow.setBackgroundResource(R.drawable.pwd_show);
                } else {
                    //隐藏密码
                    editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgPwdShow.setBackgroundResource(R.drawable.hide_pwd);
                }
                // Puts the caret back at the end of the text after the transformation has changed.
                if (editPwd.getText() != null && !StringUtil.isEmpty(editPwd.getText().toString())) {
                    editPwd.setSelection(editPwd.getText().toString().length());
                }
                break;
            case R.id.tv_verification_code://验证码登录/密码登录
                // Switches between SMS-code and password mode and clears any typed password.
                setFastLoginMode(!fastLoginMode);
                editPwd.setText("");
                break;
            case R.id.clean_phone:
                editAccount.setText("");
                break;
            case R.id.fl_check://服务条款
                // Tapping the frame around the box toggles it, and the box's listener then hides
                // the guide hint.
                ivCheck.setChecked(!ivCheck.isChecked());
                break;
            case R.id.user_agreement://用户协议
                editPwd.setText("");
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(LoginActivity.this, "https://portal.example/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=14", true));
                break;
            case R.id.privacy_policy://隐私条款
                editPwd.setText("");
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(LoginActivity.this, "https://portal.example/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=15", true));
                break;
            default:
                break;
        }
    }

    /**
     * Adds a watcher to each of the three fields; together they enable btnLogin only when the
     * account and the field used by the current mode both hold text.
     */
    private void bindAccountWatchers() {
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前向editText的文本中可以重写方法中得知，调用该方法的时候，
                // 此时EditText的内容还是没有改变之前的，也是即将内将要被改变的文本s，
                // 从start（包括start）位置开始的count个字符长度的字符将要被长度为after的文本替换掉。
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editAccount.getText() == null) {
                    return;
                }
                // The code button looks active only while the account field is not empty; the
                // phone check itself happens on click.
                if(!StringUtil.isEmpty(editAccount.getText().toString())){
                    msgCode.setTextColor(getResources().getColor(R.color.white));
                    msgCode.setBackgroundResource(R.drawable.sms_btn_radius_border);
                }else{
                    msgCode.setTextColor(getResources().getColor(R.color.color_grey_B8B8B8));
                    msgCode.setBackgroundResource(R.drawable.login_btn_radius_border);
                }

                //输入后调用该方法
                if (TextUtils.isEmpty(editAccount.getText().toString()) || TextUtils.isEmpty((fastLoginMode ? editCode : editPwd).getText().toString())) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }

            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前向editText的文本中可以重写方法中得知，调用该方法的时候，
                // 此时EditText的内容还是没有改变之前的，也是即将内将要被改变的文本s，
                // 从start（包括start）位置开始的count个字符长度的字符将要被长度为after的文本替换掉。
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入后调用该方法
                if (TextUtils.isEmpty(editAccount.getText().toString()) || TextUtils.isEmpty(editPwd.getText().toString())) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前向editText的文本中可以重写方法中得知，调用该方法的时候，
                // 此时EditText的内容还是没有改变之前的，也是即将内将要被改变的文本s，
                // 从start（包括start）位置开始的count个字符长度的字符将要被长度为after的文本替换掉。
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入后调用该方法
                if (isFastLoginMode(LoginActivity.this)) {
                    if(StringUtil.isEmpty(editAccount.getText().toString()) || StringUtil.isEmpty(editCode.getText().toString())){
                        btnLogin.setEnabled(false);
                    }else{
                        btnLogin.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Shared by the back button and the close control: it sets the result, posts HomePageEvent(-1,
     * false), hides the keyboard and finishes.
     */
    private void exitLogin() {
        setResult(45380);
        EventManager.post(new HomePageEvent(-1, false));
        hideKeyboard();
        finish();
    }

    public static final int COUNTDOWN_MILLIS = 60 * 1000;
    public static final int COUNTDOWN_INTERVAL_MS = 1000;

    /**
     * An inner class, so the timer can write straight to msgCode on the main thread.
     */
    public class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again, undoing what startCountdown turned off.
            msgCode.setClickable(true);
            msgCode.setText(getString(R.string.get_msg_code));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: 59,400 ms left shows "59s" followed by the
            // string resource.
            msgCode.setText(millisUntilFinished / 1000 + "s"+ getString(R.string.getting_code_info));
        }
    }

    private void doLogin() {
        // Loading is shown before validation, so every failed check has to hide it again.
        showLoading(false, false);
        hideKeyboard();
        if (!validateInput()) {
            hideLoading();
            return;
        }
         account = editAccount.getText().toString().trim();
        // The code field is passed even in password mode; that branch of login ignores the captcha
        // and reads editPwd itself.
        login(account, editCode.getText().toString());
    }
    private boolean validateInput() {
        // The agreement must be ticked first; otherwise the guide hint appears and no request is
        // sent.
        if (!ivCheck.isChecked()) {
            ll_guide_one.setVisibility(View.VISIBLE);
            return false;
        }

        // In SMS-code mode only the agreement is checked here; empty fields are left to the
        // watchers, which keep btnLogin disabled.
        if (!fastLoginMode) {
            if ("".equals(editAccount.getText().toString().trim())) {
                UiUtil.toast("请输入登录名/手机/认证邮箱");
                return false;
            }

            if ("".equals(editPwd.getText().toString().trim())) {
                UiUtil.toast("请输入密码");
                return false;
            }
        }

        return true;
    }

    // 验证码输入框获取焦点并弹出软键盘
    private void showCodeKeyboard() {
        if (!HnKeybordS.isSoftInputShow(this)) {
            editCode.requestFocus();
            HnKeybordS.openKeybord(editCode, this);
        }
    }

    /**
     * Wraps the source text so each character shows as '*', while the length follows the source
     * and caret positions still line up.
     */
    public class PasswordMaskTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        public class MaskedCharSequence implements CharSequence {
            public CharSequence text;

            public MaskedCharSequence(CharSequence source) {
                text = source;
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public char charAt(int index) {
                // 返回星号字符.
                return '*';
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return text.subSequence(start, end);
            }
        }
    }

    /**
     * Set when opening the forget-password screen, cleared in onResume and read by onEvent.
     */
    public boolean forgetPwdNavigating;

    @Override
    public void onResume() {
        super.onResume();
        forgetPwdNavigating = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The password field is cleared each time the screen leaves the foreground.
        editPwd.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onBackPressed() {
        exitLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so that the bound views exist, and the
        // subscriber is registered before initView.
        setContentView(R.layout.activity_login);
        // 禁止截屏和录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        unbinder = ButterKnife.bind(this);
        EventManager.register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
        EventManager.unregister(this);
        // Stops the countdown so that it no longer updates views after the screen is gone.
        cancelCountdown();

        RequestManager manager = RequestManager.getInstance();
        // These tags match the ones given to BaseHttpObserver in sendSmsCode and in the SMS-code
        // branch of login; the password request also uses the FAST_LOGIN tag.
        manager.cancelRequest(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value);
        manager.cancelRequest(AppConstants.ApiAction.FAST_LOGIN.value);
        // The member card request from fetchMemberCard is left running: its result is stored
        // after the activity has finished.
    }

    /**
     * Receives the captcha result on the main thread and, unless the forget-password screen is in
     * front, uses it to request an SMS code; a null bean is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginYZMBean bean) {
        if (forgetPwdNavigating) {
            return;
        }
        if (bean != null) {
            randStr = bean.randstr;
            ticket = bean.ticket;
            checkPhoneAndSendCode();
        }
    }

    /**
     * Checks the account field again when the event arrives; the countdown starts as soon as the
     * request is issued, without waiting for the reply.
     */
    private void checkPhoneAndSendCode() {
        if (!StringUtil.isMobile(editAccount)) {
            UiUtil.toast(getString(R.string.phone_is_error));
            return;
        }
        sendSmsCode(editAccount.getText().toString());
        startCountdown();
    }

    public void cancelCountdown() {
        if (smsTimer != null) {
            smsTimer.cancel();
        }
    }

    /**
     * Sends phone, type "1" and the captcha randstr and ticket; the call runs on the
     * RequestManager pool and its reply is handled on the main thread.
     */
    public void sendSmsCode(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", account);
        params.put("type", "1");
        params.put("randstr", randStr);
        params.put("ticket", ticket);

        RequestManager.getInstance().createRequestService(UserApi.class).sendMessage(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {

                    @Override
                    public void onSuccess(String entity) {
                        UiUtil.toast("成功发送至手机，请查收");
                    }

                    @Override
                    public void onFail(int failCode, String reason) {
                        // Failures go to the base observer's default handling.
                        super.onFail(failCode, reason);
                    }
                });

    }

    /**
     * Stores the union info and posts VipStatusChangeEvent(true, "") when the reply is not null;
     * failures are ignored.
     */
    private void fetchMemberCard() {

        RequestManager.getInstance()
                .createRequestService(UserApi.class)
                .getMemberCard()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UnionInfoBean>("loin_getUserMemberCard") {
                    @Override
                    public void onSuccess(UnionInfoBean entity) {
                        // The result is stored even after the activity has begun finishing.
                        if (entity!=null) {
                            UserInfoManager.setUnionInfo(entity);
                            EventManager.post(new VipStatusChangeEvent(true, ""));
                        }
                    }

                    @Override
                    public void onFail(int failCode, String reason) {

                    }
                });
    }

    /**
     * A static bridge so that PwdLoginObserver, in its own class, can reach the private
     * fetchMemberCard.
     */
    public static void loadMemberCard(LoginActivity activity) {
        activity.fetchMemberCard();
    }

    /**
     * 登录页面
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Builds an intent whose index is posted as a HomePageEvent after a successful login.
     */
    public static Intent newIntentWithIndex(@NonNull Activity activity, int index) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        return intent;
    }

    /**
     * Starts as true, so the screen starts in SMS-code mode; the watchers and login read it
     * through isFastLoginMode.
     */
    public boolean fastLoginMode = true;

    public static boolean isFastLoginMode(LoginActivity activity) {
        return activity.fastLoginMode;
    }

    /**
     * Swaps the visible input layout, the mode switch label, the title and the forget-password
     * link to match the mode.
     */
    private void setFastLoginMode(boolean fastLoginMode) {
        this.fastLoginMode = fastLoginMode;
        if (fastLoginMode) {
            layAccountLogin.setVisibility(View.GONE);
            lay_fast_login.setVisibility(View.VISIBLE);
            loginType.setText("→ 使用密码登录");
            fastLoginTips.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.INVISIBLE);
            loginTopTitle.setText("手机验证码登录");
        } else {
            layAccountLogin.setVisibility(View.VISIBLE);
            lay_fast_login.setVisibility(View.GONE);
            loginType.setText("→ 使用手机验证码登录");
            fastLoginTips.setVisibility(View.INVISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            loginTopTitle.setText("密码登录");
        }
    }

    public void startCountdown() {
        smsTimer.start();
        msgCode.setClickable(false);
    }


    /**
     * Sends type "1" with the SMS code, or type "2" with an encrypted password; both start from
     * the same username map.
     */
    private void login(final String account, String captcha) {
        Map<String, String> param = new HashMap<>();
        param.put("username", account);

        if (isFastLoginMode(this)) {
            // 快速登陆/验证码登陆
            param.put("type", "1");
            param.put("captcha", captcha);
            RequestManager.getInstance().createRequestService(UserApi.class).laborLogin(param)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<LoginUserBean>(AppConstants.ApiAction.FAST_LOGIN.value) {
                        @Override
                        public void onSuccess(LoginUserBean entity) {
                            // Does nothing if the screen is already finishing, so the loading
                            // state and the stored session are left as they were.
                            if (isFinishing()) {
                                return;
                            }

                            // 存账号
                            SPUtil.put(LoginActivity.this,"userAccount",account);

                            hideLoading();
                            if (entity != null) {
                                UserInfoManager.setLoginTicket(BaseApplication.getInstance(), entity.getToken());
                                UserInfoManager.setAppToken(BaseApplication.getInstance(), entity.getAppToken());
                                handleLoginBean(LoginActivity.this, entity);
                            }

                            // The current user is stored, and the member card fetched, only when
                            // the reply carries user info.
                            if(entity != null && entity.getUserInfo()!= null) {
                                UserInfoManager.setCurrentUser(entity.getUserInfo());
                                loadMemberCard(LoginActivity.this);
                            }
                            //登录过程一切正常
                            EventManager.post(new LoginStatusChangeEvent(true, "login success"));
                            // With the extra missing, getIntExtra returns -1 and no HomePageEvent
                            // is posted.
                            int index = getIntent().getIntExtra(EXTRA_INDEX, -1);
                            if (index != -1) {
                                EventManager.post(new HomePageEvent(index, true));
                            }
                            finish();
                        }

                        @Override
                        public void onFail(int failCode, String reason) {
                            super.onFail(failCode, reason);
                            hideLoading();
                        }
                    });

        } else {
            // 账号密码登录
            param.put("type", "2");
            // The trimmed password is handed to FaceVerifyHelper; the request goes on in
            // PwdLoginCallback once the encrypted value comes back.
            String pwd = editPwd.getText().toString().trim();
            FaceVerifyHelper.queryEncryptedParams(this, pwd, new PwdLoginCallback(this, param, pwd, account));
        }

    }

    private void loginImAccount(LoginUserBean entity) {
        UserBean bean = entity.getUserInfo();
        if (bean == null) {
            return;
        }
        String token = StringUtil.getString(bean.getThirdToken()).trim();
        String account = StringUtil.getString(bean.getThirdId()).trim();
        // Logs in to the IM service only when the trimmed third-party token and id are both
        // non-empty.
        if (!"".equals(token) && !"".equals(account)) {
            IMLoginNimUtil.getInstance().LoginNim(token, account, "");
        } else if (!"".equals(account)) {

        }

    }

    /**
     * A static bridge so that PwdLoginObserver can run the private IM login step.
     */
    public static void handleLoginBean(LoginActivity activity, LoginUserBean bean) {
        activity.loginImAccount(bean);
    }
}
