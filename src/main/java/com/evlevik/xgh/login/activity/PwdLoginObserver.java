/*
 * Handles the password-login reply with the same steps as the SMS-code branch of
 * LoginActivity.login: it saves the account, stores the tokens and user, logs in to IM, fetches
 * the member card, posts login events and finishes the activity. It reaches the activity and the
 * account through the PwdLoginCallback that created it.
 */
package com.evlevik.xgh.login.activity;

import app.constants.UserInfoManager;

import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.HomePageEvent;
import com.evlevik.xgh.eventbus.LoginStatusChangeEvent;
import com.evlevik.xgh.login.bean.LoginUserBean;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.SPUtil;

public class PwdLoginObserver extends BaseHttpObserver<LoginUserBean> {
    public final PwdLoginCallback callback;

    public PwdLoginObserver(PwdLoginCallback callback, String tag) {
        super(tag);
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginUserBean entity) {
        // Skips every step if the activity is already finishing.
        if (callback.activity.isFinishing()) {
            return;
        }

        // 存账号
        SPUtil.put(callback.activity, "userAccount", callback.account);

        callback.activity.hideLoading();
        if (entity != null) {
            UserInfoManager.setLoginTicket(BaseApplication.getInstance(), entity.getToken());
            UserInfoManager.setAppToken(BaseApplication.getInstance(), entity.getAppToken());
            LoginActivity.handleLoginBean(callback.activity, entity);
        }

        if (entity != null && entity.getUserInfo() != null) {
            UserInfoManager.setCurrentUser(entity.getUserInfo());
            // The member card is fetched only when user info is present.
            LoginActivity.loadMemberCard(callback.activity);
        }
        //登录过程一切正常
        EventManager.post(new LoginStatusChangeEvent(true, "login success"));
        int index = callback.activity.getIntent().getIntExtra(LoginActivity.EXTRA_INDEX, -1);
        // Posts a HomePageEvent only when the activity was started with an index; the default is
        // -1.
        if (index != -1) {
            EventManager.post(new HomePageEvent(index, true));
        }
        callback.activity.finish();
    }

    @Override
    public void onFail(int failCode, String reason) {
        super.onFail(failCode, reason);
        // Failure messages come from the base observer; here only the loading state is cleared, so
        // the user can try again.
        callback.activity.hideLoading();
    }
}
