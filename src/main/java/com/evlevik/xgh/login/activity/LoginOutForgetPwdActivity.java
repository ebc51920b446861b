/*
 * Runs a two-step password reset for a signed-out user: first the phone number and an SMS code are
 * checked with the server, then a new password is typed twice and submitted. Tapping the code
 * button opens a web captcha page, whose result returns as a LoginYZMBean event; its ticket and
 * randstr are stored before the SMS request and a 60-second countdown. The inVerificationStep flag
 * decides which step submitStep runs, and only a successful code check flips it and swaps the
 * layouts. onDestroy unbinds views, leaves the event bus, stops the timer and cancels the three
 * request kinds.
 */
package com.evlevik.xgh.login.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.face.verify.FaceVerifyHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.login.api.UserApi;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginOutForgetPwdActivity extends BaseActivity {

  /**
   * The code button stays locked for 60000 ms, and its label is refreshed every 1000 ms with the
   * whole seconds left.
   */
  public static final int COUNTDOWN_TOTAL_MILLIS = 60 * 1000;
  public static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

  @BindView(R.id.img_pwd_confirm_show)
  public CheckBox imgPwdConfirm;

  @BindView(R.id.img_pwd_show)
  public CheckBox imgPwdShow;

  @BindView(R.id.lay_verification)
  public LinearLayout layVerification;

  @BindView(R.id.login_top_tips)
  public TextView loginTopTitle;

  @BindView(R.id.lay_password_setting)
  public LinearLayout layPasswordSetting;

  @BindView(R.id.edit_account)
  public EditText editAccount;
  @BindView(R.id.edit_code)
  public EditText editCode;
  @BindView(R.id.edit_pwd_confirm)
  public EditText editConfirm;
  @BindView(R.id.edit_pwd)
  public EditText editPwd;
  @BindView(R.id.error_tips)
  public TextView errorTips;
  @BindView(R.id.tv_get_msg_code)
  public TextView msgCode;

  @BindView(R.id.btn_goto_next)
  public Button btnNext;

  /**
   * Created once in initView and reused for every code request.
   */
  public MsgCodeTimer countDownTimer;
  /**
   * True while the phone and code step is showing; only a successful code check changes it, and it
   * is never set back to true.
   */
  public boolean inVerificationStep = true;
  public String phone;
  public String password;
  public boolean countingDown;
  /**
   * Captcha results from the latest LoginYZMBean event; they stay null until one arrives, and each
   * SMS request sends them.
   */
  public String ticket;
  public String randstr;
  public Unbinder unbinder;

  public ProgressDialog loadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget_pwd_unlogin);
    // FLAG_SECURE keeps this window's contents out of screenshots and off non-secure displays
    // while passwords and codes are typed.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    // Binding must follow setContentView so the IDs exist; the returned Unbinder is kept for
    // onDestroy.
    unbinder = ButterKnife.bind(this);

    // Registration must happen before the captcha page can deliver its result to onEvent.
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

    // Stops the countdown. The cancelled actions match the values each BaseHttpObserver in this
    // class is created with.
    cancelCountDown();
    RequestManager requestManager = RequestManager.getInstance();
    requestManager.cancelRequest(AppConstants.ApiAction.GET_CODE_BIND_MOBILE.value);
    requestManager.cancelRequest(AppConstants.ApiAction.RESET_PWD.value);
    requestManager.cancelRequest(AppConstants.ApiAction.CHECK_CODE_BIND_MOBILE.value);
  }

  public static Intent newIntent(Context context){
    return new Intent(context,LoginOutForgetPwdActivity.class);
  }

  @Override
  public void getIntentData() {

  }

  @Override
  public void initPresenter() {

  }

  @Override
  public void initHnToolbar() {
  }

  @Override
  public void initView() {
    // initHnToolbar is empty here, so this wires the watchers, shows only the verification layout
    // and creates the timer.
    initHnToolbar();

    addTextWatchers();

    layVerification.setVisibility(View.VISIBLE);
    layPasswordSetting.setVisibility(View.GONE);
    countDownTimer = new MsgCodeTimer(COUNTDOWN_TOTAL_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick({R.id.btn_goto_next, R.id.clean_phone, R.id.close_rl, R.id.img_pwd_show, R.id.img_pwd_confirm_show,R.id.tv_get_msg_code})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_pwd_show:
        // false selects the new-password field, true the confirm field.
        togglePasswordVisibility(false);
        break;
      case R.id.img_pwd_confirm_show:
        togglePasswordVisibility(true);
        break;
      case R.id.btn_goto_next:
        submitStep();
        break;
      // Clearing the text fires the account watcher, which greys the code button and disables
      // next.
      case R.id.clean_phone:
        editAccount.setText("");
        break;
      case R.id.close_rl:
        finish();
        break;
      case R.id.tv_get_msg_code:
        // Opens the captcha page instead of sending the SMS directly; the send happens in onEvent
        // once the captcha posts its result.
        startActivity(BaseWebViewActivity.createIntentWithTitleFlag(this, UrlConfig.BaseH5_URL+"hqb/#/pages/captcha/captcha",true));
        break;
    }
  }

  private void requestResetPassword(String phone, String finalPassword) {
    // Encryption runs asynchronously, so the request is built only inside the callback; an empty
    // result falls back to the plain password.
    FaceVerifyHelper.queryEncryptedParams(this, finalPassword, new FaceVerifyHelper.ResultCallback() {
      @Override
      public void onResult(String encryptedPassword) {
        Map<String, String> map = new HashMap<>();
        // password and confirmPassword carry the same value, since submitStep calls this only
        // after the two fields match.
        map.put("password", StringUtil.isEmpty(encryptedPassword) ? finalPassword : encryptedPassword);
        map.put("phone", phone);
        map.put("confirmPassword", StringUtil.isEmpty(encryptedPassword) ? finalPassword : encryptedPassword);
        // The code is read from editCode when the callback runs; that field is hidden in this step
        // but still holds the code checked in step one.
        map.put("code", editCode.getText().toString());

        RequestManager.getInstance().createRequestService(UserApi.class)
            .updatePassword(map)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.RESET_PWD.value) {
              @Override
              public void onSuccess(String entity) {
                UiUtil.toast("密码设置成功");
                hideLoading();
                finish();
              }

              // Failure leaves the password step open, so the user can submit again.
              @Override
              public void onFail(int code, String message) {
                super.onFail(code, message);
                hideLoading();
              }
            });
      }
    });
  }

  private void togglePasswordVisibility(boolean isConfirm) {
    if (!isConfirm) {
      // A checked box shows plain text through HideReturnsTransformationMethod, an unchecked one
      // masks it, and the icon follows the state.
      if (imgPwdShow.isChecked()) {
        editPwd.setTransformationMethod(HideReturnsTransformationMethod
            .getInstance());
        imgPwdShow.setBackgroundResource(R.drawable.pwd_show);
      } else {
        editPwd.setTransformationMethod(PasswordTransformationMethod
            .getInstance());
        imgPwdShow.setBackgroundResource(R.drawable.hide_pwd);

      }
    } else {
      if (imgPwdConfirm.isChecked()) {
        editConfirm.setTransformationMethod(HideReturnsTransformationMethod
            .getInstance());
        imgPwdConfirm.setBackgroundResource(R.drawable.pwd_show);
      } else {
        editConfirm.setTransformationMethod(PasswordTransformationMethod
            .getInstance());
        imgPwdConfirm.setBackgroundResource(R.drawable.hide_pwd);

      }
    }
  }

  private void addTextWatchers() {
    editAccount.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        if (editAccount.getText() == null)
          return;
        // The code button only looks active while an account is typed; whether it can be clicked
        // is governed by the countdown, not by this watcher.
        if(!StringUtil.isEmpty(editAccount.getText().toString())){
          msgCode.setTextColor(getResources().getColor(R.color.white));
          msgCode.setBackgroundResource(R.drawable.sms_btn_radius_border);
        }else{
          msgCode.setTextColor(getResources().getColor(R.color.color_grey_B8B8B8));
          msgCode.setBackgroundResource(R.drawable.login_btn_radius_border);
        }
        // Next is enabled only when both account and code are non-empty, so a typed phone with an
        // empty code keeps it disabled. The code watcher below applies the same rule, so an edit
        // to either field updates it.
        if (!TextUtils.isEmpty(editAccount.getText()
            .toString())
            && !TextUtils.isEmpty(editCode.getText()
            .toString())) {
          btnNext.setEnabled(true);
        } else {
          btnNext.setEnabled(false);
        }

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {
      }
    });

    editCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        if (!StringUtil.isEmpty(editAccount.getText()
            .toString())
            && !StringUtil.isEmpty(editCode.getText()
            .toString())) {
          btnNext.setEnabled(true);
        } else {
          btnNext.setEnabled(false);
        }

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {
      }
    });

    editConfirm.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // Any edit to either password field hides the mismatch message that submitStep shows.
        if (errorTips.getVisibility() == View.VISIBLE){
          errorTips.setVisibility(View.INVISIBLE);
        }

        String pwd = s.toString();
        // Enables next when this field and the new-password field both have text; whether they
        // match is checked only on submit.
        if (!StringUtil.isEmpty(pwd) && pwd.length() > 0 && !StringUtil.isEmpty(LoginOutForgetPwdActivity.this.editPwd)) {
          btnNext.setEnabled(true);
        } else {
          btnNext.setEnabled(false);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    });

    editPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        if (errorTips.getVisibility() == View.VISIBLE){
          errorTips.setVisibility(View.INVISIBLE);
        }

        String pwd = s.toString();
        if (!StringUtil.isEmpty(pwd) && pwd.length() > 0 && !StringUtil.isEmpty(LoginOutForgetPwdActivity.this.editConfirm)) {
          btnNext.setEnabled(true);
        } else {
          btnNext.setEnabled(false);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    });
  }

  private boolean validateInput() {
    // Trimming makes a whitespace-only phone or code count as missing: "  " becomes "".
    if ("".equals(editAccount.getText()
        .toString()
        .trim())) {
      UiUtil.toast("请输入手机号");
      return false;
    }

    if ("".equals(editCode.getText()
        .toString()
        .trim())) {
      UiUtil.toast("请输入验证码");
      return false;
    }

    return true;
  }

  private void checkPhoneAndSendCode() {
    // 需要根据手机号获取验证码
    if (!StringUtil.isMobile(editAccount)) {
      UiUtil.toast(getString(R.string.phone_is_error));
      return;
    }
    // The countdown starts right after the request is sent, without waiting for its result, so a
    // failed send still locks the button for 60 s.
    sendVerificationCode(editAccount.getText()
        .toString());
    startCountDown();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoginYZMBean yzmBean) {
    // ticket and randstr must be stored before checkPhoneAndSendCode runs, because
    // sendVerificationCode reads them from the fields.
    if(yzmBean!=null){
      randstr = yzmBean.randstr;
      ticket = yzmBean.ticket;
      checkPhoneAndSendCode();
    }

  }

  private void submitStep() {
    // The loading dialog shows before validation, so every early return below must hide it again.
    showLoading(false, false);
    // Read again on every submit, so the password step sends whatever the hidden account field
    // holds at that moment.
    phone = editAccount.getText()
        .toString()
        .trim();
    if (inVerificationStep) {
      if (!validateInput()) {
        // 输入不合法
        hideLoading();
        return;
      }

      // 校验验证码
      checkVerificationCode(phone, editCode.getText()
          .toString());

    } else {
      // 修改密码 校验密码
      String finalPassword = editPwd.getText()
          .toString();
      String pwdConfirm = editConfirm.getText()
          .toString();

      // An empty confirm field or a mismatch, such as "abc1" against "abc2", shows errorTips and
      // sends nothing.
      if (StringUtil.isEmpty(pwdConfirm) || !pwdConfirm.equals(finalPassword)) {
        // 密码输入不合法
        errorTips.setVisibility(View.VISIBLE);
      }else {
        // 修改密码
        requestResetPassword(phone, pwdConfirm);
      }
      // Hidden at once here: when the key lookup in requestResetPassword fails, nothing calls back.
      hideLoading();
    }
  }

  public void cancelCountDown() {
    // The null check covers a destroy that happens before initView has created the timer.
    if (null != countDownTimer) {
      countDownTimer.cancel();
    }
  }

  /**
   * Needs the timer that initView creates. Making msgCode unclickable blocks new captcha launches
   * until onFinish.
   */
  public void startCountDown() {
    countDownTimer.start();
    msgCode.setClickable(false);
  }

  public class MsgCodeTimer extends CountDownTimer {
    public MsgCodeTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      msgCode.setClickable(true);
      msgCode.setText(getString(R.string.get_msg_code));
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Shows whole seconds left: 42700 ms gives "42s" followed by the string resource suffix.
      msgCode.setText(millisUntilFinished / 1000 + "s"
          + getString(R.string.getting_code_info));
    }
  }

  public void sendVerificationCode(String phoneNum) {
    HashMap<String, String> params = new HashMap<>();
    params.put("phone", phoneNum);
    // Uses the same type value "2" that checkVerificationCode sends.
    params.put("type", "2");
    params.put("randstr", randstr);
    params.put("ticket", ticket);
    RequestManager.getInstance().createRequestService(UserApi.class)
        .sendMessage(params)
        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.GET_CODE_BIND_MOBILE.value) {
          @Override
          public void onSuccess(String entity) {
            // Only shows a toast; the caller has already started the countdown.
            UiUtil.toast("成功发送至手机，请查收");
          }

          @Override
          public void onFail(int code, String message) {
            super.onFail(code, message);
          }
        });

  }

  public void checkVerificationCode(String phoneNum, String code){
    HashMap<String, String> params = new HashMap<>();
    params.put("phone", phoneNum);
    params.put("code", code);
    params.put("type","2");
    RequestManager.getInstance().createRequestService(UserApi.class)
        .checkPhoneCode(params)
        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.CHECK_CODE_BIND_MOBILE.value) {
          @Override
          public void onSuccess(String entity) {
            // Success moves to the password step: the flag flips, the layouts swap, and next is
            // relabelled and disabled until both password fields have text.
            hideLoading();

            setVerificationStep(false);
            layVerification.setVisibility(View.GONE);
            layPasswordSetting.setVisibility(View.VISIBLE);
            btnNext.setText("确认");
            btnNext.setEnabled(false);
          }

          @Override
          public void onFail(int code, String message) {
            super.onFail(code, message);
            // On failure the flag stays true, so the next submit checks the code again.
            hideLoading();
          }
        });
  }

  private void setVerificationStep(boolean verificationStep) {
    inVerificationStep = verificationStep;
  }
}
