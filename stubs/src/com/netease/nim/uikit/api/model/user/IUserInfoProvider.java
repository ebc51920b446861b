// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider<T extends UserInfo> {
    T getUserInfo(String account);

    /** The account's user info, fetched when not known locally; null result when there is none. */
    void getUserInfoAsync(String account, SimpleCallback<T> callback);
}
