// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.team.ITeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** State of the kit: the app context, the logged-in account, listeners, and data providers over the SDK. */
public class NimUIKitImpl {
    public static com.netease.nim.uikit.api.model.session.SessionCustomization commonP2PSessionCustomization;
    public static com.netease.nim.uikit.api.model.session.SessionCustomization commonTeamSessionCustomization;

    private static Context context;
    private static String account;
    public static ContactEventListener contactEventListener;
    public static LocationProvider locationProvider;
    public static CustomPushContentProvider customPushContentProvider;
    public static OnlineStateContentProvider onlineStateContentProvider;
    public static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    public static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgViewHolders = new HashMap<>();

    public static final IUserInfoProvider<NimUserInfo> userInfoProvider = new IUserInfoProvider<NimUserInfo>() {
        @Override
        public NimUserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        @Override
        public void getUserInfoAsync(String account, final SimpleCallback<NimUserInfo> callback) {
            NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                    .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                        @Override
                        public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                            NimUserInfo info = result == null || result.isEmpty() ? null : result.get(0);
                            callback.onResult(code == 200, info, code);
                        }
                    });
        }
    };

    public static final ITeamProvider teamProvider = new ITeamProvider() {
        @Override
        public Team getTeamById(String teamId) {
            return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        }

        @Override
        public List<Team> getAllTeams() {
            return NIMClient.getService(TeamService.class).queryTeamListBlock();
        }

        @Override
        public void fetchTeamMemberList(String teamId, final SimpleCallback<List<TeamMember>> callback) {
            NIMClient.getService(TeamService.class).queryMemberList(teamId)
                    .setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                        @Override
                        public void onResult(int code, List<TeamMember> result, Throwable exception) {
                            callback.onResult(code == 200, result, code);
                        }
                    });
        }
    };

    public static void init(Context context, UIKitOptions options) {
        // The options argument is ignored in this stub, whereas the UIKit's own init keeps the
        // options and applies them to the kit.
        NimUIKitImpl.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        account = NIMClient.getCurrentAccount();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    /** Called by the app once its IM login succeeded. */
    public static void loginSuccess(String account) {
        setAccount(account);
    }
}
