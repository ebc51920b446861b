/*
 * Stores and reads typed values in one private SharedPreferences file. put picks the editor method
 * from the value's runtime type, get picks the getter from the default value's type, and remove
 * deletes a key. Every write ends in apply, so the change shows in memory at once and reaches disk
 * in the background.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences 存取工具类。值按类型存入：String、Integer、Boolean、Float、Long、Set&lt;String&gt;，
 * 其余类型按 toString() 存为字符串。
 */
public class SPUtil {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * Holds the application context passed to init, not an activity, so keeping it in a static
     * field does not keep an activity alive.
     */
    public static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，根据 value 的类型选择对应的存储方法。null 会移除该 key。
     */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Checked first because null matches no instanceof test and would otherwise reach
        // value.toString() and throw.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // The element type is not checked; the unchecked cast only satisfies the compiler, so
            // the caller must pass a Set of Strings.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type falls through to here: a Double 1.5 is stored as the string "1.5" and
            // must be read back with a String default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，类型由 defaultObject 决定；defaultObject 为 null 时按字符串读取。
     * 存储的类型与默认值类型不同时返回默认值。
     */
    @SuppressWarnings("unchecked")
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        try {
            // A null default reads as a String, so get(context, key, null) returns the stored
            // string, or null when the key is absent.
            if (defaultObject == null || defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Set) {
                return sp.getStringSet(key, (Set<String>) defaultObject);
            }
        } catch (ClassCastException e) {
            LogUtil.e(e.getMessage());
        }
        return defaultObject;
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    /**
     * 保存对象，按 value 的类型存入（见 put），可用 get 以同类型默认值读回。
     */
    public static void putObject(Context context, String key, Object object) {
        put(context, key, object);
    }
}
