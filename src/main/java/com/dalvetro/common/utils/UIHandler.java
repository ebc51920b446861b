/*
 * Runs work on the main thread through one shared Handler bound to the main Looper; callers
 * already on that thread run their work synchronously, and others have it queued.
 */
package com.dalvetro.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class UIHandler {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once on the UI thread; from any other thread it is posted to the UI thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isUiThread()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
