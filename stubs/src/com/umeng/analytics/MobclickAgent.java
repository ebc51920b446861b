// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common), because analytics would
// send device data to Umeng's servers. Nothing is counted here, so signing off has nothing to end.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onProfileSignOff() {
    }
}
