/*
 * Hosts a one-to-one chat screen. start packs the peer account, the customization and an optional
 * anchor message into an intent. fragment() turns those extras into arguments for a
 * P2OMessageFragment marked as a P2P session. onCreate builds a custom toolbar once, fills in its
 * username, and registers a user-info observer that onDestroy unregisters. The username comes from
 * locally known user info when there is any, otherwise from a fetch to the user service whose
 * first result is written into the toolbar.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;

import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.P2OMessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class P2OMessageActivity extends BaseMessageActivity {

    public ViewGroup TitleView;
    public HnToolbar hnToolbar;
    public TextView mTvUsername;
    public TextView mTvOnlineState;
    public boolean isResume = false;

    /**
     * Reacts only to change batches that include this chat's peer (sessionId) and ignores updates
     * for other accounts.
     */
    public UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            if (!accounts.contains(sessionId)) {
                return;
            }
            requestBuddyInfo();
        }
    };

    private void registerObservers(boolean register) {
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
    }

    /**
     * Sets the title through setTitle from the helper's current name for the peer. setTitleName,
     * by contrast, writes into the toolbar's mTvUsername.
     */
    private void requestBuddyInfo() {
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    /**
     * 打开聊天界面
     *
     * @param context             上下文
     * @param id                  聊天对象的account（或者id）
     * @param customization       定制化单聊或者群聊界面。如果不需要定制化，传null即可
     * @param anchor              锚点消息。配合消息的查询接口使用，传递锚点的消息到聊天界面，以显示查询结果的上下文。
     *                            如果不需要，传null即可。
     */
    public static void start(Context context, String id, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", id);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2OMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance of this activity already on top of the task
        // instead of stacking a second chat screen. The new intent is then delivered to that
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public MessageFragment fragment() {
        // Every extra set by start (account, customization, anchor) is reused as a fragment
        // argument, with the session type added.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        P2OMessageFragment fragment = new P2OMessageFragment();
        fragment.setArguments(arguments);
        // The fragment is attached into the container declared in the nim_message_activity layout.
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public boolean enableSensor() {
        return false;
    }

    public void initToolaBarConfig() {
        // This guard builds the toolbar only once. Later calls skip to setTitleName and just
        // refresh the username.
        if (hnToolbar == null || TitleView == null) {
            LogUtil.d("初始化initToolaBarConfig");
            ToolbarConfig singlechat_config = new ToolbarConfig();
            //自定义toolbar容器，以及标题
            TitleView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.im_toolbar, null);
            mTvUsername = TitleView.findViewById(R.id.title_username);
            singlechat_config.container = TitleView;

            singlechat_config.iconRes = R.drawable.im_p2p_info;
            singlechat_config.hintClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = null;
                    try {
                        // The profile screen is resolved by class name at runtime, so this module
                        // needs no compile-time reference to it. The peer account goes in the
                        // "account" extra. A missing class is only printed.
                        i = new Intent(P2OMessageActivity.this, Class.forName("com.evlevik.xgh.chat.contact.activity.UserProfileActivity"));
                        i.putExtra("account", sessionId);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    startActivity(i);
                }
            };

            hnToolbar = ToolbarHelper.buildToolbar(this, singlechat_config);
        }
        // This runs on every call, so the username is refreshed even when the toolbar already
        // existed.
        setTitleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered after the toolbar is built, so change callbacks arrive once
        // the title views exist. onDestroy removes the registration.
        initToolaBarConfig();
        // 注册监听
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销监听
        registerObservers(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    public void setTitleName() {
        // The local lookup comes first. An empty result starts a fetch from the user service for
        // just this one account.
        String username = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
        if (StringUtil.isEmpty(username)) {
            List<String> list = new ArrayList<>();
            list.add(sessionId);
            NIMClient.getService(UserService.class).fetchUserInfo(list)
                    .setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            // The request lists one account, so only the first user returned is
                            // used. A null or empty list leaves the username unchanged.
                            if (param != null && param.size() > 0) {
                                if (mTvUsername != null) {
                                    mTvUsername.setText(StringUtil.getString(
                                            param.get(0).getName()));
                                }
                            }
                        }

                        // Failures and exceptions are ignored, so the username view keeps whatever
                        // it showed before.
                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        } else {
            // The locally known name is written directly. This relies on initToolaBarConfig having
            // already set mTvUsername.
            mTvUsername.setText(username);
        }
    }
}
