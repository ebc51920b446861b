// Stand-in for Umeng share's PlatformConfig (com.umeng.umsdk:share-core), because the share SDK is
// not served. Keeps the app ids and file providers set for each platform.
package com.umeng.socialize;

public class PlatformConfig {

    public static String qqAppId;
    public static String qqAppKey;
    public static String qqFileProvider;
    public static String weixinAppId;
    public static String weixinAppSecret;
    public static String weixinFileProvider;

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }
}
