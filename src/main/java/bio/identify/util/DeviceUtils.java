/*
 * Reads the app's own package signatures and hashes the first one with SHA-1. HexUtils.toHex turns
 * the digest into a 40-character lowercase hex string.
 */
package bio.identify.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 设备与应用信息
 */
public class DeviceUtils {

    /**
     * 应用签名证书的 SHA-1 十六进制摘要；取不到签名时为空串
     */
    public static String getAppSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // Only the first signature is hashed; any other signing certificates are ignored.
            return HexUtils.toHex(md.digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            Logger.error("BioIdentify", "getAppSign: " + e);
            return "";
        }
    }
}
