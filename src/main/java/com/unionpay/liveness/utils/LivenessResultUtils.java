/*
 * Formats liveness result strings and maps error codes to Chinese messages, alongside a lazily
 * created singleton that carries an enabled flag. The format methods expect a buffer whose entries
 * each end with a one-character separator, and they strip the last character. An empty buffer
 * yields the default success string.
 */
package com.unionpay.liveness.utils;

import android.text.TextUtils;

import bio.identify.util.Logger;

public class LivenessResultUtils {
    public static volatile LivenessResultUtils instance;
    public boolean enabled;

    public static LivenessResultUtils getInstance() {
        // This is double-checked locking, and the volatile field makes the fully built instance
        // visible to other threads.
        if (instance == null) {
            synchronized (LivenessResultUtils.class) {
                if (instance == null) {
                    instance = new LivenessResultUtils();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static String formatAuthResult(StringBuffer sb) {
        if (TextUtils.isEmpty(sb)) {
            return "1|成功";
        } else {
            int mLen = sb.length();
            // This drops the trailing separator; for example, "1|a;2|b;" becomes "1|a;2|b".
            String result = sb.substring(0, mLen - 1);
            Logger.warn("BioIdentify", " auth result String : " + result);
            return result;
        }
    }

    public static String formatAuthResultWithCount(StringBuffer sb, int faceCheckNum) {

        // A zero count returns an empty string before the buffer is examined, even if the buffer
        // holds entries.
        if (faceCheckNum == 0) {
            return "";
        }

        if (TextUtils.isEmpty(sb)) {
            return "1|成功";
        } else {
            int mLen = sb.length();
            String result = sb.substring(0, mLen - 1);
            Logger.warn("BioIdentify", " auth result String : " + result);
            return result;
        }
    }

    public static String getErrorMessage(int code) {
        String msg;
        switch (code) {
            case 700:
                msg = "没有检测到人脸";
                break;
            case 701:
                msg = "多个人";
                break;
            case 702:
                msg = "换人攻击";
                break;
            case 703:
                msg = "活体超时";
                break;
            case 704:
                msg = "图片攻击";
                break;
            case 799:
                msg = "锁屏或者退回后台";
                break;
            default:
                // Any code not listed above, including negative ones, gets the generic attack
                // message.
                msg = "检测到攻击";
        }
        return msg;
    }


}
