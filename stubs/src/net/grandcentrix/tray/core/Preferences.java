// Stand-in for the Tray library's net.grandcentrix.tray.core.Preferences, because no registry
// serves Tray (it was only published to JCenter). Values are kept in one Android
// SharedPreferences file per module, in this process only (the real one shares them between
// processes through a ContentProvider).
package net.grandcentrix.tray.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named set of preferences with typed get and put. Getters return the given default when the
 * key is missing or holds another type.
 */
public abstract class Preferences {

    private final SharedPreferences mStorage;

    /**
     * The version argument is ignored here, unlike Tray, where a change of version runs the
     * module's onCreate, onUpgrade or onDowngrade; this stub never migrates stored values.
     */
    protected Preferences(Context context, String module, int version) {
        mStorage = context.getApplicationContext().getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
    }

    public boolean put(String key, String value) {
        return mStorage.edit().putString(key, value).commit();
    }

    public boolean put(String key, int value) {
        return mStorage.edit().putInt(key, value).commit();
    }

    public boolean put(String key, long value) {
        return mStorage.edit().putLong(key, value).commit();
    }

    public boolean put(String key, boolean value) {
        return mStorage.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        try {
            return mStorage.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return mStorage.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return mStorage.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return mStorage.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean remove(String key) {
        return mStorage.edit().remove(key).commit();
    }

    public boolean clear() {
        return mStorage.edit().clear().commit();
    }
}
