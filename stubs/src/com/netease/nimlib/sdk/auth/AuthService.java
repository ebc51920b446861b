// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.uinfo.UserService;

public class AuthService {

    /**
     * Logs the account in: it becomes the current account, gets a user info of its own if it had
     * none, and online-status observers hear LOGINED. An empty account or token fails with 302,
     * the code for a wrong account or token.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return NimStandIn.failure(302);
        }
        // Any non-empty account and token log in at once here, whereas the NIM SDK checks them
        // with the NIM server and answers asynchronously.
        NIMClient.setLoginState(info.getAccount(), StatusCode.LOGINED);
        NIMClient.getService(UserService.class).ensureUser(info.getAccount());
        return NimStandIn.success(info);
    }

    public void logout() {
        NIMClient.setLoginState(null, StatusCode.UNLOGIN);
    }
}
