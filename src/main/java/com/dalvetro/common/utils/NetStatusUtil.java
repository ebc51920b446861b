/*
 * Reads connectivity from ConnectivityManager's active network, treating a missing service or
 * missing network info as offline; getDomainName is a separate string helper.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * 网络状态工具类
 */
public class NetStatusUtil {

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only TYPE_WIFI counts; an active ethernet or mobile network gives false even when
        // connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The host of url, e.g. "https://site-one.example/a?b=1" gives "site-one.example"; null when
     * url has none.
     */
    public static String getDomainName(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
}
