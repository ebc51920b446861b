// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.ITeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.P2OMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** Entry point of the kit; the work is done in NimUIKitImpl. */
public class NimUIKit {

    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options);
    }

    public static Context getContext() {
        return NimUIKitImpl.getContext();
    }

    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    /** Forgets the logged-in account; contacts, teams and chats are read from the SDK each time. */
    public static void clearCache() {
        NimUIKitImpl.setAccount(null);
    }

    public static void setContactEventListener(ContactEventListener listener) {
        NimUIKitImpl.contactEventListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        NimUIKitImpl.locationProvider = provider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.customPushContentProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        NimUIKitImpl.onlineStateContentProvider = provider;
    }

    public static IUserInfoProvider<NimUserInfo> getUserInfoProvider() {
        return NimUIKitImpl.userInfoProvider;
    }

    public static ITeamProvider getTeamProvider() {
        return NimUIKitImpl.teamProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return NimUIKitImpl.userInfoObservable;
    }

    /** Shows messages with an attachment of attachmentClass (or a subclass) through viewHolder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachmentClass, Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.msgViewHolders.put(attachmentClass, viewHolder);
    }

    /** Opens the contact picker; the picked accounts come back under ContactSelectActivity.RESULT_DATA. */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ContactSelectActivity.startActivityForResult(context, option, requestCode);
    }

    /** What every single chat adds to the standard one (its actions), unless it is given its own. */
    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return NimUIKitImpl.commonP2PSessionCustomization;
    }

    /** What every team chat adds to the standard one (its actions). */
    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.commonTeamSessionCustomization = customization;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return NimUIKitImpl.commonTeamSessionCustomization;
    }

    public static void startP2PSession(Context context, String account) {
        P2OMessageActivity.start(context, account, null, null);
    }

    public static void startTeamSession(Context context, String teamId) {
        TeamMessageActivity.start(context, teamId);
    }
}
