// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common), because analytics would
// send device data to Umeng's servers. Keeps which account is signed in to the statistics.
package com.umeng.analytics;

public class MobclickAgent {

    private static String profileId;

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }
}
