/*
 * Launch screen that first gates on the privacy agreement and then routes the launch intent.
 * onCreate either shows the agreement dialog, whose confirm stores the version, starts the SDKs
 * and calls initView, or calls initView directly; initView hands off to routeLaunchIntent. If
 * MainActivity is already running and the intent carries chat notification messages, the chat
 * opens directly. Otherwise the routing checks, in order, a call notification, a chat
 * notification, an FCM push and plain sessionId extras, forwarding each to MainActivity before
 * finishing. With none of these it returns to a running MainActivity or starts its first tab, the
 * same fallback the skip label and countdown use.
 */
package com.evlevik.xgh.welcome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.lib.core.chat.router.ContactRouter;
import app.home.cache.LinkTextUtil;
import app.dialog.AgreementDialog;
import app.activity.ActivityStackManager;
import com.gyf.immersionbar.ImmersionBar;

import com.alibaba.fastjson.JSON;
import com.evlevik.xgh.CustomApplication;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PackageUtil;
import com.dalvetro.common.utils.SPUtil;
import com.dalvetro.common.utils.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {
    public TextView countDownText;
    /**
     * Cancelled and nulled both on the skip click and in onDestroy, so no tick or finish callback
     * touches the screen after it is left.
     */
    public WelcomeCountDownTimer countDownTimer;

    /**
     * Written through PackageUtil.setAgreementVersionCache when the user confirms the agreement
     * dialog.
     */
    public static final int AGREEMENT_VERSION = 2;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initImmersionBar() {
        // Full-screen bar setup runs from onCreate before setContentView.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fullScreen(true).init();
    }

    @Override
    public void initView() {
        ImageView imageView = (ImageView) findViewById(R.id.welcome_iv);

        countDownText = (TextView) findViewById(R.id.count_down_tv);
        // Routing starts as soon as the views are found, so this screen usually finishes without
        // waiting.
        routeLaunchIntent();


    }

    /**
     * Every branch that handles the intent ends in finish; any exception is only printed, and the
     * screen then stays open unless an earlier step already finished it.
     */
    private void routeLaunchIntent() {
        try {
            LogUtil.d("pushGo");
            List<Activity> activityList = ActivityStackManager.getInstance().getActivities();
            Intent intent = getIntent();
            if (intent != null) {
                LogUtil.d("intent");

                // 通知消息
                if (activityList != null && activityList.size() > 0 && ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
                    // 如果app已经在运行，则直接打开对应的聊天界面
                    if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                        ArrayList<IMMessage> messages = (ArrayList<IMMessage>)intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                        if (messages != null) {
                            IMMessage message = messages.get(0);
                            // Control continues past this block after the switch, so removing the
                            // extra keeps the later NOTIFY_CONTENT check from handling the same
                            // message a second time.
                            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                            switch (message.getSessionType()) {
                                case P2P:
                                    LogUtil.d("P2P");

                                    String sessionId = StringUtil.getString(message.getSessionId()).trim();
                                    // A session id with the official prefix opens the official
                                    // chat; any other P2P id opens a normal one-to-one chat.
                                    if (sessionId.startsWith(UrlConfig.nimOfficialPre)){
                                        ContactRouter.startOfficialChat(this, sessionId);
                                    } else {
                                        ContactRouter.startP2PChat(this, message.getSessionId());
                                    }
                                    finish();
                                    break;
                                case Team:
                                    ContactRouter.startTeamChat(this, message.getSessionId());
                                    finish();
                                    break;
                            }
                        }
                    }
                }
                LogUtil.d("P2P  MainActivity");
                // The call flag must be present and true; a present but false flag falls through
                // to the later checks.
                if (intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")
                        && intent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
                    LogUtil.d("P2P  parseG2Intent");
                    parseG2Intent(intent);
                    return;
                }
                if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    LogUtil.d("P2P  parseNotifyIntent");
                    parseNotifyIntent(intent);
                    return;
                }
                // FCM pushes carry their target as a JSON payload string, which
                // parseFCMNotifyIntent reads.
                if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                    parseFCMNotifyIntent(NIMClient.getService(MixPushService.class).parseFCMPayload(intent));
                    return;
                }
                // 点击通知栏跳转到该Activity
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String sessionType = bundle.getString("sessionType");
                    String accid = bundle.getString("sessionId");
                    if (!StringUtil.isEmpty(accid)) {
                        // The sessionType extra is converted to an int and then to a session type;
                        // the empty message only carries the target for MainActivity.
                        IMMessage message = MessageBuilder.createEmptyMessage(accid, SessionTypeEnum.typeOfValue(StringUtil.toInt(sessionType)), 0);
                        Intent intent1 = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
                        showMainActivity(intent1);
                        return;
                    }
                }

            }
            // When MainActivity is already in the stack, finishing alone returns to it instead of
            // opening a second instance.
            if (activityList != null && activityList.size() > 0&& ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
                finish();
                return;
            }
            startActivity(MainActivity.createIndexIntent(this, 0));
            finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("WelcomeActivity--TAG");
        initImmersionBar();
        setContentView(R.layout.activity_welcome);

        // initView runs here only when no dialog is needed; otherwise it waits for the confirm
        // callback.
        if (PackageUtil.isShowAgreementDialog(this)) {
            LogUtil.d("WelcomeActivity--TAG");
            showAgreementDialog();
        } else {
            LogUtil.d("WelcomeActivity--TAG--requestPermission");
            initView();
        }

    }

    /**
     * Together these flags reuse a MainActivity already on top of the task and clear any
     * activities above it, rather than stacking a new one.
     */
    private static final int INVENT_NOTIFICATION_FLAG = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("DemoMixPushMessageHandler", "onNewIntent");
        if (intent != null) {
            boolean flag = intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
            LogUtil.d("DemoMixPushMessageHandler", String.format("onIntent INVENT_NOTIFICATION_FLAG:%s", flag));
        } else {
            LogUtil.d("DemoMixPushMessageHandler", "empty");
        }

    }

    private void applyCutoutMode() {
        // On API 28 and later the window is allowed to draw into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
    }

    private void applyExtraWindowFlags() {
        // Called by reflection; where Window has no such method the exception is swallowed and the
        // window is left unchanged.
        try {
            Window.class.getMethod("addExtraFlags", int.class)
                    .invoke(getWindow(), 0x00000700);
        } catch (Exception ignored) {
        }
    }

    private void bindSkipClick() {
        // Tapping the label stops the countdown first, so onFinish cannot route a second time
        // after this click.
        countDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                List<Activity> activityList = ActivityStackManager.getInstance().getActivities();
                if (activityList != null && activityList.size() > 0&& ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
                    finish();
                    return;
                }
                startActivity(MainActivity.createIndexIntent(WelcomeActivity.this, 0));
                finish();

            }
        });
    }

    private void showAgreementDialog() {
        // 显示隐私政策弹框
        Dialog dialog = AgreementDialog.create(this, "示例应用隐私使用说明", getString(R.string.agreement_content),
                new AgreementDialog.AgreementListener() {
                    @Override
                    public void onConfirm() {
                        // 同意
                        PackageUtil.setAgreementVersionCache(WelcomeActivity.this, AGREEMENT_VERSION);
                        CustomApplication.getInstance2().initSdks();
                        SPUtil.put(WelcomeActivity.this, "requestPermission", true);
                        initView();
                    }
                    @Override
                    public void onCancelClick() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
        // 确保Activity未finish再show
        if (!isFinishing()) {
            dialog.show();
        }
    }
    private void skipToMain() {
        // A null intent opens MainActivity without any chat target.
        showMainActivity(null);
    }


    /**
     * A non-numeric sessionType makes Integer.valueOf throw; the exception is printed and
     * MainActivity opens without a target, as it does for missing keys.
     */
    private void parseFCMNotifyIntent(String extras) {
        try {
            // Values are cast to String; a non-string value throws and is handled by the catch
            // below like a missing key.
            Map map = JSON.parseObject(extras, Map.class);
            String sessionID = (String) map.get("sessionID");
            String sessionType = (String) map.get("sessionType");
            if (sessionID != null && sessionType != null) {
                IMMessage message = MessageBuilder.createEmptyMessage(sessionID, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0);
                Intent intent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
                showMainActivity(intent);
            } else {
                showMainActivity(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMainActivity(null);
        }
    }

    /**
     * Copies the call extras bundle and the flag into a fresh intent for MainActivity, then strips
     * both from the incoming intent so it no longer reads as a call notification.
     */
    private void parseG2Intent(Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(this, MainActivity.class);
        intent1.addFlags(INVENT_NOTIFICATION_FLAG);
        intent1.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra",
                intent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra"));
        intent1.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", true);
        startActivity(intent1);
        intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
        intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
        finish();
    }

    /**
     * 在线消息通知栏处理
     *
     * @param intent
     */
    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // Exactly one message is forwarded as the target; null or several messages open
        // MainActivity without one.
        if (messages == null || messages.size() > 1) {
            showMainActivity(null);
        } else {
            Intent intent1 = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0));
            showMainActivity(intent1);
        }
    }
    private void showMainActivity(Intent intent) {
        // Every path that ends here finishes the welcome screen right after launching
        // MainActivity.
        MainActivity.launchWithIntent(WelcomeActivity.this, intent);
        finish();
    }
    /**
     * 类描述:倒计时
     */

    public class WelcomeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         */
        public WelcomeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Adding 1 rounds the remaining seconds up, e.g. 2500 ms gives 2 + 1 = 3 and 999 ms
            // gives 0 + 1 = 1, so the label never shows 0.
            long i = millisUntilFinished / 1000 + 1;
            // Passes the full label and its 跳过 part to LinkTextUtil with the white colour.
            LinkTextUtil.setLinkTextWithColor(WelcomeActivity.this, countDownText, R.color.white, "跳过 " + i, "跳过", null);

        }

        @Override
        public void onFinish() {
            // Shows the last value 1 before routing with the same fallback as the skip click.
            countDownText.setText("跳过 1");
            LinkTextUtil.setLinkTextWithColor(WelcomeActivity.this, countDownText, R.color.white, "跳过 1", "跳过", null);
            List<Activity> activityList = ActivityStackManager.getInstance().getActivities();
            if (activityList != null && activityList.size() > 0&& ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
                finish();
                return;
            }
            startActivity(MainActivity.createIndexIntent(WelcomeActivity.this, 0));
            finish();
        }
    }
}
