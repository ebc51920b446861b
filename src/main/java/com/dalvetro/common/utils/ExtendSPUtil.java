/*
 * Static wrapper around one Tray preferences store that uses the app's package name as its module
 * name. Every call goes through getPrefs, which lazily builds the shared instance with
 * double-checked locking. Writes and removals log and swallow any exception. Reads fall back to
 * the caller's default, or to null, 0 or false, when the key is missing or the store throws.
 */
package com.dalvetro.common.utils;

import android.content.Context;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.Preferences;

public class ExtendSPUtil {
	public static final int VERSION = 1;
	/**
	 * Volatile so that other threads passing the unsynchronized check in getPrefs see a fully
	 * built instance.
	 */
	public static volatile TrayEMMPrefs mPrefs = null;

	public ExtendSPUtil(Context context) {
	}

	/**
	 * Only the Context from the first call builds the store; later calls ignore theirs, so
	 * getPrefs(a) followed by getPrefs(b) returns the store created from a.
	 */
	public static TrayEMMPrefs getPrefs(Context context) {
		if (mPrefs == null) {
			synchronized (ExtendSPUtil.class) {
				if (mPrefs == null) {
					mPrefs = new TrayEMMPrefs(context);
				}
			}
		}
		return mPrefs;
	}

	public static class TrayEMMPrefs extends TrayPreferences {
		public TrayEMMPrefs(Context context) {
			// Uses the package name as the module name and VERSION as the store version.
			super(context, context.getPackageName(), VERSION);
		}
	}

	public static void clear(Context context) {
		try {
			getPrefs(context).clear();
		} catch (Exception e) {
			// A failed clear is only logged, so callers get no signal that it did not happen.
			LogUtil.e(e.getMessage());
		}
	}

	public static void putSharedString(Context context, String key,
			String value) {
		try {
			getPrefs(context).put(key, value);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
	}

	public static void putSharedBoolean(Context context, String key,
			boolean value) {
		try {
			getPrefs(context).put(key, value);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
	}

	public static void putSharedInt(Context context, String key, int value) {
		try {
			getPrefs(context).put(key, value);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
	}

	public static void putSharedLong(Context context, String key, long value) {
		try {
			getPrefs(context).put(key, value);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
	}

	public static void remove(Context context, String key) {
		try {
			Preferences mPrefs = getPrefs(context);
			// A null key is skipped rather than passed to the store.
			if (key != null) {
				mPrefs.remove(key);
			}
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
	}

	public static String getSharedString(Context context, String key) {
		return getSharedString(context, key, null);
	}

	public static int getSharedInt(Context context, String key) {
		return getSharedInt(context, key, 0);
	}

	public static long getSharedLong(Context context, String key) {
		return getSharedLong(context, key, 0);
	}

	public static boolean getSharedBoolean(Context context, String key) {
		return getSharedBoolean(context, key, false);
	}

	public static String getSharedString(Context context, String key,
			String defValue) {
		try {
			return getPrefs(context).getString(key, defValue);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			// Any exception returns the default, so a failing read looks the same as a missing
			// key.
			return defValue;
		}
	}

	public static int getSharedInt(Context context, String key, int defValue) {
		try {
			return getPrefs(context).getInt(key, defValue);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			return defValue;
		}
	}

	public static long getSharedLong(Context context, String key, long defValue) {
		try {
			return getPrefs(context).getLong(key, defValue);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			return defValue;
		}
	}

	public static boolean getSharedBoolean(Context context, String key,
			boolean defValue) {
		try {
			return getPrefs(context).getBoolean(key, defValue);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			return defValue;
		}
	}
}
