/*
 * Handles the Umeng authorization flow for WeChat that the web page's bindWechat action starts.
 * The progress dialog opens in onStart and closes on every outcome. A WeChat result that carries
 * an openid sends a bind request for that account, and the request's result answers the JavaScript
 * callback with "true" or "false". Error and cancel answer "false" directly. A successful bind
 * also posts UserStatusChangeEvent so that listeners reload user state.
 */
package app.webjs;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import app.login.api.UserApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能简要描述：微信授权回调
 */
public class WeChatAuthListener implements UMAuthListener {
    /**
     * Shown in onStart and closed in onComplete, onError and onCancel through the SocializeUtils
     * safe helpers.
     */
    public ProgressDialog progressDialog;
    public com.github.lzyzsd.jsbridge.CallBackFunction callback;

    public WeChatAuthListener(ProgressDialog progressDialog, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        this.progressDialog = progressDialog;
        this.callback=callback;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        SocializeUtils.safeShowDialog(progressDialog);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        SocializeUtils.safeCloseDialog(progressDialog);

        // Results from any platform other than WEIXIN only close the dialog.
        if(share_media == SHARE_MEDIA.WEIXIN){
            String name=map.get("name");
            String openId=map.get("openid");
            String iconUrl=map.get("iconurl");
            String unionId=map.get("unionid");
            // Without an openid no request is sent; the user only sees a failure toast. The name
            // and unionid may be null if the map lacks them.
            if(!TextUtils.isEmpty(openId)){
                bindThirdPartyAccount( openId,  name,  unionId);

            } else {
                UiUtil.toast("微信获取信息失败");
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        SocializeUtils.safeCloseDialog(progressDialog);

        // The callback gets "false" for every error, before the install hint below is considered.
        callback.onCallBack("false");


        // The install hint appears only when the error message contains the text 2008 and the
        // platform is WEIXIN or WEIXIN_CIRCLE.
        if (throwable != null && throwable.getMessage() != null
                && throwable.getMessage().contains("2008")) {
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                UiUtil.toast("请先安装微信");
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        SocializeUtils.safeCloseDialog(progressDialog);
        UiUtil.toast("取消");
        callback.onCallBack("false");

    }

    /**
     * 绑定第三方登录
     */
    private void bindThirdPartyAccount(String openId,String name ,String unionId) {
        // The request body uses the keys thirdPartyName, thirdPartyId, thirdPartyUserName and
        // unionid, with the name fixed to wechat.
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyName", "wechat");
        params.put("thirdPartyId", openId);
        params.put("thirdPartyUserName", name);
        params.put("unionid", unionId);
        // The request is subscribed on RequestManager's thread pool and observed on the main
        // thread, so the toast, event and callback below all run on the UI thread.
        BaseHttpObserver<String> observer = new BaseHttpObserver<String>("bind") {
            @Override
            public void onSuccess(String userBean) {
                UiUtil.toast("微信授权成功");
                EventManager.post(new UserStatusChangeEvent());
                callback.onCallBack("true");
            }

            @Override
            public void onFail(int status, String message) {
                // super.onFail runs first so the base observer keeps its own failure handling, and
                // only then does the page get "false".
                super.onFail(status, message);
                callback.onCallBack("false");
            }
        };
        RequestManager.getInstance()
                .createRequestService(UserApi.class)
                .bindThirdParty(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
