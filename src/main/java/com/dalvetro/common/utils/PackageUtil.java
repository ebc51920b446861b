/*
 * Reads the app's version name, compares version names, and keeps the accepted agreement version
 * in SPUtil under KEY_AGREEMENT_VERSION; the dialog check only asks whether a positive version was
 * ever stored.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息，以及隐私协议同意记录
 */
public class PackageUtil {

    /**
     * SPUtil key of the agreement version the user accepted; absent until the first acceptance.
     */
    public static final String KEY_AGREEMENT_VERSION = "agreement_version";

    /**
     * The app's versionName, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.getMessage());
            return "";
        }
    }

    /**
     * Compares two version names part by part, numerically where both parts are numbers, so
     * "1.10.0" is newer than "1.9.0". Negative, zero or positive as a is older, equal or newer.
     */
    public static int compareVersionNames(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as "0", so "1.2" equals "1.2.0".
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                // Parts that are not both numbers compare as text, so "2-beta" is older than
                // "2-rc", and "10" against "9a" makes "10" the older; the result here may be any
                // size, not just -1 or 1.
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * True until some agreement version has been accepted through setAgreementVersionCache.
     */
    public static boolean isShowAgreementDialog(Context context) {
        // Any positive stored value counts as accepted, whatever version it holds; a stored 0 or a
        // negative value keeps the dialog showing.
        return (int) SPUtil.get(context, KEY_AGREEMENT_VERSION, 0) <= 0;
    }

    public static void setAgreementVersionCache(Context context, int version) {
        SPUtil.put(context, KEY_AGREEMENT_VERSION, version);
    }
}
