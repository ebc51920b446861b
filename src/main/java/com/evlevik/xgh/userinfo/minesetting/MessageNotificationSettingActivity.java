/*
 * Shows a notification settings screen whose accept-new-messages switch starts from the value in
 * NotificationSettingStore. Toggling the switch first asks MixPushService to enable or disable
 * mixed push. Only when that request succeeds, or fails with code 2, does setNotificationEnabled
 * save the choice to the store and toggle NIMClient notifications, so the stored flag and the SDK
 * state follow the push service's outcome. The details layout is looked up but gets no listener
 * here.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.os.Bundle;
import android.view.View;

import app.core.common.chat.im.setting.store.NotificationSettingStore;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.CommonCheckSelectLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.UiUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.mixpush.MixPushService;

/**
 * 消息通知设置
 **/
public class MessageNotificationSettingActivity extends BaseActivity implements View.OnClickListener {

    public CommonCheckSelectLayout notificationDetailsLayout; //通知详情相关
    public CommonCheckSelectLayout notificationAcceptLayout; //接受新消息相关

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_notification_setting);
        ToolbarHelper.createToolbarWithTitle(this,"修改昵称");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        notificationDetailsLayout = (CommonCheckSelectLayout)findViewById(R.id.notification_details);
        notificationAcceptLayout = (CommonCheckSelectLayout)findViewById(R.id.notification_accept);
        // Shows the last saved choice, so the switch matches what setNotificationEnabled wrote
        // before.
        notificationAcceptLayout.setSelect(NotificationSettingStore.isAcceptEnabled());
        notificationAcceptLayout.setOnCheckedChangeListener(new CommonCheckSelectLayout.CheckedChangeListener() {
            @Override
            public void onCheckedChanged2(View view, boolean isChecked) {
                enableMixPush(isChecked);
            }
        });
    }

    /**
     * Saves the flag before toggling NIMClient. Any exception from either step is printed and
     * swallowed, so a failure can leave the saved flag and the SDK notification state out of step.
     */
    private void setNotificationEnabled(final boolean enabled) {
        try {
            saveAcceptSetting(enabled);
            NIMClient.toggleNotification(enabled);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveAcceptSetting(boolean isOn){
        NotificationSettingStore.setAcceptEnabled(isOn);
    }

    /**
     * Runs asynchronously. Only the success path and code 2 reach setNotificationEnabled. Other
     * failure codes and exceptions just show a toast, and leave the store and the NIMClient toggle
     * as they were.
     */
    private void enableMixPush(final boolean enabled) {
        NIMClient.getService(MixPushService.class).enable(enabled).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                UiUtil.toast( R.string.user_info_update_success);
                setNotificationEnabled(enabled);
            }

            @Override
            public void onFailed(int code) {
                // Code 2 applies the change the same way as success, but without the success
                // toast.
                if (code == 2) {
                    setNotificationEnabled(enabled);
                } else if (code == 416) {
                    UiUtil.toast( R.string.operation_too_frequent);
                } else {
                    UiUtil.toast( R.string.user_info_update_failed);
                }
            }

            @Override
            public void onException(Throwable exception) {
                UiUtil.toast( R.string.user_info_update_failed);
            }
        });
    }

}
