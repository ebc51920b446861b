/*
 * Stand-in for the liveness native library (libupbio_net), which cannot load on the JVM: a
 * Robolectric shadow of UPBioJNIBridge, named in robolectric.properties so that every run has it.
 * The environment set-up succeeds, the server is the backend UrlConfig names, the temporary key
 * is random, the session key is taken, and the data cipher is the identity on the hex of the UTF-8
 * text, which the stand-in backend (BioRoutes) pairs with. It grants no licence: the licence
 * bridge (UPEnlicJniBridge) has no stand-in, and cloudwalk's licence check still fails.
 */
package com.unionpay.facepay.utils;

import android.content.Context;

import bio.identify.util.HexUtils;

import com.evlevik.xgh.common.UrlConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

@Implements(UPBioJNIBridge.class)
public class ShadowUPBioJNIBridge {

    @Implementation
    protected static boolean initJNIEnv(Context context, int offset) {
        return true;
    }

    @Implementation
    protected static String getServerUrl() {
        return UrlConfig.getBaseHttpUrl();
    }

    @Implementation
    protected static String encryptTempKey(String encData) {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return HexUtils.toHex(key);
    }

    @Implementation
    protected static boolean setSessionKey(String encData) {
        return encData != null;
    }

    @Implementation
    protected static String encryptRequest(String jsonData) {
        return HexUtils.toHex(jsonData.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected static String decryptResponse(String hexData) {
        return new String(HexUtils.fromHex(hexData), StandardCharsets.UTF_8);
    }
}
