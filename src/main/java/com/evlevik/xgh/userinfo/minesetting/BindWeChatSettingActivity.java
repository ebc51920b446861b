/*
 * Lets the user link or unlink a WeChat account. On start it asks the server for the bound
 * nickname, and it reads the cached user to set isWeChatBound and the status label. Tapping the
 * row either fetches WeChat profile data through UMShareAPI, whose listener sends the openid,
 * nickname and unionid to bindThirdParty, or, after a confirm dialog, deletes the WeChat
 * authorization and then calls unbindThirdParty. Both successes flip isWeChatBound, update the
 * cached user and post a UserStatusChangeEvent, so isWeChatBound decides which path the next tap
 * takes.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.constants.UserInfoManager;
import app.dialog.ConfirmDialog;
import pay.bean.WechatInfo;
import app.login.api.UserApi;
import app.toolbar.ToolbarHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定微信
 */

public class BindWeChatSettingActivity extends BaseActivity {

    /**
     * Created in initView and shown or closed only by shareAuthListener's callbacks.
     */
    public ProgressDialog progressDialog;

    /**
     * Decides what a tap on the bind row does: false starts binding, true asks to unbind.
     */
    public boolean isWeChatBound = false;

    /**
     * The cached current user from UserInfoManager, or null; its bind flag is changed in place
     * after a successful bind or unbind.
     */
    public UserBean userBean;


    @BindView(R.id.item_content)
    public TextView item_content;

    /**友盟分享登录*/
    public UMAuthListener shareAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
            SocializeUtils.safeCloseDialog(progressDialog);
            // Only WeChat results are used; an empty openid stops the flow with a toast, while the
            // nickname and unionid may be passed on as null.
            if (shareMedia == SHARE_MEDIA.WEIXIN) {
                String nickName = map.get("name");
                String openId = map.get("openid");
                String unionId = map.get("unionid");
                if (!TextUtils.isEmpty(openId)) {
                    requestBindWeChat(openId, nickName ,unionId);
                } else {
                    UiUtil.toast("微信获取信息失败");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
            //如果没有安装QQ或者微信，回复2008
            if (throwable != null && throwable.getMessage().contains("2008")) {
                // The install message appears only for the two WeChat platforms; other platforms
                // fail here without a message.
                if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UiUtil.toast("请先安装微信");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int i) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    /**友盟解绑*/
    public UMAuthListener unbindListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only a completed local deletion goes on to the server unbind; errors and cancels
            // stop here and leave the bound state unchanged.
            unbindWeChat();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    /**解除授权*/
    public UMAuthListener deleteOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Used only after a failed bind with code 6000 to drop the local WeChat authorization;
            // the result is only logged.
            LogUtil.d("unbind_onComplete");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    /**
     * Builds the intent that opens this screen; it carries no extras, and getIntentData reads
     * none.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BindWeChatSettingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_setting);
        ButterKnife.bind(this);
        // loadBindData runs before initView, but its result arrives on the main thread after
        // onCreate returns, so a server nickname replaces the label initView sets; it never
        // changes isWeChatBound.
        loadBindData();
        initView();
        initPresenter();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "第三方账号");
        // The dialog must exist before any tap, since shareAuthListener shows and closes it.
        progressDialog = new ProgressDialog(this);

        userBean = UserInfoManager.getCurrentUser();
        if (userBean != null) {
            isWeChatBound = userBean.isBindWeChat();
            // With no cached user, the label keeps its layout text and isWeChatBound stays false,
            // so a tap starts binding.
            item_content.setText(isWeChatBound ? "已绑定" : "未绑定");
        }
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.bind_item)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_item:
                // When unbound, getPlatformInfo asks WeChat for profile data and reports to
                // shareAuthListener; when bound, the dialog's confirm is the only path to
                // unbinding.
                if (!isWeChatBound)
                    UMShareAPI.get(BindWeChatSettingActivity.this).getPlatformInfo(BindWeChatSettingActivity.this, SHARE_MEDIA.WEIXIN, shareAuthListener);
                else
                    ConfirmDialog.create(BindWeChatSettingActivity.this, "确定要删除微信授权绑定吗？", "取消", "确定", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onConfirm() {
                            UMShareAPI.get(BindWeChatSettingActivity.this).deleteOauth(BindWeChatSettingActivity.this, SHARE_MEDIA.WEIXIN, unbindListener);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                break;
        }
    }

    /**
     * 请求绑定微信第三方
     */
    private void requestBindWeChat(String id, String nickName ,String unionId) {
        // The server receives the platform name "wechat", the openid as thirdPartyId, the nickname
        // and the unionid.
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyName", "wechat");
        map.put("thirdPartyId", id);
        map.put("thirdPartyUserName", nickName);
        map.put("unionid", unionId);
        RequestManager.getInstance().createRequestService(UserApi.class)
                .bindThirdParty(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(BindWeChatSettingActivity.this) {
                    @Override
                    public void onSuccess(String bean) {
                        // A finishing activity skips the UI update and the event, so the cached
                        // user also keeps its old flag.
                        if (isFinishing()) {
                            return;
                        }
                        UiUtil.toast("绑定成功");
                        UserStatusChangeEvent event = new UserStatusChangeEvent(true);
                        EventManager.post(event);
                        // After binding, the label shows the WeChat nickname rather than the bound
                        // text that initView would set.
                        item_content.setText(nickName);
                        if (userBean != null) {
                            userBean.setBindWeChat(true);
                        }
                        isWeChatBound =  true;
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // For code 6000 the WeChat authorization just granted is deleted locally
                        // through deleteOauthListener, and isWeChatBound stays false.
                        if (code == 6000) {
                            UMShareAPI.get(BindWeChatSettingActivity.this).deleteOauth(BindWeChatSettingActivity.this, SHARE_MEDIA.WEIXIN, deleteOauthListener);
                        }
                    }
                });
    }

    /**
     * Fetches the current third-party status; a non-empty WeChat nickname replaces the label, and
     * failures are ignored without the super.onFail call the other requests make.
     */
    private void loadBindData() {
        RequestManager.getInstance().createRequestService(UserApi.class)
                .getThirdPartyStatus()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<WechatInfo>("getBindData") {
                    @Override
                    public void onSuccess(WechatInfo bean) {
                        if (bean != null && bean.wechat != null && StringUtil.isEmpty(bean.wechat.nickname) == false) {
                            item_content.setText(bean.wechat.nickname);
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                    }
                });
    }

    /**
     * Asks the server to unbind WeChat; on success it reverses the bind, setting isWeChatBound and
     * the cached flag to false, posting the same event and showing the unbound text.
     */
    private void unbindWeChat() {
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyName", "wechat");

        RequestManager.getInstance().createRequestService(UserApi.class)
                .unbindThirdParty(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(BindWeChatSettingActivity.this) {
                    @Override
                    public void onSuccess(String bean) {
                        if (isFinishing()) {
                            return;
                        }
                        UiUtil.toast("解绑成功");
                        isWeChatBound = false ;
                        if (userBean != null) {
                            userBean.setBindWeChat(false);
                        }
                        UserStatusChangeEvent event = new UserStatusChangeEvent(true);
                        EventManager.post(event);
                        item_content.setText("未绑定");
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                });
    }
}
