/*
 * Stand-in for Bugly's crash reporting (com.tencent.bugly:crashreport): the real SDK reports to
 * Tencent's servers, which can't be reached here and must not be called. It keeps what the app
 * sets and reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static UserStrategy strategy;
    private static String userId;

    public static class UserStrategy {
        private String appChannel;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppChannel() {
            return appChannel;
        }
    }

    /**
     * appId and isDebug are ignored here, whereas in Bugly the appId ties the reports to the app
     * on its servers.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
