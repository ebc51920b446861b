// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.SystemMessageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Friends and black lists, kept per account; friendship goes both ways. */
public class FriendService {
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    private static Set<String> of(Map<String, Set<String>> map, String account) {
        Set<String> set = map.get(account);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(account, set);
        }
        return set;
    }

    private synchronized void befriend(String a, String b) {
        of(friends, a).add(b);
        of(friends, b).add(a);
    }

    /** DIRECT_ADD makes both friends; VERIFY_REQUEST sends the other a system message to answer. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        String me = NIMClient.getCurrentAccount();
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            befriend(me, data.getAccount());
        } else {
            NIMClient.getService(SystemMessageService.class).addFriendRequest(me, data.getAccount(), data.getMsg());
        }
        return NimStandIn.success(null);
    }

    /** Answers account's friend request to the logged-in account. */
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        if (agree) {
            befriend(NIMClient.getCurrentAccount(), account);
        }
        return NimStandIn.success(null);
    }

    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(of(friends, NIMClient.getCurrentAccount()));
    }

    public synchronized boolean isMyFriend(String account) {
        return of(friends, NIMClient.getCurrentAccount()).contains(account);
    }

    public synchronized InvocationFuture<Void> addToBlackList(String account) {
        of(blackLists, NIMClient.getCurrentAccount()).add(account);
        return NimStandIn.success(null);
    }

    public synchronized InvocationFuture<Void> removeFromBlackList(String account) {
        of(blackLists, NIMClient.getCurrentAccount()).remove(account);
        return NimStandIn.success(null);
    }

    public synchronized List<String> getBlackList() {
        return new ArrayList<>(of(blackLists, NIMClient.getCurrentAccount()));
    }

    public synchronized boolean isInBlackList(String account) {
        return of(blackLists, NIMClient.getCurrentAccount()).contains(account);
    }
}
