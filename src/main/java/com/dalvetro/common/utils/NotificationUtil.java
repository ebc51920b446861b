/*
 * One helper that clears all of this app's notifications through NotificationManager, doing
 * nothing when the service is unavailable.
 */
package com.dalvetro.common.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知栏工具类
 */
public class NotificationUtil {

    /**
     * Removes every notification this app has shown.
     */
    public static void cancelAll(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
