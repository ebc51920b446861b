// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The logged-in account's friends. */
public class UserDataProvider {

    /** Friends whose name or account contains the query text. */
    public static List<UserInfo> query(TextQuery query) {
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        List<UserInfo> result = new ArrayList<>();
        for (NimUserInfo info : NIMClient.getService(UserService.class).getUserInfoList(friends)) {
            if (query == null || query.matches(info.getName()) || query.matches(info.getAccount())) {
                result.add(info);
            }
        }
        return result;
    }
}
