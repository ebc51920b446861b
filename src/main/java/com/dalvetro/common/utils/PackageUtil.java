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
     * True until some agreement version has been accepted through setAgreementVersionCache.
     */
    public static boolean isShowAgreementDialog(Context context) {
        return (int) SPUtil.get(context, KEY_AGREEMENT_VERSION, 0) <= 0;
    }

    public static void setAgreementVersionCache(Context context, int version) {
        SPUtil.put(context, KEY_AGREEMENT_VERSION, version);
    }
}
