/*
 * Login-by-code screen that shows the phone number passed in through createIntent and runs a
 * 30-second countdown before a new code can be requested. onCreate sets the layout, then calls
 * getIntentData, initView and init in that order. Views must exist before init starts the timer,
 * because startCountDown changes tvCountdown and tvValidate. While the timer runs, the countdown
 * text replaces the resend link; onFinish swaps them back and makes the link clickable again.
 * onDestroy cancels the timer so that no tick reaches the destroyed activity.
 */
package com.evlevik.xgh.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.widget.customview.VerificationCodeView;

/**
 * 验证码登录
 */

public class LoginVerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    //Intent extra
    public static final String PHONE_EXTRA = "Phone";
    public TextView tvValidate;//重新获取验证码
    public TextView tvHint;//提示文字
    public String phone;//手机号
    public final boolean enabled = false;
    /**
     * 30 * 1000 = 30000 ms of countdown, with onTick called about every 1000 ms.
     */
    public static final int COUNTDOWN_MILLIS = 30 * 1000;
    public static final int INTERVAL_MILLIS = 1000;
    public CodeCountDown countDown; // 计时器
    public VerificationCodeView codeView; //验证码输入框
    public TextView tvCountdown;//剩余验证码时间
    public Button btnLogin;//登录Button
    public String text = ""; //验证码
    public TextView tvMobile;//手机号
    public final String code = "";
    public int codeLength = 4;

    @Override
    public void getIntentData() {
        // Null when the activity was started without PHONE_EXTRA; tvMobile then shows empty text.
        phone = getIntent().getStringExtra(PHONE_EXTRA);
        // Light status-bar icons over a transparent bar, with content not fitted to system
        // windows, so the layout draws under the status bar.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().fitsSystemWindows(false);
        mImmersionBar.init();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Creates the timer and starts it; it relies on initView having already found tvCountdown and
     * tvValidate.
     */
    public void init() {

        countDown = new CodeCountDown(COUNTDOWN_MILLIS, INTERVAL_MILLIS);
        startCountDown();//并自动开始倒计时
    }

    @Override
    public void initView() {
        codeView = findViewById(R.id.ccl_check_code);
        tvValidate = findViewById(R.id.validate);
        btnLogin = findViewById(R.id.btn_login);
        tvCountdown = findViewById(R.id.tv_countdown);
        tvMobile = findViewById(R.id.tv_mobile);


        tvValidate.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // enabled is a constant false, so the login button starts disabled.
        btnLogin.setEnabled(enabled);

        // 用获取到的手机的号码
        tvMobile.setText(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the resend link is handled here; clicks on btnLogin reach the default branch
            // and do nothing.
            case R.id.validate://重新获取验证码
                startCountDown();
                tvValidate.setClickable(false);
                break;
            default:
                break;
        }

    }

    /**
     * 启动倒计时
     */
    public void startCountDown() {
        // Shows the countdown text in place of the resend link before starting the timer, so the
        // link cannot be tapped again mid-countdown.
        tvCountdown.setVisibility(View.VISIBLE);
        tvValidate.setVisibility(View.GONE);
        countDown.start();
        tvValidate.setClickable(false);
    }

    /**
     * 自定义倒计时类
     */
    public class CodeCountDown extends CountDownTimer {

        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division, e.g. 14500 ms left shows 14.
            tvCountdown.setText("重新获取验证码（" + millisUntilFinished / 1000 + "）");
        }

        @Override
        public void onFinish() {
            // Restores the resend link and hides the countdown, undoing startCountDown.
            tvValidate.setVisibility(View.VISIBLE);
            tvValidate.setClickable(true);
            tvCountdown.setVisibility(View.GONE);


        }
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // countDown is set only in init, so the null check covers a destroy that happens before
        // init ran.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code_login);
        getIntentData();
        initView();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDown();

        RequestManager.getInstance();
    }

    /**
     * Stores phone under PHONE_EXTRA, the key that getIntentData reads back.
     */
    public static Intent createIntent(Context mContext, String phone) {
        Intent intent = new Intent(mContext, LoginVerificationCodeActivity.class);

        intent.putExtra(PHONE_EXTRA, phone);

        return intent;
    }
}
