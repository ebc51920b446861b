/*
 * Shows a confirmation dialog that lists an amount, a people count, an extra amount and a bank
 * name, and collects an SMS verification code. Tapping the send-code text requests a code from the
 * server and at once starts a 30-second countdown. The countdown makes the text unclickable and
 * shows the seconds left; when it ends, the text becomes clickable again. The view with id
 * iv_close acts as submit: empty input shows a toast and keeps the dialog open, and otherwise the
 * code goes to the code listener before the dialog is dismissed and the countdown cancelled. The
 * timer is created in onCreate, so startCountdown needs onCreate to have run first.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.AppConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.player.component.StandardVideoController;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmsCodeDialog extends Dialog {

    private Context context;

    private String name = "";
    private String description = "";
    private double scale = ASPECT_RATIO;
    private long startTime;
    private View container;
    private TextView statusText;
    private EditText codeEdit;
    private String title;
    private String subtitle;
    private String note;
    private String code;
    private String extra;
    private CodeListener codeListener;
    private EditText inputField;
    private StandardVideoController videoController;
    private int retryCount;
    private String bankName;
    private int amount;
    private int peopleCount;
    private int extraAmount;
    private boolean confirmed = false;
    private CodeListener dismissListener;
    private View closeButton;
    private SmsCountdown smsTimer;
    private TextView sendCodeText;

    /**
     * The four values are only displayed, each followed by a unit suffix where the code adds one;
     * none are checked.
     */
    public SmsCodeDialog(Context context, int amount, int peopleCount, int extraAmount, String bankName) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.amount = amount;
        this.peopleCount = peopleCount;
        this.extraAmount = extraAmount;
        this.bankName = bankName;

    }

    /**
     * The countdown lasts 30,000 ms and updates its label on each 1,000 ms tick.
     */
    private static final int TIMEOUT_MILLIS = 30 * 1000;
    public static final int TICK_MILLIS = 1 * 1000;
    public static final double ASPECT_RATIO = 38d / 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.huo_dong_sure_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setContentView(view);

        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

        bindViews(view);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    private void bindViews(View view) {
        // One timer is created per onCreate, and both startCountdown and cancelCountdown use this
        // same instance. CountDownTimer.start restarts from the full 30 seconds, so a later start
        // after a cancel begins the count again.
        smsTimer = new SmsCountdown(TIMEOUT_MILLIS, TICK_MILLIS);
        sendCodeText = view.findViewById(R.id.tv_get_msg_code);
        codeEdit = view.findViewById(R.id.edit_code);
        // The send-code text starts as white text on the rounded-border background, and its label
        // is only changed later by the countdown callbacks.
        sendCodeText.setTextColor(context.getResources().getColor(R.color.white));
        sendCodeText.setBackgroundResource(R.drawable.sms_btn_radius_border);
        closeButton = view.findViewById(R.id.iv_close);
        UserInfoEditItemLayout lay_set_time = view.findViewById(R.id.lay_set_time);
        UserInfoEditItemLayout p_num = view.findViewById(R.id.p_num);
        UserInfoEditItemLayout anum = view.findViewById(R.id.anum);
        UserInfoEditItemLayout bank = view.findViewById(R.id.bank);
        // Each value is joined with its suffix. For example, an amount of 200 shows "200元" and a
        // people count of 3 shows "3人".
        lay_set_time.setText(amount + "元");
        p_num.setText(peopleCount + "人");
        anum.setText(extraAmount + "元");
        bank.setText(bankName);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When StringUtil judges the input empty, a toast asks for the code, and the early
                // return keeps the dialog open with any running countdown untouched.
                if (StringUtil.isEmpty(codeEdit)) {
                    UiUtil.toast("请先输入验证码");
                    return;
                }
                if (codeListener != null) {
                    // The listener gets the entered text while the dialog is still showing, and
                    // dismissal follows only afterwards.
                    codeListener.onCodeEntered(codeEdit.getText().toString());
                }

                dismiss();
                // Cancelling stops further onTick and onFinish calls, so they no longer update the
                // send-code text once the dialog is gone.
                cancelCountdown();
            }
        });
        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCodeFlow();
            }
        });
    }

    private void startCodeFlow() {
        // The request is asynchronous and the countdown starts without waiting for its result, so
        // the send-code text stays locked for the full 30 seconds even if the request fails.
        requestSmsCode();
        startCountdown();

    }

    /**
     * The null check makes this safe to call before onCreate has created the timer.
     */
    public void cancelCountdown() {
        if (smsTimer != null) {
            smsTimer.cancel();
        }
    }

    /**
     * This is an inner (non-static) class so its callbacks can reach the dialog's sendCodeText and
     * context.
     */
    class SmsCountdown extends CountDownTimer {

        public SmsCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores clickability and the original label, so another code can be requested.
            sendCodeText.setClickable(true);
            sendCodeText.setText(context.getString(R.string.get_msg_code));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 29,400 ms left gives 29, shown as
            // "29s" followed by the getting_code_info string.
            sendCodeText.setText((millisUntilFinished / 1000) + "s" + context.getString(R.string.getting_code_info));
        }
    }

    public void startCountdown() {
        // smsTimer is null until onCreate has run bindViews, so calling this earlier throws. Both
        // calls run on the main thread, so no tap is handled between starting the timer and
        // disabling the text.
        smsTimer.start();
        sendCodeText.setClickable(false);
    }

    public void setCodeListener(CodeListener codeListener) {
        this.codeListener = codeListener;
    }

    public void setDismissListener(CodeListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface CodeListener {
        void onCodeEntered(String code);
    }

    /**
     * The request runs on RequestManager's request thread pool, and its results are delivered on
     * the main thread so the success toast is shown from the UI thread. The observer is tagged
     * with the LOGIN_SEND_SMS_CODE action value.
     */
    public void requestSmsCode() {
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .activityMasCode()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {
                    @Override
                    public void onSuccess(String info) {
                        UiUtil.toast("成功发送至手机，请查收");
                    }

                    @Override
                    public void onFail(int action, String message) {
                        // Failures are left to the base observer's handling, and no dialog state
                        // changes.
                        super.onFail(action, message);
                    }
                });
    }
}
