/*
 * Plays one of three videos in a dialog, chosen by videoType, and runs a 30-second watch timer
 * next to playback; the timer, not the video, decides when the watch is complete. Closing before
 * the timer ends freezes it and asks through MessageDialog whether to leave or continue. Continue
 * restarts the timer from the remaining time, and leave dismisses the dialog and releases the
 * player. After completion, close dismisses the dialog, releases the player and calls the confirm
 * listener. The timer writes finished and remainingMillis, and the close handler reads them.
 * submitVerifyCode is a separate request that can be made on its own.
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
import app.ui.RegionApi;
import app.user.model.SelectOption;
import app.widget.dialog.MessageDialog;

import com.evlevik.xgh.R;
import com.evlevik.xgh.player.component.CompleteView;
import com.evlevik.xgh.player.component.ErrorView;
import com.evlevik.xgh.player.component.StandardVideoController;
import com.evlevik.xgh.player.component.VodControlView;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoTaskDialog extends Dialog {

    private Context context;

    private String name = "";
    private String description = "";
    private double scale = ASPECT_RATIO;
    private View container;
    private String title;
    private String subtitle;
    private String note;
    private String code;
    private String extra;
    private String info;
    private VideoDialogListener completeListener;
    private EditText inputField;
    private VideoView videoView;
    private StandardVideoController videoController;
    private boolean finished = false;
    private TextView timeText;
    private VideoDialogListener confirmListener;
    private VideoCountdown countdown;
    private View closeButton;
    private int videoType;
    private long remainingMillis;

    /**
     * videoType decides both which video URL is played and the wording of the early-close prompt.
     */
    public VideoTaskDialog(Context context, int videoType) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.videoType = videoType;
    }

    private static final int TIMEOUT_MILLIS = 30 * 1000;
    public static final int TICK_MILLIS = 1 * 1000;
    public static final double ASPECT_RATIO = 38d / 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.huo_dong_video_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setContentView(view);

        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

        bindViews(view);
        bindCloseListener();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCompleteListener(VideoDialogListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setConfirmListener(VideoDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    private void bindViews(View view) {
        videoView = view.findViewById(R.id.player);
        closeButton = view.findViewById(R.id.iv_close);
        timeText = view.findViewById(com.lihang.R.id.time);
        // Orientation switching is turned off, and the completion, error and VOD control
        // components are added to the controller before it is attached to the video view.
        videoController = new StandardVideoController(context);
        videoController.setEnableOrientation(false);

        CompleteView completeView = new CompleteView(context);
        videoController.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(context);
        videoController.addControlComponent(errorView);
        // The timer starts as soon as the views are bound, before playback begins, and runs
        // independently of playback state. Loading or buffering time therefore counts toward the
        // 30 seconds.
        countdown = new VideoCountdown(30 * 1000, 1 * 1000);
        countdown.start();
        VodControlView vodControlView = new VodControlView(context);
        videoController.addControlComponent(vodControlView);

        videoView.setVideoController(videoController); //设置控制器

        String url = "";
        // Traced choice: type 1 takes the first URL. Type 2 first gets the else-branch URL and is
        // then overridden by the third. Any other value, such as 0 or 3, keeps the second URL.
        if (videoType == 1) {
            url = "https://portal.example:33002/attachments/ghzn.mp4";
        } else {
            url = "https://portal.example:33002/attachments/jrghhc.mp4";
        }
        if (videoType == 2) {
            url = "https://portal.example:33002/attachments/video3.mp4";
        }
        videoView.setUrl(url);
        // stateListener is a field initialiser, so it already exists when bindViews registers it
        // here.
        videoView.addOnStateChangeListener(stateListener);
        videoView.start();

    }

    private void bindCloseListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!finished) {
                    String msgTitle;
                    // Values of 2 or less, including 0 and negatives, get the first prompt
                    // wording; 3 and above get the second.
                    if (videoType <= 2) {
                        msgTitle = "观看了解工会";
                    } else {
                        msgTitle = "观看了解湘税社保";
                    }
                    MessageDialog.create(context, "提示", msgTitle + "小视频30秒即可打卡成功,打卡成功后才可参与抽奖！", "离开", "继续", new MessageDialog.EmptyButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            onCancel();
                            // Resumes from the last ticked time. For example, a pause at 12,400 ms
                            // starts a new 12,400 ms timer. If no tick has stored a value yet,
                            // remainingMillis is still 0, so the full 30,000 ms is used.
                            countdown = new VideoCountdown(remainingMillis > 0 ? remainingMillis : TIMEOUT_MILLIS, TICK_MILLIS);
                            countdown.start();
                        }

                        @Override
                        public void onClickLeftButton() {
                            onCancel();
                            // Leaving dismisses the dialog and releases the player without calling
                            // any listener, because the watch was not completed.
                            dismiss();
                            if (videoView != null) {
                                videoView.release();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                    // show() does not block, so this runs right away and freezes the timer while
                    // the prompt is visible. remainingMillis keeps the value from the last tick.
                    countdown.cancel();
                } else {
                    // Completion path: the dialog is dismissed and the player released before the
                    // confirm listener is called.
                    dismiss();
                    if (videoView != null) {
                        videoView.release();
                    }
                    if (confirmListener != null) {
                        confirmListener.onClick();
                    }
                }
            }
        });
    }

    VideoView.OnStateChangeListener stateListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int state) {

        }

        @Override
        public void onPlayStateChanged(int state) {

        }
    };

    public interface VideoDialogListener {
        void onClick();
    }

    /**
     * This is an inner class so its callbacks can update the dialog's time label and the shared
     * finished and remainingMillis fields.
     */
    class VideoCountdown extends CountDownTimer {

        public VideoCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reaching the end only sets the flag and the label. The confirm listener runs later,
            // when the user taps close.
            finished = true;
            timeText.setText("完成");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timeText.setText((millisUntilFinished / 1000) + "s");
            // Saves the time left on every tick, so a pause from the close button can resume from
            // about the last shown second.
            remainingMillis = millisUntilFinished;
        }
    }

    /**
     * Sends the code as the only entry in the parameter map, under the key "code". The observer's
     * action tag is the LOGIN_SEND_SMS_CODE value with the code appended; for example, code "1234"
     * adds "1234" to that value.
     */
    public void submitVerifyCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        RequestManager.getInstance().createRequestService(RegionApi.class)
                .queryDictByCode(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<SelectOption>>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value + code) {
                    @Override
                    public void onSuccess(List<SelectOption> info) {

                    }

                    @Override
                    public void onFail(int action, String message) {
                        // Failures are left to the base observer's handling, and the dialog state
                        // is not changed.
                        super.onFail(action, message);
                    }
                });
    }


}
