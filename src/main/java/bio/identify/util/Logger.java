/*
 * Forwards each message to android.util.Log at the matching level. String.valueOf turns a null
 * message into "null", so Log never receives null.
 */
package bio.identify.util;

import android.util.Log;

/**
 * 日志输出，转发到 android.util.Log
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
