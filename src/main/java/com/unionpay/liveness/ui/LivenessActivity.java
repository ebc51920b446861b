/*
 * Runs a timed face liveness check. Camera frames flow from the preview callback into the face
 * SDK, which sends back position codes and action results. Two main-thread handlers order the
 * prompts, sounds, countdown and submission. An attempt first waits for a face-ready step and then
 * walks a shuffled list of actions, where each pass raises passedSteps. When passedSteps reaches
 * totalSteps, the best frame and its signature go out in an anti-hack request. A failure shows a
 * retry dialog while retries remain and otherwise reports an error. The server reply becomes
 * listener result beans chosen by collectType, and the screen closes after a short delay.
 */
package com.unionpay.liveness.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bio.identify.util.HexUtils;
import bio.identify.util.Logger;
import bio.identify.request.BioRequestSender;
import bio.identify.codes.BioConstants.ErrorCode;
import bio.identify.client.BioHttpClient;
import bio.identify.client.AntiHackRequest;
import bio.identify.client.AntiHackResponse;
import bio.identify.client.KeyExchangeResponse;
import bio.identify.net.SecurityStep.StepType;
import bio.identify.net.SessionManager;
import bio.identify.net.StepListener;

import cn.cloudwalk.CloudwalkSDK;
import cn.cloudwalk.callback.FaceInfoCallback;
import cn.cloudwalk.callback.LivessCallBack;
import cn.cloudwalk.jni.FaceInfo;
import cn.cloudwalk.jni.FaceParam;

import com.gyf.immersionbar.ImmersionBar;
import com.unionpay.facepay.utils.UPBioJNIBridge;
import com.unionpay.liveness.R;
import com.unionpay.liveness.camera.CameraPreview;
import com.unionpay.liveness.data.bean.CommonFaceCollectCancel;
import com.unionpay.liveness.data.bean.CommonFaceCollectFail;
import com.unionpay.liveness.data.bean.CommonFaceCollectSuccess;
import com.unionpay.liveness.data.bean.FaceCollectCancel;
import com.unionpay.liveness.data.bean.FaceCollectFail;
import com.unionpay.liveness.data.bean.FaceCollectSuccess;
import com.unionpay.liveness.data.bean.UPDataEngine;
import com.unionpay.liveness.data.bean.UPFaceCollectCancel;
import com.unionpay.liveness.data.bean.UPFaceCollectFail;
import com.unionpay.liveness.data.bean.UPFaceCollectSuccess;
import com.unionpay.liveness.data.bean.UPLivenessResult;
import com.unionpay.liveness.listener.IFaceCollectListener;
import com.unionpay.liveness.listener.IUPBioCompletionListener;
import com.unionpay.liveness.network.NetworkStateMonitor;
import com.unionpay.liveness.service.UploadFileService;
import com.unionpay.liveness.ui.view.HintProgressTicker;
import com.unionpay.liveness.utils.CollectConfig;
import com.unionpay.liveness.utils.LivenessResultUtils;
import com.unionpay.liveness.utils.MotionUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据采集界面
 */
@SuppressLint("NewApi")
public class LivenessActivity extends Activity implements FaceInfoCallback,
        LivessCallBack, StepListener<Object>, CameraPreview.PreviewCallback,
        IUPBioCompletionListener {
    private static final String TAG = "BioIdentify";
    /**
     * What codes handled by uiHandler, except MSG_DELAY_FINISH_COLLECT, which goes to
     * callbackHandler. callbackHandler also handles its own literal codes 3, 18, 291, 4660 and
     * 74565.
     */
    private static final int MSG_FINISH_COLLECT = 101;
    private static final int MSG_FINISH_DETECT = 122;
    private static final int MSG_PLAY_ACTION = 124;
    private static final int MSG_SET_DETECT_START = 125;
    private static final int MSG_DELAY_FINISH_COLLECT = 344865;
    /**
     * Request code attached to every anti-hack request sent here. This covers the photo submission
     * in submitAntiHack and the reports sent from onDetectFailure and cancelWithCode, so onSuccess
     * and onError react only to replies that carry it.
     */
    private static final int SUBMIT_REQUEST_CODE_ANTI_HACK_FAILURE_COUNT = 999;
    /**
     * Timeout code. The ticker listener passes it to onDetectFailure, and CountdownTask posts it
     * with MSG_FINISH_DETECT when its count runs out.
     */
    private static final int CODE_WAIT_TIMEOUT = 703;

    /**
     * Built once when the class loads, as an up_liveness folder under the external storage root.
     */
    public static String liveDataDir = Environment
            .getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "up_liveness";
    public TextView motionTipView;
    public TextView timerView;
    public TextView tipView;
    public FrameLayout arcHintLayout;
    public LinearLayout noticeLayout;
    public Context activityContext;
    public HintProgressTicker progressTicker;
    public ImageButton soundButton;
    /**
     * Kept so that the collectType 2 success and fail beans can carry the captured frame and
     * video. imageData is assigned only after submitAntiHack has been called.
     */
    public byte[] imageData;
    public byte[] videoData;
    public ImageButton cancelButton;
    public TextView okButton;
    public TextView dialogCancelButton;
    public TextView warmPromptView;
    public Animation loadingAnim;
    public Animation loadingAnim2;
    public Animation pushUpAnim;
    public Animation pushRightInAnim;
    public Animation pushLeftOutAnim;
    public ImageView circleView;
    public ImageView networkCircleView;
    public FrameLayout networkLoadingView;
    /**
     * Order id read from the trans_index extra and sent in every anti-hack request.
     */
    public String transIndex;
    /**
     * Remaining retry budget from the max_retries extra. hasRetriesLeft decrements it before
     * testing, so a value of 2 allows two retry dialogs and the third failure gives up. The getInt
     * default of 0 gives up on the first failure.
     */
    public int maxRetries;
    /**
     * Retries taken through the dialog's OK button. Requests report it plus one as authTimes, and
     * cancelWithCode recomputes it from authResults.
     */
    public int failureCount;
    public String warmPrompt;
    public IFaceCollectListener collectListener;
    /**
     * Stamped when submission starts. scheduleFinish measures from it so the screen stays up at
     * least 300 ms after that moment. While it is still 0, the elapsed time is huge and the close
     * is posted with no delay.
     */
    public long submitStartTime;
    public long pendingDelay;
    // 状态栏
    public ImmersionBar immersionBar;
    public NetworkStateMonitor networkMonitor;
    public String currentAuthResult;
    public String currentMoveset;
    public long currentMovesetTime;
    /**
     * Set by each startDetection. recordAuthResult and submitAntiHack subtract it from the current
     * time to log how long the attempt ran.
     */
    public long movesetStartTime;
    /**
     * Results counted in the current attempt; startDetection resets it. It is passed with the
     * moveset to MotionUtils, and buildResult uses zero to leave out the mode and the separating
     * comma.
     */
    public int detectCount;
    public ImageView loadingShield;
    public Bitmap thirdPartyBitmap;
    public Dialog errorDialog;
    public CloudwalkSDK sdk;
    /**
     * 当次可以检测的总动作个数
     */
    public int totalSteps;
    /**
     * 成功执行的个数
     */
    public int passedSteps;
    public UiHandler uiHandler;
    /**
     * Set when the last step passes, so onActionNotStandard ignores later complaints.
     * startDetection clears it.
     */
    public boolean allStepsDone;
    /**
     * Sound id of the last prompt; the sound toggle replays it when sound is switched on.
     */
    public int currentSoundId;
    /**
     * Stream id returned by the last play call, which stopSound uses. It is 0 when sound was off.
     */
    public int currentStreamId;
    /**
     * Set once the sample with id 1 reports loaded. tryStartActions will not start the opening
     * prompt before then.
     */
    public boolean soundReady;
    public SoundPool soundPool;
    public Map<String, Integer> soundIds;
    public CountdownTask countdownTask;
    /**
     * Actions for this attempt, taken as a prefix of the shuffled moveset. The next action to
     * prompt is at index passedSteps - 1, because step 1 is the face-ready step.
     */
    public List<Integer> actionSequence;
    /**
     * Written by MSG_SET_DETECT_START and cleared by startDetection. Message 126 polls it before
     * advancing.
     */
    public volatile boolean faceReady;
    /**
     * Result of SDK init. Only 0 lets startDetection set up liveness; any other value leads to
     * code 720.
     */
    public int initResult;
    /**
     * Chooses which family of result beans reaches the listener: 1, 2 or 3. readIntent overwrites
     * it from the v_c extra with a default of 2, so the initial 3 remains only when the extras are
     * null.
     */
    public int collectType = 3;
    public boolean soundEnabled = false;
    public BioRequestSender uploader = new BioRequestSender();
    public boolean uploadVideo = false;
    public boolean videoTooLarge = false;
    public CameraPreview cameraPreview = null;
    /**
     * Set when a sample is submitted. While true, the loading spinner is not restarted on focus or
     * after the enter animation, and onResume does not treat a return as a failure. onDestroy
     * resets it.
     */
    public boolean finished = false;
    public boolean readyToDetect = true;
    public boolean retryPending = false;
    /**
     * Time of the last shown position hint; detectInfo uses it to show at most one hint per
     * second.
     */
    public long lastInfoTime = 0L;
    public boolean shouldFinish = true;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
    public boolean offline = false;
    /**
     * Lets the first onResume start detection, while later resumes count as a failed attempt.
     */
    public boolean firstResume = true;
    public boolean shouldRestart = false;
    public boolean uploadDone = false;
    public boolean wasPaused = false;
    public boolean videoSubmitted = false;
    /**
     * Set by stopDetection so that retryDetection goes through restartDetection, which also clears
     * the 5 s start throttle.
     */
    public boolean detectionStopped = false;
    /**
     * Comma-separated code|message entries, one for each failed or cancelled attempt.
     * cancelWithCode counts the '|' marks in it to rebuild failureCount.
     */
    public StringBuffer authResults = new StringBuffer();
    public StringBuffer movesetLog = new StringBuffer();
    public StringBuffer movesetTimes = new StringBuffer();
    /**
     * Uses the looper of the thread constructing the activity, the main thread. It drives the
     * spinners, the action text slide and the delayed close. Returning false leaves Handler to run
     * its default, which does nothing more here.
     */
    public Handler callbackHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    reportSuccess("testPhotoToken");
                    break;
                case 18:
                    circleView.startAnimation(loadingAnim);
                    break;
                case 291:
                    networkCircleView.startAnimation(loadingAnim2);
                    break;
                case 4660:
                    motionTipView.startAnimation(pushLeftOutAnim);
                    break;
                // Posted by showActionTipAndSound with the action text. The timer becomes visible
                // once the face-ready step has passed.
                case 74565:
                    motionTipView.setText(msg.obj.toString());
                    if (passedSteps >= 1) {
                        timerView.setVisibility(View.VISIBLE);
                    }
                    motionTipView.startAnimation(pushRightInAnim);
                    break;
                // Posted by scheduleFinish. The finishing check stops releaseAndFinish from
                // running again on a screen that is already closing.
                case MSG_DELAY_FINISH_COLLECT:
                    if (!((Activity) activityContext).isFinishing()) {
                        releaseAndFinish();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    public long lastDetectTime = 0L;
    public UPLivenessResult livenessResult = new UPLivenessResult();

    private void clearBestFace() {
        sdk.cwClearBestFace();
    }

    /**
     * Stores the SDK's best original frame for this order id in CollectConfig.bestFrame, where
     * submitCollectedData reads it.
     */
    private void fetchBestFace() {
        CollectConfig.bestFrame = sdk.cwGetOriBestFace(transIndex);
    }

    /**
     * Builds actionSequence and totalSteps for one attempt. A moveCount of 1 replaces the moveset
     * with one random motion. For counts from 2 to 4, the moveset is reshuffled until its prefix
     * holds each kind of action present, head turns (1000/1001) and face actions (1004/1005).
     * subList needs moveCount to be no larger than the moveset size.
     */
    private void prepareActionSequence() {
        if (CollectConfig.moveCount == 1) {
            CollectConfig.moveset.clear();
            CollectConfig.moveset.add(MotionUtils.randomMotion());
        }
        // For example, moveCount 2 gives totalSteps 3, so collection ends when passedSteps reaches
        // 3: one face-ready step and two actions.
        int count = CollectConfig.moveCount;
        this.totalSteps = count + 1;
        if (1 < count && count <= 4) {
            boolean hasHeadTurn = CollectConfig.moveset.contains(1000) || CollectConfig.moveset.contains(1001);
            boolean hasFaceAction = CollectConfig.moveset.contains(1005) || CollectConfig.moveset.contains(1004);
            // 打乱顺序，直到抽出的动作中包含所需的动作类型
            if (hasHeadTurn && hasFaceAction) {
                // For example, with moveset [1000, 1001, 1004, 1005] and moveCount 2, a shuffle
                // with prefix [1001, 1000] is rejected for having no face action, and [1001, 1005]
                // is accepted.
                do {
                    Collections.shuffle(CollectConfig.moveset);
                    actionSequence = new CopyOnWriteArrayList<>(CollectConfig.moveset.subList(0,
                            CollectConfig.moveCount));
                } while (!actionSequence.contains(1000) && !actionSequence.contains(1001)
                        || !actionSequence.contains(1005) && !actionSequence.contains(1004));
                return;
            }
            // Only head turns among the required kinds are present, so shuffling repeats until the
            // prefix holds at least one of them.
            if (hasHeadTurn) {
                do {
                    Collections.shuffle(CollectConfig.moveset);
                    actionSequence = new CopyOnWriteArrayList<>(CollectConfig.moveset.subList(0,
                            CollectConfig.moveCount));
                } while (!actionSequence.contains(1000) && !actionSequence.contains(1001));
                return;
            }
            if (hasFaceAction) {
                do {
                    Collections.shuffle(CollectConfig.moveset);
                    actionSequence = new CopyOnWriteArrayList<>(CollectConfig.moveset.subList(0,
                            CollectConfig.moveCount));
                } while (!actionSequence.contains(1005) && !actionSequence.contains(1004));
                return;
            }
            // Neither kind is present, so any shuffled prefix is accepted.
            Collections.shuffle(CollectConfig.moveset);
            actionSequence = new CopyOnWriteArrayList<>(CollectConfig.moveset.subList(0,
                    CollectConfig.moveCount));
        } else {
            // Reached for moveCount 1 or outside 2 to 4. For 1, the moveset holds only the random
            // motion, so the prefix is that motion.
            Logger.warn(TAG, "动作个数为1，生产其他动作");
            Collections.shuffle(CollectConfig.moveset);
            actionSequence = new CopyOnWriteArrayList<>(CollectConfig.moveset.subList(0,
                    CollectConfig.moveCount));
        }
    }

    /**
     * Deletes the SDK cache file before closing, so both the user cancel path and the delayed
     * close leave no cached capture behind.
     */
    private void releaseAndFinish() {
        if (this.sdk != null) {
            this.sdk.cwDeleteCacheFile();
        }
        finish();
    }

    /**
     * Moves to the next step after a pass. Right after the face-ready step (passedSteps 1), it
     * shows the first action hint after 250 ms. On the last step it plays the good sound and marks
     * completion. Between those, it plays good and shows the next hint after 500 ms.
     * MSG_FINISH_COLLECT then submits or starts the next action. For example, with totalSteps 3,
     * passes 1, 2 and 3 take the three branches in turn.
     */
    private void advanceStep() {
        int progress = passedSteps;
        int delay = 500;
        // 执行下一个动作
        if (progress == 1) {
            uiHandler.sendEmptyMessageDelayed(MSG_PLAY_ACTION, 250);
        } else if (totalSteps == progress) {
            allStepsDone = true;
            currentSoundId = soundIds.get("good");
            currentStreamId = playSound(currentSoundId);
        } else {
            currentSoundId = soundIds.get("good");
            currentStreamId = playSound(currentSoundId);
            uiHandler.sendEmptyMessageDelayed(MSG_PLAY_ACTION, 500);
            delay = 1000;
        }
        // In the middle case the delay grows to 1000 ms, so MSG_FINISH_COLLECT starts the action's
        // sound and detection only after the 500 ms hint message.
        uiHandler.sendEmptyMessageDelayed(MSG_FINISH_COLLECT, delay);
    }

    @Override
    public void detectInfo(final int code) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code != 0 || lastInfoTime != 0) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - lastInfoTime > 1000L) {
                        lastInfoTime = curTime;
                        if (passedSteps == 0) {
                            motionTipView.setText(R.string.up_liveness_tip_not_center);
                            if (arcHintLayout.getVisibility() == View.INVISIBLE) {
                                arcHintLayout.setVisibility(View.VISIBLE);
                            }
                            if (motionTipView != null) {
                                // Unlisted codes fall to default together with 1, 4 and 8, so any
                                // unknown code shows the not-frontal hint.
                                switch (code) {
                                    case 0:
                                        tipView.setText(R.string.up_liveness_tip_not_center);
                                        break;
                                    case 1:
                                    case 4:
                                    case 8:
                                    default:
                                        tipView.setText(R.string.up_liveness_tip_not_frontal);
                                        break;
                                    case 2:
                                        tipView.setText(R.string.up_liveness_tip_too_far);
                                        break;
                                    case 3:
                                        tipView.setText(R.string.up_liveness_tip_too_close);
                                        break;
                                    case 5:
                                        tipView.setText(R.string.up_liveness_tip_not_stable);
                                        break;
                                    case 6:
                                    case 7:
                                        tipView.setText(R.string.up_liveness_tip_too_dark2);
                                        break;
                                    case 10:
                                    case 15:
                                    case 20002:
                                        tipView.setText(R.string.up_liveness_tip_not_frontal);
                                        break;
                                    // Code 20007 ends the session through failWithCode, which
                                    // reports the expired authorization and schedules the close.
                                    case 20007:
                                        failWithCode(
                                            ErrorCode.AUTHORIZATION_CODE_EXPIRE.code,
                                            ErrorCode.AUTHORIZATION_CODE_EXPIRE.message);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void detectLivess(final int resultCode,
                             final byte[] bestFrame) {
        if (sdk != null) {
            sdk.cwStopLivess();
        }
        stopCountdown();
        detectCount++;
        switch (resultCode) {
            case 600:
            case 601:
            case 602:
            case 603:
            case 604:
            case 605:
                // Uses the same class lock as detectReady and startDetection for updates to
                // passedSteps.
                synchronized (LivenessActivity.class) {
                    passedSteps++;
                }
                advanceStep();
                break;
            default:
                break;
        }
    }

    @Override
    public void detectReady() {
        arcHintLayout.setVisibility(View.INVISIBLE);
        synchronized (LivenessActivity.class) {
            passedSteps++;
            detectCount++;
        }
        if (sdk != null) {
            sdk.cwStopLivess();
        }
        advanceStep();
    }

    @Override
    public void onActionNotStandard(int errCode) {
        if (errCode == -8) {
            Logger.error(TAG, "检测到攻击：" + errCode);
        } else if (passedSteps != 0 && !allStepsDone) {
            if (sdk != null) {
                sdk.cwStopLivess();
            }
            uiHandler.obtainMessage(MSG_FINISH_DETECT, errCode).sendToTarget();
        }
    }

    @Override
    public void onBioCompletion() {
        Logger.debug(TAG, "云闪付通知退出界面");
        scheduleFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_liveness_activity_liveness);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activityContext = this;
        this.readIntent(this.getIntent().getExtras());
        this.loadAnimations();
        this.initViews();
        uiHandler = new UiHandler(this);
        loadSounds(this);
        this.initNetworkMonitor();
        this.initSdk();
        this.bindCallbacks();
        this.checkAuthState();
    }

    @Override
    public void onDestroy() {
        finished = false;
        if (uploader != null) {
            uploader.setListener(null);
        }
        if (progressTicker != null) {
            progressTicker.setListener(null);
            progressTicker = null;
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (callbackHandler != null) {
            callbackHandler.removeMessages(18);
            callbackHandler.removeMessages(291);
            callbackHandler.removeMessages(74565);
            callbackHandler.removeMessages(4660);
            callbackHandler.removeMessages(MSG_DELAY_FINISH_COLLECT);
        }
        // ImmersionBar 3 releases the bar itself when the activity is destroyed.
        cancelAnimations();
        // The enabled flag is set just before the give-up reports in onDetectFailure and
        // cancelWithCode. While it is set, pending anti-hack calls are left to complete rather
        // than cancelled.
        if (!LivenessResultUtils.getInstance().isEnabled()) {
            BioHttpClient.getInstance().cancelCalls(StepType.ANTI_HACK);
        }
        super.onDestroy();
        if (cameraPreview != null) {
            cameraPreview.setCWPreviewCallback(null);
        }
        uiHandler.removeCallbacksAndMessages(null);
        if (sdk != null) {
            sdk.cwDestory();
        }
        releaseSound();
        if (networkMonitor != null) {
            networkMonitor.release();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        if (Build.VERSION.SDK_INT >= 23 && !finished) {
            callbackHandler.sendEmptyMessage(18);
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        switch (paramInt) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(paramInt, paramKeyEvent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseDetection();
        if (cameraPreview != null) {
            cameraPreview.pausePreview();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDialogShowing()) {
            stopSound(currentStreamId);
        }
        motionTipView.setText(R.string.up_liveness_tip_not_center);
        timerView.setText("");
        tipView.setText("");
        resetState();
        if (firstResume) {
            startDetection();
            startCountdownTimer(-1);
        } else if (!this.finished) {
            // Coming back to an unfinished check counts as a failed attempt with code 799, which
            // shows the retry dialog or gives up.
            onDetectFailure(799);
        }
        firstResume = false;
    }

    @Override
    public void onStop() {
        // Leaving the app, rather than moving to another screen in it, clears shouldFinish.
        if (!isAppInForeground()) {
            shouldFinish = false;
        }
        super.onStop();
        if (sdk != null) {
            sdk.cwDeleteCacheFile();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT < 23 && !finished) {
            Logger.info(TAG, "focus");
            callbackHandler.sendEmptyMessage(18);
        }
    }

    /**
     * Shared failure path. It logs the attempt, stops the SDK, countdown and sound, then either
     * offers a retry or gives up. The recording runs before the early returns, so a failure that
     * arrives while the dialog is already up is still appended to the logs.
     */
    private void onDetectFailure(int errCode) {
        try {
            recordAuthResult(errCode);
        } catch (Exception e) {
            Logger.warn(TAG, "appendDataCollect: " + errCode);
        }
        if (sdk != null) {
            sdk.cwStopLivess();
        }
        stopCountdown();
        stopSound(currentStreamId);
        if (isDialogShowing()) {
            return;
        }
        if (((Activity) activityContext).isFinishing()) {
            return;
        }
        noticeLayout.setVisibility(View.INVISIBLE);
        // hasRetriesLeft decrements the budget on every call, so each failure that reaches this
        // point spends one retry.
        if (hasRetriesLeft()) {
            // The dialog's OK button later raises failureCount and restarts detection and the
            // countdown; the ticker is paused until then.
            if (errorDialog != null) {
                errorDialog.show();
            }
            if (progressTicker != null) {
                progressTicker.pause();
            }
        } else {
            // Set before sending, so onSuccess and onError ignore this report's reply instead of
            // reading it as a submission result, and onDestroy does not cancel it.
            LivenessResultUtils.getInstance().setEnabled(true);
            if (uploader != null) {
                AntiHackRequest request = new AntiHackRequest.Builder()
                    .orderId(transIndex)
                    .authTimes(String.valueOf(failureCount + 1))
                    .authResult(LivenessResultUtils.formatAuthResult(authResults))
                    .moveSet(MotionUtils.getMoveset(movesetLog)).build();
                // Give-up report with no photo or sign, only the order id, attempt count, result
                // log and moveset log.
                uploader.sendAntiHack(request, SUBMIT_REQUEST_CODE_ANTI_HACK_FAILURE_COUNT);
            }
            // The attempt count reported here is failureCount + 1, so a user who retried twice and
            // then failed is reported as 3.
            failWithCode(ErrorCode.EXCEED_RETRY_TIMES.code, ErrorCode.EXCEED_RETRY_TIMES.message);
        }
    }

    private void resetState() {
        this.passedSteps = 0;
        this.lastDetectTime = 0L;
        if (cameraPreview != null) {
            this.cameraPreview.startPreview();
        }
        // Resets the shared CollectConfig.state along with this screen's step counter and start
        // throttle.
        CollectConfig.state = 0;
    }

    /**
     * Like stopDetection, but it also stops the ticker and leaves detectionStopped unchanged, so
     * the resume path restarts cleanly.
     */
    private void pauseDetection() {
        this.passedSteps = 0;
        this.sdk.setPushFrame(false);
        stopCountdown();
        this.uiHandler.removeCallbacksAndMessages(null);
        stopSound(this.currentStreamId);
        if (this.progressTicker != null) {
            this.progressTicker.stop();
        }
    }

    /**
     * 取消动画
     */
    private void cancelAnimations() {
        if (loadingAnim != null) {
            loadingAnim.cancel();
        }
        if (loadingAnim2 != null) {
            loadingAnim2.cancel();
        }
        if (pushUpAnim != null) {
            pushUpAnim.cancel();
        }
        if (pushRightInAnim != null) {
            pushRightInAnim.cancel();
        }
        if (pushLeftOutAnim != null) {
            pushLeftOutAnim.cancel();
        }
    }

    /**
     * Two instances are loaded from the same resource, one each for circleView and
     * networkCircleView.
     */
    private void loadAnimations() {
        this.loadingAnim = AnimationUtils.loadAnimation(this, R.anim.up_liveness_anim_loading);
        this.loadingAnim.setInterpolator(new LinearInterpolator());

        this.loadingAnim2 = AnimationUtils.loadAnimation(this, R.anim.up_liveness_anim_loading);
        this.loadingAnim2.setInterpolator(new LinearInterpolator());

        this.pushLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.up_liveness_push_left_out);
        this.pushRightInAnim = AnimationUtils.loadAnimation(this, R.anim.up_liveness_push_right_in);
        this.pushUpAnim = AnimationUtils.loadAnimation(this, R.anim.up_liveness_push_up_in);
    }

    private void initViews() {
        this.loadingShield = (ImageView) findViewById(R.id.loading_shield);
        thirdPartyBitmap = UPDataEngine.getInstance().getBmpFromThird();
        if (thirdPartyBitmap != null) {
            this.loadingShield.setImageBitmap(thirdPartyBitmap);
        }
        cameraPreview = (CameraPreview) findViewById(R.id.surfaceViewCamera);
        View statusBar = findViewById(R.id.view_title);
        // From API 21 the status bar is styled with dark font through ImmersionBar; earlier
        // versions hide the title placeholder instead.
        if (Build.VERSION.SDK_INT >= 21) {
            initStatusBar();
        } else {
            statusBar.setVisibility(View.INVISIBLE);
        }
        this.circleView = (ImageView) findViewById(R.id.liveness_circle_view);
        this.networkCircleView = (ImageView) findViewById(R.id.iv_network_circle_view);
        this.networkLoadingView = (FrameLayout) findViewById(R.id.fl_network_loading_view);
        this.networkLoadingView.setVisibility(View.GONE);
        this.motionTipView = (TextView) findViewById(R.id.tv_notice_current_motion);
        this.timerView = (TextView) findViewById(R.id.tv_notice_timer);
        this.tipView = (TextView) findViewById(R.id.tv_notice_tip);
        this.arcHintLayout = (FrameLayout) findViewById(R.id.layoutArcHint);
        this.arcHintLayout.setVisibility(View.INVISIBLE);
        this.progressTicker = new HintProgressTicker();
        this.soundButton = (ImageButton) findViewById(R.id.sound_play_btn);
        if (this.soundEnabled) {
            this.soundButton.setBackgroundResource(R.drawable.up_liveness_icon_voice);
        } else {
            this.soundButton.setBackgroundResource(R.drawable.up_liveness_icon_novoice);
        }
        // When sound is on and the pool exists, the toggle mutes and stops the current stream. In
        // any other case, including a released pool, it turns sound on and replays the last
        // prompt.
        this.soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundPool != null && soundEnabled) {
                    soundButton.setBackgroundResource(R.drawable.up_liveness_icon_novoice);
                    soundEnabled = false;
                    stopSound(currentStreamId);
                } else {
                    soundButton.setBackgroundResource(R.drawable.up_liveness_icon_voice);
                    soundEnabled = true;
                    currentStreamId = playSound(currentSoundId);
                }
            }
        });
        this.cancelButton = (ImageButton) findViewById(R.id.ib_cancel);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user cancel reports USER_CANCEL and finishes at once, without the delay used
                // by failWithCode.
                cancelWithCode(
                    ErrorCode.USER_CANCEL.code,
                    ErrorCode.USER_CANCEL.message);
            }
        });
        this.noticeLayout = (LinearLayout) findViewById(R.id.noticeLinearLayout);
        warmPromptView = (TextView) findViewById(R.id.tv_warm_prompt);
        warmPromptView.setText(TextUtils.isEmpty(warmPrompt) ? " " : warmPrompt);
        this.initErrorDialog();
    }

    /**
     * Keeps offline in step with connectivity events; the idle event changes nothing.
     */
    private void initNetworkMonitor() {
        networkMonitor = new NetworkStateMonitor(getApplicationContext());
        networkMonitor.setNetworkListener(new NetworkStateMonitor.NetworkListener() {
            @Override
            public void onNetworkLost() {
                offline = true;
            }

            @Override
            public void onNetworkRestored() {
                if (offline) {
                    offline = false;
                }
            }

            @Override
            public void onNetworkIdle() {

            }
        });
    }

    /**
     * Stops the attempt without touching the ticker and marks it stopped, so the next retry resets
     * the start throttle.
     */
    private void stopDetection() {
        this.passedSteps = 0;
        this.sdk.setPushFrame(false);
        stopCountdown();
        this.uiHandler.removeCallbacksAndMessages(null);
        stopSound(this.currentStreamId);
        this.detectionStopped = true;
    }

    /**
     * Clearing lastDetectTime lets tryStartActions pass its 5 s throttle immediately on the retry.
     */
    private void restartDetection() {
        this.passedSteps = 0;
        this.lastDetectTime = 0L;
        startDetection();
    }

    /**
     * Resets the texts and sound before starting again. detectionStopped chooses the path that
     * also clears the throttle, and it is cleared afterwards.
     */
    private void retryDetection() {
        stopSound(currentStreamId);
        motionTipView.setText(R.string.up_liveness_tip_not_center);
        timerView.setText("");
        tipView.setText("");
        if (detectionStopped) {
            restartDetection();
        } else {
            startDetection();
        }
        detectionStopped = false;
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK, which retries, or cancel, which
     * ends with DO_IT_LATER.
     */
    private void initErrorDialog() {
        errorDialog = new Dialog(this);
        errorDialog.setCancelable(false);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorDialog.setContentView(R.layout.up_liveness_error_dialog);
        okButton = (TextView) errorDialog.findViewById(R.id.tv_dialog_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (errorDialog != null) {
                    errorDialog.dismiss();
                }
                noticeLayout.setVisibility(View.VISIBLE);
                // Counted before retrying, so the next request reports failureCount + 1 attempts.
                failureCount++;
                retryDetection();
                resumeCountdown();
            }
        });
        dialogCancelButton = (TextView) errorDialog.findViewById(R.id.tv_dialog_cancel);
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelWithCode(ErrorCode.DO_IT_LATER.code, ErrorCode.DO_IT_LATER.message);
            }
        });
    }

    private boolean hasRetriesLeft() {
        this.maxRetries--;
        return this.maxRetries >= 0;
    }

    private void resumeCountdown() {
        startCountdownTimer(-1);
    }

    private boolean isDialogShowing() {
        return errorDialog != null && errorDialog.isShowing();
    }

    /**
     * Starts a key exchange when there is no session or the stored one is no longer valid.
     */
    private void checkAuthState() {
        KeyExchangeResponse token = SessionManager.getInstance().getSession();
        if (token == null || token != null && !token.isValid()) {
            this.uploader.sendKeyExchange();
        }
    }

    /**
     * Starts the upload service only when video upload was requested and the video was not over
     * 1,000,000 bytes. The video itself was handed to SessionManager in onCollectFinished.
     */
    private void uploadFileIfNeeded() {
        if (!this.uploadVideo || this.videoTooLarge) {
            return;
        }
        Intent intent = new Intent(this, UploadFileService.class);
        startService(intent);
    }

    /**
     * Delays the close so the screen stays at least 300 ms after submission started. For example,
     * submission at t=1000 and a call at t=1120 gives a 180 ms delay; a call at t=1500 gives -200,
     * which is clamped to 0.
     */
    private void scheduleFinish() {
        long elapsed = System.currentTimeMillis() - this.submitStartTime;
        this.pendingDelay = 300L - elapsed;
        this.callbackHandler.sendEmptyMessageDelayed(MSG_DELAY_FINISH_COLLECT,
                this.pendingDelay <= 0L ? 0L : this.pendingDelay);
    }

    private void initSdk() {
        this.sdk = new CloudwalkSDK();
        sdk.setOperator(4_068);
        // The result decides in startDetection whether liveness setup runs or code 720 is posted.
        this.initResult = this.sdk.cwInit(this, CollectConfig.licenceKey);

        // Reads the SDK's current parameters first, so only the face size limits, brightness limit
        // and flow threshold set below change.
        FaceParam param = new FaceParam();
        this.sdk.cwGetParam(param);
        param.max_face = 280f;
        param.min_face = 170.0F;
        param.max_brightness = 0.95F;

        param.flow_thres = 0.6F;
        this.sdk.cwsetParam(param);
    }

    /**
     * Starts the opening prompt only when both readyToDetect and soundReady hold and more than 5 s
     * have passed since the last start. It is called from startDetection and from the sound load
     * callback, so whichever comes second starts the flow. If soundIds is null, sound id 1 is
     * used. MSG_SET_DETECT_START then sets faceReady.
     */
    private void tryStartActions() {
        if (!readyToDetect || !soundReady || System.currentTimeMillis() - this.lastDetectTime <= 5000L) {
            return;
        }
        this.lastDetectTime = System.currentTimeMillis();
        int soundId = 1;
        if (this.soundIds != null) {
            soundId = this.soundIds.get("main");
        }
        this.currentSoundId = soundId;
        this.currentStreamId = playSound(soundId);
        this.uiHandler.sendEmptyMessageDelayed(MSG_SET_DETECT_START, 0L);
    }

    private void submitCollectedData() {
        // A success entry is appended only when earlier failures were logged, so a first-try pass
        // leaves authResults empty.
        if (!TextUtils.isEmpty(authResults)) {
            authResults.append("1|成功,");
        }
        // Uses the best frame stored by fetchBestFace and the SDK's signature over the captured
        // data.
        onCollectFinished(CollectConfig.videoData, CollectConfig.bestFrame, sdk.getSignData());
    }

    private void bindCallbacks() {
        this.sdk.cwFaceInfoCallback(this);
        this.sdk.cwLivessInfoCallback(this);
        cameraPreview.setCWPreviewCallback(this);
    }

    private String getStringById(int id) {
        return getResources().getString(id);
    }

    /**
     * A value of -1 always restarts the ticker. An icon id restarts it only when no dialog is
     * showing. When the ticker ends, a timeout failure is recorded. Progress is shown as 10 -
     * floor(progress) - 1 seconds: progress 2.4 shows 7, and progress from 10 up to 11 would give
     * -1, which is clamped to 0.
     */
    private void startCountdownTimer(int iconId) {
        if (iconId == -1 || !isDialogShowing()) {
            if (progressTicker == null) {
                return;
            }
            progressTicker.startAnimation();
            progressTicker.setListener(new HintProgressTicker.ProgressListener() {
                @Override
                public void onFinish() {
                    try {
                        onDetectFailure(CODE_WAIT_TIMEOUT);
                    } catch (Exception e) {
                        Logger.error(TAG, e.toString());
                    }
                }

                @Override
                public void onProgress(float progress) {
                    int i = 10 - (int) progress - 1;
                    if (i == -1) {
                        i = 0;
                    }
                    timerView.setText(i + "秒");
                }
            });
        }
    }

    /**
     * Begins a fresh attempt. It builds a new action sequence, clears old messages, the captured
     * frames and counters, then arms SDK liveness or reports a failed init.
     */
    public void startDetection() {
        movesetStartTime = System.currentTimeMillis();
        prepareActionSequence();
        uiHandler.removeCallbacksAndMessages(null);
        readyToDetect = true;
        CollectConfig.bestFrame = null;
        CollectConfig.faceImage = null;
        // A new frame map is allocated only when frame recording is enabled.
        if (CollectConfig.recordFrames) {
            CollectConfig.frameMap = new HashMap<>();
        }
        allStepsDone = false;
        if (!isDialogShowing()) {
            // tryStartActions runs before faceReady is cleared below. Its MSG_SET_DETECT_START is
            // handled only after this method returns on the main thread, so the flag still ends up
            // true.
            tryStartActions();
        }
        retryPending = false;
        synchronized (LivenessActivity.class) {
            passedSteps = 0;
            detectCount = 0;
        }
        faceReady = false;
        if (initResult == 0) {
            sdk.setWorkType(CloudwalkSDK.DetectType.LIVE_DETECT);
            sdk.cwResetLivenessTarget();
            sdk.setStageflag(1);
        } else {
            // After a failed SDK init, code 720 makes MSG_FINISH_DETECT report an expired
            // authorization instead of a retryable failure.
            uiHandler.obtainMessage(MSG_FINISH_DETECT, 720).sendToTarget();
        }
    }

    /**
     * 取消
     */
    private void cancelWithCode(String errCode, String errMsg) {
        // 回调
        switch (collectType) {
            case 1:
                FaceCollectCancel vFaceCollectCancel = new FaceCollectCancel();
                vFaceCollectCancel.setLivenessFailureTimes(failureCount);
                vFaceCollectCancel.setUpLivenessResult(buildResult(false, errCode, errMsg));
                if (collectListener != null) {
                    collectListener.onCancel(vFaceCollectCancel);
                }
                break;
            case 2:
                UPFaceCollectCancel cFaceCollectCancel = new UPFaceCollectCancel();
                cFaceCollectCancel.setLivenessFailureTimes(failureCount);
                cFaceCollectCancel.setUpLivenessResult(buildResult(false, errCode, errMsg));
                if (collectListener != null) {
                    collectListener.onCancel(cFaceCollectCancel);
                }
                break;
            case 3:
                CommonFaceCollectCancel eFaceCollectCancel = new CommonFaceCollectCancel();
                if (collectListener != null) {
                    collectListener.onCancel(eFaceCollectCancel);
                }
                break;
        }
        // 统计
        if (TextUtils.isEmpty(authResults)) {
            this.authResults = new StringBuffer(errCode + "|" + errMsg + ",");
            this.failureCount = 0;
        } else {
            String authResult = errCode + "|" + errMsg;
            this.authResults.append(authResult).append(",");
            String tempAuthResult = this.authResults.toString();
            // failureCount becomes the number of '|' marks minus one. For example, two earlier
            // entries plus this one give three marks and a count of 2, and a 997 code lowers it to
            // 1. This relies on messages having no '|' of their own.
            failureCount = tempAuthResult.length()
                    - tempAuthResult.replace("|", "").length() - 1;
            if ("997".equals(errCode)) {
                failureCount -= 1;
            }
        }
        currentMoveset = MotionUtils.motionsToStringWithCount(
            CollectConfig.moveset, detectCount);
        if (!TextUtils.isEmpty(currentMoveset)) {
            // The contains check keeps the same moveset string from being logged twice. A "-"
            // placeholder is written only when nothing has been logged at all.
            if (movesetLog != null && !movesetLog.toString().contains(currentMoveset)) {
                movesetLog.append(currentMoveset).append(",");
            }
        } else if (TextUtils.isEmpty(movesetLog)) {
            movesetLog.append("-").append(",");
        }
        LivenessResultUtils.getInstance().setEnabled(true);
        uploader.sendAntiHack(new AntiHackRequest.Builder().orderId(transIndex)
                .authTimes(String.valueOf(failureCount + 1))
                .authResult(LivenessResultUtils.formatAuthResult(authResults))
                .moveSet(MotionUtils.getMoveset(movesetLog)).build(),
                SUBMIT_REQUEST_CODE_ANTI_HACK_FAILURE_COUNT);
        // Closes immediately; no scheduleFinish delay is used here.
        releaseAndFinish();
    }

    /**
     * Clears the give-up flag so the coming submission's replies are handled, and registers this
     * activity for request callbacks. Null extras end the session with INTERNAL_ERROR before any
     * field is read.
     */
    private void readIntent(Bundle extras) {
        LivenessResultUtils.getInstance().setEnabled(false);
        this.uploader.setListener(this);
        SessionManager.getInstance().init(this.getApplicationContext());
        if (extras == null) {
            failWithCode(ErrorCode.INTERNAL_ERROR.code, ErrorCode.INTERNAL_ERROR.message);
            return;
        }
        collectType = extras.getInt("v_c", 2);
        this.soundEnabled = extras.getBoolean("soundNotice", false);
        this.maxRetries = extras.getInt("max_retries");
        this.transIndex = extras.getString("trans_index");
        this.uploadVideo = extras.getBoolean("is_upload_video", false);
        this.warmPrompt = extras.getString("warm_prompt", " ");
        int confType = extras.getInt("conf_env", 0);
        try {
            // A failure of the JNI setup is only logged, and the session continues.
            UPBioJNIBridge.initJNIEnv(this.activityContext, confType);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        this.collectListener = UPDataEngine.getInstance().getListener();
    }

    /**
     * A new task replaces the previous field value and runs at once. Its actionId is the current
     * prompt's sound id.
     */
    private void scheduleCountdown(int duration) {
        this.countdownTask = new CountdownTask(duration, this, this.soundPool,
                this.soundIds, this.currentSoundId);
        this.uiHandler.postDelayed(this.countdownTask, 0L);
    }

    /**
     * 判断app是否退出
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
            Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each of the four known actions, this plays its prompt and, 100 ms later, starts a
     * countdown of CollectConfig.maxFrames ticks and SDK detection for that action. An unknown
     * action id does nothing.
     */
    private void playActionSound(final int actionId) {
        int soundId = 0;
        switch (actionId) {
            case 1000:
                soundId = soundIds.get("head_left");
                currentSoundId = soundId;
                currentStreamId = playSound(currentSoundId);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleCountdown(CollectConfig.maxFrames);
                        sdk.cwStartLivess(actionId);
                    }
                }, 100);
                break;
            case 1001:
                soundId = soundIds.get("head_right");
                currentSoundId = soundId;
                currentStreamId = playSound(currentSoundId);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleCountdown(CollectConfig.maxFrames);
                        sdk.cwStartLivess(actionId);
                    }
                }, 100);
                break;
            case 1004:
                soundId = soundIds.get("eye_blink");
                currentSoundId = soundId;
                currentStreamId = playSound(currentSoundId);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleCountdown(CollectConfig.maxFrames);
                        sdk.cwStartLivess(actionId);
                    }
                }, 100);
                break;
            case 1005:
                soundId = soundIds.get("mouth_open");
                currentSoundId = soundId;
                currentStreamId = playSound(currentSoundId);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleCountdown(CollectConfig.maxFrames);
                        sdk.cwStartLivess(actionId);
                    }
                }, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Appends one entry to each log: code|message, the moveset with detectCount, and the elapsed
     * time. For example, code 703 after 4200 ms adds "703|<message>," and "4200,".
     */
    private void recordAuthResult(int code) {
        this.currentAuthResult = code + "|" + LivenessResultUtils.getErrorMessage(code);
        this.authResults.append(this.currentAuthResult).append(",");
        Logger.warn(TAG, "currentAuthResult: " + this.currentAuthResult
                + " authResult: " + this.authResults);

        this.currentMoveset = MotionUtils.motionsToStringWithCount(
                CollectConfig.moveset, this.detectCount);
        if (!TextUtils.isEmpty(this.currentMoveset)) {
            this.movesetLog.append(this.currentMoveset).append(",");
        }
        Logger.warn(TAG, "currentMoveset: " + this.currentMoveset + " moveset: "
                + this.movesetLog);
        // 计算动作时间
        this.currentMovesetTime = (System.currentTimeMillis() - this.movesetStartTime);
        this.movesetTimes.append(String.valueOf(this.currentMovesetTime)).append(",");
        Logger.warn(TAG, "currentMovesetTime: " + this.currentMovesetTime + " movesetTime: "
                + this.movesetTimes);
    }

    /**
     * Clears the position tip, then shows the text for the action and restarts the ticker with its
     * icon. An id other than the four known ones changes nothing further.
     */
    private void showActionHint(int actionId) {
        this.tipView.setText("");
        switch (actionId) {
            case 1000:
                showActionTipAndSound(R.string.up_liveness_live_headleft,
                        R.drawable.up_liveness_nod);
                break;
            case 1001:
                showActionTipAndSound(R.string.up_liveness_live_headright,
                        R.drawable.up_liveness_yaw);
                break;
            case 1004:
                showActionTipAndSound(R.string.up_liveness_live_eye,
                        R.drawable.up_liveness_blink);
                break;
            case 1005:
                showActionTipAndSound(R.string.up_liveness_live_mouth,
                        R.drawable.up_liveness_mouth);
        }
    }

    /**
     * 状态栏
     */
    public void initStatusBar() {
        this.immersionBar = ImmersionBar.with(this);
        this.immersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Drops the ticker so its timeout cannot fire after submission. It hands the video over when
     * upload is on, switches the screen to its loading state, and sends the anti-hack request. A
     * null image instead ends with INTERNAL_ERROR.
     */
    public void onCollectFinished(byte[] video, byte[] image, String signData) {
        if (progressTicker != null) {
            progressTicker.setListener(null);
            progressTicker = null;
        }
        videoData = video;
        if (uploadVideo && video != null) {
            // A video of 1,000,001 bytes or more is marked too large, which later stops the upload
            // service from starting.
            videoTooLarge = video.length > 1000000;
            Logger.info(TAG, "lenght: " + video.length);
            SessionManager.getInstance().setVideoData(video);
        }
        cancelButton.setClickable(false);
        circleView.clearAnimation();
        noticeLayout.setVisibility(View.INVISIBLE);
        networkLoadingView.setVisibility(View.VISIBLE);
        submitStartTime = System.currentTimeMillis();
        networkLoadingView.startAnimation(pushUpAnim);
        callbackHandler.sendEmptyMessage(291);
        if (image == null) {
            failWithCode(ErrorCode.INTERNAL_ERROR.code, ErrorCode.INTERNAL_ERROR.message);
            return;
        }
        submitAntiHack(image, signData);
        // Assigned after sending, for the collectType 2 result beans built when the reply arrives.
        imageData = image;
    }

    /**
     * The next scheduled run of the task sees running false and returns without rescheduling,
     * which ends the countdown.
     */
    public void stopCountdown() {
        if (this.countdownTask != null) {
            this.countdownTask.setRunning(false);
        }
    }

    /**
     * Sends only when the image is non-empty and a signature exists. The hex signature is turned
     * into bytes and Base64-encoded without line breaks; a conversion error sends an empty sign.
     * The full moveset and the elapsed time are logged before the request.
     */
    private void submitAntiHack(byte[] image, String signData) {
        if (image != null && image.length > 0 && !TextUtils.isEmpty(signData)) {
            // Set before the reply arrives, so a later resume is not counted as a failure and the
            // spinner does not restart.
            finished = true;
            String sign;
            try {
                sign = Base64.encodeToString(HexUtils.hexToBytes(signData), Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                sign = "";
            }
            currentMoveset = MotionUtils.motionsToString(CollectConfig.moveset);
            if (!TextUtils.isEmpty(currentMoveset)) {
                movesetLog.append(currentMoveset).append(",");
            }
            Logger.warn(TAG, "currentMoveset: " + currentMoveset + " moveset: " + movesetLog);
            currentMovesetTime = System.currentTimeMillis() - movesetStartTime;
            movesetTimes.append(String.valueOf(currentMovesetTime)).append(",");
            Logger.warn(TAG, "currentMovesetTime: " + currentMovesetTime + " movesetTime: " + movesetTimes);
            uploader.sendAntiHack(new AntiHackRequest.Builder().photo(image).sign(sign)
                    .orderId(transIndex).authTimes(String.valueOf(failureCount + 1))
                    .authResult(LivenessResultUtils.formatAuthResult(authResults))
                    .moveSet(MotionUtils.getMoveset(movesetLog)).build(),
                    SUBMIT_REQUEST_CODE_ANTI_HACK_FAILURE_COUNT);
        }
    }

    /**
     * 释放声音资源
     */
    public void releaseSound() {
        // The load listener is removed before release so that no callback reaches tryStartActions
        // afterwards.
        if (this.soundPool != null) {
            this.soundPool.setOnLoadCompleteListener(null);
            this.soundPool.release();
            this.soundPool = null;
        }
    }

    /**
     * 停止播放音效
     */
    public void stopSound(int streamId) {
        if (this.soundPool != null) {
            this.soundPool.stop(streamId);
        }
    }

    /**
     * Fills the shared result object, not a new one. The feedback is the earlier results formatted
     * with detectCount, then either "1000|hack业务成功" or code|message. A comma is placed between
     * them only when detectCount is nonzero. The retry count is failureCount.
     */
    private UPLivenessResult buildResult(boolean success, String errCode, String errMsg) {
        if (livenessResult != null) {
            livenessResult.setTime(MotionUtils.getMovesetTime(movesetTimes, movesetStartTime));
            livenessResult.setMode(detectCount == 0 ? "" : MotionUtils.getMoveset(movesetLog));
            if (success) {
                livenessResult.setFeedBack(new StringBuilder()
                        .append(LivenessResultUtils.formatAuthResultWithCount(authResults, detectCount))
                        .append(detectCount != 0 ? "," : "").append("1000|hack业务成功").toString());
            } else {
                livenessResult.setFeedBack(new StringBuilder()
                        .append(LivenessResultUtils.formatAuthResultWithCount(authResults, detectCount))
                        .append(detectCount != 0 ? "," : "").append(errCode).append("|").append(errMsg)
                        .toString());
            }
            livenessResult.setReatTempt(String.valueOf(failureCount));
        }
        return livenessResult;
    }

    /**
     * 成功
     */
    private void reportSuccess(String photoToken) {
        switch (collectType) {
            case 1:
                FaceCollectSuccess vFaceCollectSuccess = new FaceCollectSuccess();
                vFaceCollectSuccess.setPhotoToken(photoToken);
                vFaceCollectSuccess.setLivenessFailureTimes(failureCount);
                vFaceCollectSuccess.setBioCompletionListener(LivenessActivity.this);
                vFaceCollectSuccess.setUpLivenessResult(buildResult(true, null, null));
                if (collectListener != null) {
                    collectListener.onSuccess(vFaceCollectSuccess);
                }
                uploadFileIfNeeded();
                break;
            case 2:
                UPFaceCollectSuccess cFaceCollectSuccess = new UPFaceCollectSuccess();
                cFaceCollectSuccess.setPhotoToken(photoToken);
                cFaceCollectSuccess.setLivenessFailureTimes(failureCount);
                cFaceCollectSuccess.setBioCompletionListener(LivenessActivity.this);
                cFaceCollectSuccess.setVideo(this.videoData);
                cFaceCollectSuccess.setImage(imageData);
                cFaceCollectSuccess.setUpLivenessResult(buildResult(true, null, null));
                if (collectListener != null) {
                    collectListener.onSuccess(cFaceCollectSuccess);
                }
                break;
            case 3:
                CommonFaceCollectSuccess eFaceCollectSuccess = new CommonFaceCollectSuccess();
                eFaceCollectSuccess.setPhotoToken(photoToken);
                eFaceCollectSuccess.setBioCompletionListener(LivenessActivity.this);
                if (collectListener != null) {
                    collectListener.onSuccess(eFaceCollectSuccess);
                }
                break;
        }
    }

    /**
     * Reports failureCount + 1 attempts and the code to the listener. Type 1 also starts the
     * upload. scheduleFinish runs for every collectType, including unknown ones.
     */
    private void failWithCode(String errCode, String errMsg) {
        switch (collectType) {
            case 1:
                // 回调
                FaceCollectFail vFaceCollectFail = new FaceCollectFail();
                vFaceCollectFail.setErrCode(errCode);
                vFaceCollectFail.setErrMsg(errMsg);
                vFaceCollectFail.setLivenessFailureTimes(failureCount + 1);
                vFaceCollectFail.setUpLivenessResult(buildResult(false, errCode, errMsg));
                if (collectListener != null) {
                    collectListener.onFail(vFaceCollectFail);
                }
                uploadFileIfNeeded();
                break;
            case 2:
                // 回调
                UPFaceCollectFail cFaceCollectFail = new UPFaceCollectFail();
                cFaceCollectFail.setErrCode(errCode);
                cFaceCollectFail.setErrMsg(errMsg);
                cFaceCollectFail.setImage(imageData);
                cFaceCollectFail.setVideo(videoData);
                cFaceCollectFail.setLivenessFailureTimes(failureCount + 1);
                cFaceCollectFail.setUpLivenessResult(buildResult(false, errCode, errMsg));
                if (collectListener != null) {
                    collectListener.onFail(cFaceCollectFail);
                }
                break;
            case 3:
                // 回调
                CommonFaceCollectFail eFaceCollectFail = new CommonFaceCollectFail();
                eFaceCollectFail.setErrCode(errCode);
                eFaceCollectFail.setErrMsg(errMsg);
                if (collectListener != null) {
                    collectListener.onFail(eFaceCollectFail);
                }
                break;
            default:
                break;
        }
        scheduleFinish();
    }

    @Override
    public void onSuccess(StepType stepType, Object paramObject, int requestCode) {
        if (requestCode == SUBMIT_REQUEST_CODE_ANTI_HACK_FAILURE_COUNT) {
            if (LivenessResultUtils.getInstance().isEnabled()) {
                Logger.warn(TAG, "超出重试次数时所发hack请求成功回调");
                return;
            }
            new AntiHackResponse();
            AntiHackResponse antiHackResponse = (AntiHackResponse) paramObject;
            if (null != antiHackResponse) {
                reportSuccess(antiHackResponse.getPhotoToken());
            }
        }
    }

    @Override
    public void onError(StepType stepType, String errCode, String errMsg, int requestCode) {
        if (requestCode == SUBMIT_REQUEST_CODE_ANTI_HACK_FAILURE_COUNT) {
            if (LivenessResultUtils.getInstance().isEnabled()) {
                Logger.warn(TAG, "超出重试次数时所发hack请求 失败回调");
                return;
            }
            failWithCode(errCode, errMsg);
        }
    }

    /**
     * 初始化声音
     */
    public void loadSounds(Context context) {
        this.soundIds = new HashMap<String, Integer>();
        this.soundPool = new SoundPool(1, 3, 100);
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // Only the sample with id 1 marks sound as ready and tries to start; the other
                // loads do not gate the start.
                if (1 == i) {
                    soundReady = true;
                    tryStartActions();
                }
            }
        });
        this.soundIds.put(
            "main",
            this.soundPool.load(context, R.raw.cloudwalk_main, 1));
        this.soundIds.put(
            "mouth_open",
            this.soundPool.load(context, R.raw.cloudwalk_live_mouth, 1));
        this.soundIds.put(
            "head_up",
            this.soundPool.load(context, R.raw.cloudwalk_live_top, 1));
        this.soundIds.put(
            "head_down",
            this.soundPool.load(context, R.raw.cloudwalk_live_down, 1));
        this.soundIds.put(
            "head_left",
            this.soundPool.load(context, R.raw.cloudwalk_live_left, 1));
        this.soundIds.put(
            "head_right",
            this.soundPool.load(context, R.raw.cloudwalk_live_right, 1));
        this.soundIds.put(
            "eye_blink",
            this.soundPool.load(context, R.raw.cloudwalk_live_eye, 1));
        this.soundIds.put(
            "good",
            this.soundPool.load(context, R.raw.cloudwalk_good, 1));
        this.soundIds.put(
            "try_again",
            this.soundPool.load(context, R.raw.cloudwalk_again, 1));
        this.soundIds.put(
            "open_mouth_widely",
            this.soundPool.load(context, R.raw.cloudwalk_open_widely, 1));
    }

    /**
     * 播放声音资源
     */
    public int playSound(int soundId) {
        // Returns 0 when sound is off or the pool is released, and that value is stored as the
        // current stream.
        int streamId = 0;
        if ((this.soundPool != null) && (this.soundEnabled)) {
            streamId = this.soundPool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
        }
        return streamId;
    }

    private void showActionTipAndSound(int stringId, int iconId) {
        Message msg = new Message();
        msg.what = 74565;
        msg.obj = getStringById(stringId);
        // The 300 ms delay lets the text slide in after the hint handling, through message 74565.
        callbackHandler.sendMessageDelayed(msg, 300L);
        if (iconId != 0) {
            startCountdownTimer(iconId);
        }
    }

    @Override
    public void onPreviewFrame(byte[] bytes, int width, int height, int stride,
                               int rotation, int pixelFormat) {
        // Forwards every preview frame, with its size, stride, rotation and format, to the SDK.
        this.sdk.cwPushFrame(bytes, width, height, stride, rotation, pixelFormat);
    }

    @Override
    public void detectFaceInfo(FaceInfo[] faceInfos, int faceNum) {

    }

    @Override
    public void detectFinished() {

    }

    /**
     * One-second countdown for a single action. When maxFrames is at least 7, it replays a nudge
     * halfway through. Once the count drops below 0, it stops detection and posts a timeout. For
     * example, duration 8 nudges on the fifth run, at about 4 s, when remainingCount reaches 3. It
     * times out on the ninth run, at about 8 s, when the count reaches -1.
     */
    public static class CountdownTask implements Runnable {
        public boolean running = true;
        public int remainingCount;
        public final int totalCount;
        public final WeakReference<LivenessActivity> activityRef;
        public final SoundPool soundPool;
        public final Map<String, Integer> soundIds;
        public final int actionId;

        public CountdownTask(int duration, LivenessActivity activity,
                             SoundPool soundPool, Map<String, Integer> soundIds,
                             int actionId) {
            this.remainingCount = duration;
            this.totalCount = duration;
            this.activityRef = new WeakReference<LivenessActivity>(activity);
            this.soundPool = soundPool;
            this.soundIds = soundIds;
            this.actionId = actionId;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            LivenessActivity activity = this.activityRef.get();
            // A stopped task or a collected activity ends the chain without rescheduling.
            if (!this.running || activity == null) {
                return;
            }
            this.remainingCount--;
            if (this.remainingCount >= 0) {
                // Reschedules whatever task the activity currently holds, not necessarily this
                // instance.
                activity.uiHandler.postDelayed(activity.countdownTask, 1000L);
                if (CollectConfig.maxFrames >= 7
                        && this.totalCount / 2 - 1 == this.remainingCount) {
                    // actionId holds the prompt's sound id, so a match with the mouth_open sound
                    // selects the open-widely nudge. Every other action shows and plays try again.
                    if (this.actionId == this.soundIds.get("mouth_open")) {
                        if ((this.soundPool != null) && (activity.soundEnabled)) {
                            activity.currentStreamId = this.soundPool.play(this.soundIds.get("open_mouth_widely"), 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                    } else if ((this.soundPool != null) && (activity.soundEnabled)) {
                        activity.motionTipView.setText(R.string.up_liveness_try_again);
                        activity.currentStreamId = this.soundPool.play(this.soundIds.get("try_again"), 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                }
            } else {
                if (activity.sdk != null) {
                    activity.sdk.cwStopLivess();
                }
                activity.uiHandler.obtainMessage(MSG_FINISH_DETECT, CODE_WAIT_TIMEOUT).sendToTarget();
            }
        }
    }

    /**
     * Main-thread handler that runs the step machine: collection end, detection result, action
     * hints and face readiness. It is created in onCreate, so it uses the main looper.
     */
    public class UiHandler extends Handler {
        public final WeakReference<LivenessActivity> activityRef;

        public UiHandler(LivenessActivity activity) {
            this.activityRef = new WeakReference<LivenessActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LivenessActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_FINISH_COLLECT:
                    int steps = activity.totalSteps;
                    int passed = activity.passedSteps;
                    // A match means every step, including face-ready, has passed, so the sample is
                    // gathered and submitted.
                    if (steps == passed) {
                        // Frames stop first so nothing is pushed while the best face is read into
                        // CollectConfig.bestFrame and submitted; the SDK's copy is cleared after.
                        activity.sdk.setPushFrame(false);
                        activity.fetchBestFace();
                        activity.clearBestFace();
                        activity.submitCollectedData();
                    } else {
                        // After the face-ready step, the SDK's best face is cleared, so the
                        // submitted frame comes from the action frames.
                        if (passed == 1) {
                            activity.clearBestFace();
                        }
                        activity.playActionSound(
                            activity.actionSequence.get(Math.max(activity.passedSteps - 1, 0)));
                    }
                    break;
                // Every code first stops the attempt. Code 720 reports an expired authorization,
                // 703 is logged and treated as a failure, and 618 leads to nothing further. Any
                // other code goes to onDetectFailure.
                case MSG_FINISH_DETECT:
                    activity.stopDetection();
                    Integer detectCode = (Integer) msg.obj;
                    if (detectCode != 618 && detectCode != 703 && detectCode != 720) {
                        Logger.warn(TAG, "result code: " + detectCode);
                        LivenessActivity.this.onDetectFailure(detectCode);
                    }
                    if (detectCode == 720) {
                        LivenessActivity.this.failWithCode(
                                ErrorCode.AUTHORIZATION_CODE_EXPIRE.code,
                                ErrorCode.AUTHORIZATION_CODE_EXPIRE.message);
                    }
                    if (detectCode == 703) {
                        Logger.warn(TAG, "result code CW_FACE_LIVENESS_OVERTIME: " + detectCode);
                        LivenessActivity.this.onDetectFailure(detectCode);
                    }
                    break;
                // Shows the hint for the same action that MSG_FINISH_COLLECT will start, at index
                // passedSteps - 1.
                case MSG_PLAY_ACTION:
                    activity.showActionHint(
                        activity.actionSequence.get(Math.max(
                            activity.passedSteps - 1, 0)));
                    break;
                case MSG_SET_DETECT_START:
                    activity.faceReady = true;
                    break;
                // Polls every 400 ms until faceReady is set, then advances a step. Removing the
                // pending copies first keeps only one poll queued.
                case 126:
                    removeMessages(126);
                    if (activity.faceReady) {
                        activity.advanceStep();
                    } else {
                        sendEmptyMessageDelayed(126, 400L);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
