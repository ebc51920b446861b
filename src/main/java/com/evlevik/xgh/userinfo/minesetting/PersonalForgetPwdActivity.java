/*
 * Runs a two-step password change for the signed-in user: an SMS code is checked first, then a new
 * password is entered twice and sent. The code button opens a web page whose result returns as a
 * LoginYZMBean event, which stores randStr and ticket, requests the SMS and starts a 60-second
 * countdown. The shared next button calls verifyCode while codeVerifyMode is true. Its success
 * clears the flag and swaps the layouts, so the next press goes to resetPassword. onDestroy
 * releases the bindings, the event subscription, the timer and the three tagged requests.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalForgetPwdActivity extends BaseActivity {
    @BindView(R.id.older_phone_tv)
    public TextView userPhone;
    @BindView(R.id.tv_older_msg_code)
    public TextView msgCode;
    @BindView(R.id.older_phone_code)
    public EditText editCode;
    @BindView(R.id.edit_pwd_confirm)
    public EditText editConfirm;
    @BindView(R.id.edit_pwd)
    public EditText editPwd;
    @BindView(R.id.error_tips)
    public TextView errorTips;
    @BindView(R.id.btn_goto_next)
    public Button btnNext;
    @BindView(R.id.lay_password_setting)
    public LinearLayout layPasswordSetting;
    @BindView(R.id.lay_older_verification)
    public View layVerification;
    @BindView(R.id.img_pwd_show)
    public CheckBox imgPwdShow;
    @BindView(R.id.img_pwd_confirm_show)
    public CheckBox imgPwdConfirm;
    @BindView(R.id.type_title)
    public TextView typeTitle;

    public Unbinder unbinder;
    /**
     * Total countdown length and tick period in milliseconds: 60000 / 1000 gives about sixty
     * ticks, one per second, before onFinish makes the code button clickable again.
     */
    public static final int COUNTDOWN_MILLIS = 60000;
    public static final int COUNTDOWN_INTERVAL_MS = 1000;
    /**
     * True during the code step and false after verifyCode succeeds. submitForm branches on it,
     * and nothing here sets it back to true, so the activity stays in the password step from then
     * on.
     */
    public boolean codeVerifyMode = true;
    public CodeCountDownTimer countDownTimer;
    /**
     * Filled from the LoginYZMBean event and sent with the SMS request; both stay null until that
     * event arrives.
     */
    public String randStr;
    public String ticket;
    /**
     * Read once in initView. submitForm and sendCodeAfterCaptcha do nothing when it or its phone
     * is missing.
     */
    public UserBean user;
    public boolean verified;

    @OnClick({R.id.btn_goto_next, R.id.tv_older_msg_code, R.id.img_pwd_show, R.id.img_pwd_confirm_show})
    public void onClick(View v) {
        // One handler serves the four views named in the annotation. The two CheckBox ids share
        // onImgPwdShow, with the flag selecting which field to toggle.
        switch (v.getId()) {
            case R.id.btn_goto_next:
                submitForm();
                break;
            case R.id.tv_older_msg_code:
                // Does not request the SMS itself. The page's result is expected back as the
                // LoginYZMBean event handled in onEvent, which then sends the code.
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(this, UrlConfig.BaseH5_URL + "hqb/#/pages/captcha/captcha", true));
                break;
            case R.id.img_pwd_show:
                onImgPwdShow(false);
                break;
            case R.id.img_pwd_confirm_show:
                onImgPwdShow(true);
                break;
        }
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, PersonalForgetPwdActivity.class);
        return intent;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        initHnToolbar();
        user = UserInfoManager.getCurrentUser();
        initTextWatchers();
        // Only the verification layout shows at first; success in verifyCode swaps the two
        // layouts.
        layPasswordSetting.setVisibility(View.GONE);
        // Created once here and reused, so startCountDown restarts this same timer for every new
        // code.
        countDownTimer = new CodeCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MS);
        if (user != null && !StringUtil.isEmpty(user.getPhone())) {
            String phone = user.getPhone();
            userPhone.setText("验证码将发送至您的手机" + phone);
        }
    }

    @Override
    public void initHnToolbar() {
        ToolbarHelper.createToolbarWithTitle(this, "修改密码");
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Shows or masks the new-password field (false) or the confirm field (true) to match the
     * CheckBox state, then sets the CheckBox background to the matching icon.
     */
    private void onImgPwdShow(boolean isPwdConfirm) {
        if (!isPwdConfirm) {
            if (imgPwdShow.isChecked()) {
                editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgPwdShow.setBackgroundResource(R.drawable.pwd_show);
            } else {
                editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgPwdShow.setBackgroundResource(R.drawable.hide_pwd);
            }
            // Puts the cursor after the last character so typing continues at the end after the
            // transformation changes; skipped when the field is empty.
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

    private void initTextWatchers() {
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //验证码验证界面
                if (StringUtil.isEmpty(editCode.getText().toString())) {
                    btnNext.setEnabled(false);
                    return;
                }
                btnNext.setEnabled(true);
            }
        });

        editPwd.setHint("请输入新密码");
        editConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to either password field hides a mismatch or server message left by an
                // earlier submit.
                if (errorTips.getVisibility() == View.VISIBLE) {
                    errorTips.setVisibility(View.INVISIBLE);
                }
                String confirmPwd = s.toString();
                // The button is enabled only when both password fields hold text. Whether they are
                // equal is checked later in submitForm, not here.
                if (StringUtil.isEmpty(confirmPwd) || confirmPwd.length() <= 0 || StringUtil.isEmpty(editPwd)) {
                    btnNext.setEnabled(false);
                    return;
                }
                btnNext.setEnabled(true);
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
                String pwd = s.toString();
                // Mirrors the confirm watcher, so typing in either field re-evaluates the pair.
                if (StringUtil.isEmpty(pwd) || pwd.length() <= 0 || StringUtil.isEmpty(editConfirm)) {
                    btnNext.setEnabled(false);
                    return;
                }
                btnNext.setEnabled(true);
            }
        });
    }

    /**
     * Only checks that the trimmed code is non-empty; for example, three spaces fail with a toast.
     * The code itself is judged by the server in verifyCode.
     */
    private boolean validateCode() {
        String codeInputStr = editCode.getText().toString().trim();
        if ("".equals(codeInputStr)) {
            UiUtil.toast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Called from onEvent. The countdown starts as soon as the request is issued, without waiting
     * for onSuccess.
     */
    private void sendCodeAfterCaptcha() {
        if (user != null && !StringUtil.isEmpty(user.getPhone())) {
            requestSmsCode(user.getPhone());
            startCountDown();
        }
    }

    /**
     * Shows loading, then either checks the code in the first step or, in the second step, sends
     * the password only when the confirm field is non-empty and equals the first. For example,
     * abc123 twice passes, while abc123 and abc124 show errorTips.
     */
    private void submitForm() {
        showLoading(false, false);
        if (user == null || StringUtil.isEmpty(user.getPhone())) {
            hideLoading();
            return;
        }
        if (codeVerifyMode) {
            if (!validateCode()) {
                hideLoading();
                return;
            }
            verifyCode(user.getPhone(), editCode.getText().toString());
        } else {
            String pwd = editPwd.getText().toString();
            String pwdConfirm = editConfirm.getText().toString();
            if (!StringUtil.isEmpty(pwdConfirm) && pwdConfirm.equals(pwd)) {
                resetPassword(user.getPhone(), pwdConfirm);
            } else {
                // 显示错误
                errorTips.setVisibility(View.VISIBLE);
            }
        }
        // Runs as soon as the requests are issued, because those calls return before any response
        // arrives; the callbacks call hideLoading again.
        hideLoading();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Makes the code button unclickable until onFinish. countDownTimer must already exist, which
     * initView ensures.
     */
    public void startCountDown() {
        countDownTimer.start();
        msgCode.setClickable(false);
    }

    /**
     * Writes the remaining seconds into the code button on each tick and restores its label at the
     * end.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 45800 ms left shows 45 followed by the
            // progress string.
            msgCode.setText((millisUntilFinished / 1000) + "s"
                    + getString(R.string.getting_code_info));
        }

        @Override
        public void onFinish() {
            msgCode.setClickable(true);
            msgCode.setText(getString(R.string.get_msg_code));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_login);
        // Binding must come before initView, which reads the bound views. Registering here lets
        // onEvent receive the code page's result.
        unbinder = ButterKnife.bind(this);
        EventManager.register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventManager.unregister(this);
        // Stops the timer so it no longer writes to msgCode once the activity is gone.
        cancelCountDown();
        RequestManager requestManager = RequestManager.getInstance();
        // These tags match the ones given to each BaseHttpObserver, so pending SMS, reset and
        // check requests are dropped with the activity.
        requestManager.cancelRequest(AppConstants.ApiAction.GET_CODE_BIND_MOBILE.value);
        requestManager.cancelRequest(AppConstants.ApiAction.RESET_PWD.value);
        requestManager.cancelRequest(AppConstants.ApiAction.CHECK_CODE_BIND_MOBILE.value);
    }

    /**
     * Delivered on the main thread, so the request and countdown it starts may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginYZMBean event) {
        if (event == null) {
            return;
        }
        randStr = event.randstr;
        ticket = event.ticket;
        sendCodeAfterCaptcha();
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     */
    public void requestSmsCode(String phone) {
        // verifyCode sends the same type value 2. randstr and ticket come from the last
        // LoginYZMBean event.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "2");
        params.put("randstr", randStr);
        params.put("ticket", ticket);
        // Runs on the request manager's thread pool and delivers on the main thread. A failure
        // gets only the base observer's handling.
        RequestManager.getInstance().createRequestService(UserApi.class).getBindMobileCode(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.GET_CODE_BIND_MOBILE.value) {
                    @Override
                    public void onSuccess(String response) {
                        UiUtil.toast("成功发送至手机，请查收");
                    }

                    @Override
                    public void onFail(int errorCode, String response) {
                        super.onFail(errorCode, response);
                    }
                });
    }


    /**
     * 校验验证码
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public void verifyCode(final String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", "2");
        RequestManager.getInstance().createRequestService(UserApi.class).checkBindMobileCode(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.CHECK_CODE_BIND_MOBILE.value) {
                    @Override
                    public void onSuccess(String response) {
                        // Returns early when the activity is closing while the check is still in
                        // flight.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // Switches to the password step. The next submitForm call takes the reset
                        // branch, and the relabelled button stays disabled until both password
                        // watchers see text.
                        codeVerifyMode = false;
                        layVerification.setVisibility(View.GONE);
                        layPasswordSetting.setVisibility(View.VISIBLE);
                        typeTitle.setText("请设定新的登录密码");
                        userPhone.setVisibility(View.INVISIBLE);
                        btnNext.setText("确认");
                        btnNext.setEnabled(false);
                    }

                    @Override
                    public void onFail(int errorCode, String response) {
                        super.onFail(errorCode, response);
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A server message replaces the error text; an empty message leaves the
                        // tip as it was.
                        if (!StringUtil.isEmpty(response)) {
                            errorTips.setVisibility(View.VISIBLE);
                            errorTips.setText(response);
                        }
                    }
                });
    }

    /**
     * 重置密码
     *
     * @param phone 手机号
     * @param pwd   用户输入的新密码
     */
    private void resetPassword(final String phone, final String pwd) {
        // The password goes through FaceVerifyHelper first, and its callback builds and sends the
        // reset request.
        FaceVerifyHelper.queryEncryptedParams(this, pwd, new FaceVerifyHelper.ResultCallback() {
            @Override
            public void onResult(String encryptedPwd) {
                Map<String, String> params = new HashMap<>();
                // Falls back to the plain password when the helper returns an empty value. The
                // same value goes into password and confirmPassword because submitForm has already
                // matched the two fields.
                params.put("password", StringUtil.isEmpty(encryptedPwd) ? pwd : encryptedPwd);
                params.put("phone", phone);
                params.put("confirmPassword", StringUtil.isEmpty(encryptedPwd) ? pwd : encryptedPwd);
                // Reuses the code still held by the hidden code field; this step is only reachable
                // after verifyCode succeeded with it.
                params.put("code", editCode.getText().toString());
                RequestManager.getInstance().createRequestService(UserApi.class).resetPassword(params)
                        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.RESET_PWD.value) {
                            @Override
                            public void onSuccess(String response) {
                                UiUtil.toast("密码设置成功");
                                hideLoading();
                                // Closing ends the flow, and onDestroy then cancels any remaining
                                // requests.
                                finish();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                // Unlike the other failure handlers, this one does not call
                                // super.onFail, so only errorTips reports the problem.
                                if (isFinishing()) {
                                    return;
                                }
                                hideLoading();
                                if (!StringUtil.isEmpty(msg)) {
                                    errorTips.setVisibility(View.VISIBLE);
                                    errorTips.setText(msg);
                                }
                            }
                        });
            }
        });
    }
}
