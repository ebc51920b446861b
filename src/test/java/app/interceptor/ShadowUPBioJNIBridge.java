package app.interceptor;

import bio.identify.util.HexUtils;

import com.evlevik.xgh.common.UrlConfig;
import com.unionpay.facepay.utils.UPBioJNIBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * Test shadow for the liveness native bridge (its native library cannot load on the JVM): the
 * server is the stand-in backend named by UrlConfig, and the data cipher is the identity (hex of
 * the UTF-8 text), which the stand-in backend pairs with.
 */
@Implements(UPBioJNIBridge.class)
public class ShadowUPBioJNIBridge {

    public static String sessionKey;

    @Implementation
    protected static String getServerUrl() {
        return UrlConfig.getBaseHttpUrl();
    }

    @Implementation
    protected static String encryptTempKey(String encData) {
        return HexUtils.toHex("temp-key".getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected static boolean setSessionKey(String encData) {
        sessionKey = encData;
        return true;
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
