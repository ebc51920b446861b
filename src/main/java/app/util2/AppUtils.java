/*
 * Static Android helpers whose only shared state is the public DEFAULT_DP and SCALE_RATIO fields.
 * They cover unit conversion, screen metrics, a foreground check, manifest meta-data, AES
 * encryption of strings with a hex key, and a digit check. Each meta-data getter looks up the
 * package's ApplicationInfo with GET_META_DATA, reads one string key, and returns the empty string
 * when the package is not found.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.dalvetro.common.utils.DeviceUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {

    public static final String TAG = "AppUtils";
    public static double SCALE_RATIO = 0.8;
    /**
     * This field is mutable, and getDefaultDpPx reads it on every call, so changing it changes
     * that result.
     */
    public static float DEFAULT_DP = 290;

    /**
     * Uses the application context's display metrics. The int cast truncates the float result, so
     * 10.9 px becomes 10.
     */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) DimensionHelper.applyDimension(DimensionHelper.Unit.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int spToPx(@NonNull Context context, float sp) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) DimensionHelper.applyDimension(DimensionHelper.Unit.COMPLEX_UNIT_SP, sp, metrics);
    }


    public static int getDefaultDpPx(@NonNull Context context) {
        return dpToPx(context, DEFAULT_DP);
    }

    public static int getScreenHeight(@NonNull Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(@NonNull Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the system dimension does not exist, which gives a height
        // of 0. The result is the resource dimension, not a measurement of a bar shown on screen.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        } else {
            height = 0;
        }
        return height;
    }

    public static int getLcdHeight(Context context) {
        return DeviceUtil.getLcdHeight(context);
    }

    public static int getLcdWidth(Context context) {
        return DeviceUtil.getLcdWidth(context);
    }

    /**
     * Looks only at the top task. Returns true when its top activity belongs to another package,
     * and false when the task list is empty or the top activity belongs to this app.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 读取AndroidManifest中名为name的meta-data值
     */
    public static String getMetaData(Context context, String name) {
        String value = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString returns null for a missing key. So the result is "" only when the
            // package lookup fails, and null when the key is absent.
            value = appInfo.metaData.getString(name);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same lookup as getMetaData, with a fixed key, so it gives the same empty and null results.
     */
    public static String getFutureKey(Context context) {
        String futureKey = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            futureKey = appInfo.metaData.getString("HNW_FUTURE_KEY");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return futureKey;
    }

    /**
     * Same lookup pattern as getFutureKey, with a different fixed key.
     */
    public static String getFormerlyKey(Context context) {
        String futureKey = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            futureKey = appInfo.metaData.getString("HNW_FORMERLY_KEY");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return futureKey;
    }

    /*AES加密*/
    public static String encrypt(String str, String key) {
        // Null or empty input returns "". Any failure returns null, for example an invalid key or
        // an AES key that is not 16, 24 or 32 bytes long. The plaintext is encoded with the
        // default charset, and the ciphertext is Base64 with DEFAULT flags, which adds line
        // breaks.
        String encrypt_str = "";
        try {
            if (str == null || "".equals(str)) {
                return "";
            }
            byte[] value = str.getBytes();
            byte[] raw = hexToBytes(key);
            byte[] encrypt = aesEncrypt(value, raw);
            encrypt_str = Base64.encodeToString(encrypt, Base64.DEFAULT);
        }catch (Exception e) {
            encrypt_str = null;
            e.printStackTrace();
        }
        return encrypt_str;
    }

    public static byte[] hexToBytes(String str) {
        return hexCharsToBytes(str.toCharArray());
    }

    /**
     * Builds chars.length / 2 bytes from pairs of hex digits, high digit first, and ignores a
     * trailing odd character. For example, "1aff" gives 0x1A and 0xFF, where 0xFF is stored as -1.
     */
    public static byte[] hexCharsToBytes(char[] chars) {
        int i = 0;
        byte[] bytes = new byte[(chars.length / 2)];
        for (int j = 0; j < bytes.length; j++) {
            bytes[j] = (byte) ((Character.digit(chars[i], 16) << 4) | Character.digit(chars[i + 1], 16));
            if (bytes[j] > Byte.MAX_VALUE) {
                bytes[j] = (byte) (bytes[j] - 256);
            }
            i += 2;
        }
        return bytes;
    }

    /**
     * Uses ECB mode with PKCS5 padding, so the output length is the input length rounded up to the
     * next multiple of 16. For example, 5 bytes give 16 and 16 bytes give 32.
     */
    public static byte[] aesEncrypt(byte[] value, byte[] raw) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
        return cipher.doFinal(value);
    }


    /**
     * 判断字符串是否只由数字组成
     */
    public static boolean isNumeric(String str) {
        // Null and empty input return false before matching. Otherwise the whole string must
        // consist of ASCII digits 0-9, so "123" is true while "-1" and "1.5" are false.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Same meta-data lookup as getMetaData, with another fixed key.
     */
    public static String getTencentLicenceKey(Context context) {
        String futureKey = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            futureKey = appInfo.metaData.getString("HNW_TENCENT_LICENCE_KEY");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return futureKey;
    }
}
