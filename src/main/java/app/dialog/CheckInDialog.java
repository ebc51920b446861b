/*
 * Shows one of six scrolling content panels behind a 15-second countdown that must run out before
 * closing counts as a finished check-in. onCreate inflates the layout, shows the panel chosen by
 * panelIndex and starts a CountTimer. Each tick writes the seconds left and saves remainingMillis,
 * and the timer's end sets timeUp. Before the end, the close button pauses the timer and asks
 * whether to leave or continue, and continuing resumes from the saved time. After the end, close
 * dismisses and runs finishCallback. Back and outside taps are disabled, so the close button is
 * the only way out.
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
import android.widget.ScrollView;
import android.widget.TextView;

import app.constants.AppConstants;
import app.ui.RegionApi;
import app.user.model.SelectOption;
import app.widget.dialog.MessageDialog;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打卡弹窗
 */
    public class CheckInDialog extends Dialog {
        /**
         * Tick interval in milliseconds, so the label changes about once a second.
         */
        public static final int TICK_MILLIS = 1000;
        /**
         * Full countdown length, also used on resume when no time has been saved yet.
         */
        public static final int TIMEOUT_MILLIS = 15000;

        public Context context;
        public ClickCallback submitCallback;
        /**
         * Set only by CountTimer.onFinish. Once it is true, the close button dismisses instead of
         * prompting.
         */
        public boolean timeUp=false;
        public ClickCallback finishCallback;
        public static final double DEFAULT_RATIO = 1.2666666666666666;
        public String title = "";
        public String subtitle = "";
        public View closeButton;
        public ScrollView panel3;
        public ScrollView panel5;
        public ScrollView panel1;
        public ScrollView panel2;
        public ScrollView panel4;
        public ScrollView panel6;
        public View unusedView;
        /**
         * Values 1 to 6 each show their matching panel, and any other value leaves all six hidden.
         */
        public int panelIndex;
        public TextView timerText;
        /**
         * Replaced with a new timer on each resume, so the new one runs only for the saved
         * remaining time.
         */
        public CountTimer countDownTimer;
        /**
         * Last millisUntilFinished seen by onTick. It stays 0 until the first tick, and resume
         * then falls back to the full 15000 ms.
         */
        public long remainingMillis;



        public EditText codeInput;

        public double ratio = DEFAULT_RATIO;

        public interface ClickCallback {
            void onClick();
        }

        public CheckInDialog(Context context,int panelIndex) {
            super(context, R.style.WidgetDialog);
            this.context = context;
            this.panelIndex=panelIndex;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflated without a parent, so match-parent params are set by hand before
            // setContentView.
            View rootView = LayoutInflater.from(context).inflate(R.layout.huo_dong_1dialog_layout, null);
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            setContentView(rootView);

            //在super之后初始化一下透明状态栏就行了
            if (context instanceof Activity) {
                ImmersionBar.with((Activity) context, this).init();
            }
            // Views must be bound first, because bindListeners uses closeButton found there.
            bindViews(rootView);
            bindListeners();
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        private void bindViews(View rootView) {
            closeButton = rootView.findViewById(R.id.iv_close);
            panel3 = (ScrollView) rootView.findViewById(R.id.tv3);
            panel5 = (ScrollView) rootView.findViewById(R.id.tv5);
            panel1 = (ScrollView) rootView.findViewById(R.id.tv1);
            panel2 = (ScrollView) rootView.findViewById(R.id.tv2);
            panel4 = (ScrollView) rootView.findViewById(R.id.tv4);
            panel6= (ScrollView) rootView.findViewById(R.id.tv6);
            timerText= (TextView) rootView.findViewById(com.lihang.R.id.time);
            // All six panels are hidden first and then at most one is shown. Every view here is
            // cast and used without a null check, so the layout must contain each id.
            panel5.setVisibility(View.GONE);
            panel3.setVisibility(View.GONE);
            panel1.setVisibility(View.GONE);
            panel2.setVisibility(View.GONE);
            panel4.setVisibility(View.GONE);
            panel6.setVisibility(View.GONE);
            if(panelIndex==1)
            {
                panel1.setVisibility(View.VISIBLE);
            }
            if(panelIndex==2)
            {
                panel2.setVisibility(View.VISIBLE);
            }
            if(panelIndex==3)
            {
                panel3.setVisibility(View.VISIBLE);
            }
            if(panelIndex==4)
            {
                panel4.setVisibility(View.VISIBLE);
            }
            if(panelIndex==5)
            {
                panel5.setVisibility(View.VISIBLE);
            }
            if(panelIndex==6)
            {
                panel6.setVisibility(View.VISIBLE);
            }
            // The countdown starts when the dialog is created, not when the user first sees it.
            countDownTimer=new CountTimer(TIMEOUT_MILLIS,TICK_MILLIS);
            countDownTimer.start();
        }

        private void bindListeners() {

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(!timeUp) {
                       String tipContent = "";
                       // Panels 3 and 5 get one wording and every other index gets the other. The
                       // 15 seconds in the message is fixed text, not read from TIMEOUT_MILLIS.
                       if (panelIndex == 3 || panelIndex == 5) {
                           tipContent = "阅读了解工会信息";
                       } else {
                           tipContent = "阅读了解湘税社保信息";
                       }
                       MessageDialog.create(context, "提示", tipContent + "15秒即可打卡成功,打卡成功后才可参与抽奖！", "离开", "继续", new MessageDialog.EmptyButtonListener() {
                           @Override
                           public void onClickLeftButton() {
                               // Leaving closes the check-in dialog without calling
                               // finishCallback, so no finish is reported.
                               onCancel();
                               CheckInDialog.this.dismiss();
                           }

                           @Override
                           public void onClickRightButton() {
                               onCancel();
                               // Example: close tapped with 9000 ms saved, so continue starts a
                               // 9000 ms timer. If no tick had happened yet, the saved value is 0
                               // and a full 15000 ms timer starts.
                               countDownTimer= new CountTimer(remainingMillis>0?remainingMillis:TIMEOUT_MILLIS,TICK_MILLIS);
                               countDownTimer.start();
                           }


                           @Override
                           public void onCancel() {

                           }
                       }).show();
                       // show() returns at once, so the countdown stops while the prompt is up and
                       // no later tick overwrites remainingMillis.
                       countDownTimer.cancel();
                   }
                   else
                   {
                       // Time is up: dismiss, then notify finishCallback if one was set.
                       CheckInDialog.this.dismiss();
                       if (finishCallback != null) {
                           finishCallback.onClick();
                       }
                   }
                }
            });

        }


        public void setSubmitCallback(ClickCallback callback) {
            this.submitCallback = callback;
        }
        public void setFinishCallback(ClickCallback callback) {
            this.finishCallback = callback;
        }
    /**
     * An inner, non-static class because it writes the enclosing dialog's timerText,
     * remainingMillis and timeUp.
     */
    public class CountTimer extends CountDownTimer
    {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 9600 ms left shows as "9s".
            timerText.setText(millisUntilFinished/1000+"s");
            remainingMillis=millisUntilFinished;
            LogUtil.d("GAME","onTick"+remainingMillis/1000+"s");
        }

        @Override
        public void onFinish() {
          // Only the flag and label change here. The dialog stays open until close is tapped.
          timeUp=true;
          timerText.setText("完成");
        }
    }
    /**
     * Sends type under the key "code" as a dictionary query, run on the request thread pool with
     * results observed on the main thread. The observer is tagged with the SMS action value
     * followed by type.
     */
    public void sendSmsCode(String type) {
        Map<String,String> param = new HashMap<>();
        param.put("code",type);
        RequestManager.getInstance().createRequestService(RegionApi.class)
                .queryDictByCode(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<SelectOption>>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value+type) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(List<SelectOption> data) {

                    }
                });

    }
    }
