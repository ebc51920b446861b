// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core), because the share SDK is not
// served and its log-in goes through the platforms' client apps and servers. Whether a client is
// installed is asked of the package manager. Log-in (getPlatformInfo): without the client it fails
// with Umeng's code 2008 (client not installed); with it, it completes with the profile a run or
// test has set for the platform (setProfile: openid, name, iconurl, unionid), as the client would
// hand it back once the user agrees, and with none set it is reported cancelled. Removing the local
// authorisation always succeeds.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    /** Umeng's error code for a platform whose client app is missing. */
    public static final String ERROR_NOT_INSTALL = "没有安装应用 错误码：2008";

    private static UMShareAPI instance;

    private static final Map<SHARE_MEDIA, Map<String, String>> profiles = new EnumMap<>(SHARE_MEDIA.class);

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** The profile the platform's sign-in answers with from now on; null takes it away. */
    public static void setProfile(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            profiles.remove(platform);
        } else {
            profiles.put(platform, new HashMap<>(profile));
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isClientInstalled(activity != null ? activity : context, platform);
    }

    static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(ERROR_NOT_INSTALL));
        } else if (profiles.containsKey(platform)) {
            listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(profiles.get(platform)));
        } else {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    /**
     * Empty here because the listeners are called before getPlatformInfo and deleteOauth return,
     * whereas Umeng needs this forwarded from the activity to deliver the client app's result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
