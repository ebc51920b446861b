/*
 * init keeps the application context and the debug flag in static fields and logs one line when
 * debug is true; nothing here reads them afterwards.
 */
package app.push.mix.core;

import android.content.Context;

import com.dalvetro.common.utils.LogUtil;

/**
 * Starts the vendor push channels (Huawei, Xiaomi, ...) the IM client delivers offline messages
 * through. No vendor push SDK is part of this build, so only the settings are kept.
 */
public class PushManager {

    private static Context context;

    private static boolean debug;

    public static void init(Context context, boolean debug) {
        // The application context is kept so that no activity is held.
        PushManager.context = context.getApplicationContext();
        PushManager.debug = debug;
        if (debug) {
            LogUtil.d("PushManager", "push init");
        }
    }
}
