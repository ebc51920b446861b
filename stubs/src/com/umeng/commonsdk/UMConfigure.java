// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), because the real one starts
// reporting to Umeng's servers. Keeps the settings the app starts the Umeng components with.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean initialized;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Context, deviceType and pushSecret are ignored here, unlike in Umeng's init.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }
}
