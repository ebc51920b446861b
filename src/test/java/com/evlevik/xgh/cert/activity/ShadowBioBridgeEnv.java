package com.evlevik.xgh.cert.activity;

import android.content.Context;

import com.evlevik.xgh.common.UrlConfig;
import com.unionpay.facepay.utils.UPBioJNIBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow for the liveness native bridge, whose native library cannot load on the JVM: the
 * environment set-up the liveness entry points call succeeds and the server is the stand-in
 * backend. Nothing here touches the licence (UPEnlicJniBridge), which stays refused.
 */
@Implements(UPBioJNIBridge.class)
public class ShadowBioBridgeEnv {

    @Implementation
    protected static boolean initJNIEnv(Context context, int offset) {
        return true;
    }

    @Implementation
    protected static String getServerUrl() {
        return UrlConfig.getBaseHttpUrl();
    }
}
