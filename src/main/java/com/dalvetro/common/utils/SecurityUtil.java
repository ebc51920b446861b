/*
 * Helpers for encrypting request parameters: AES.aesEncrypt turns a UTF-8 string into cipher bytes
 * under a string key, and Base64.toBase64 turns those bytes into text with the chosen
 * android.util.Base64 flags.
 */
package com.dalvetro.common.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES 加密后再做 Base64 编码。
 */
public class SecurityUtil {

    /**
     * Named like the platform class, so the platform Base64 has to be written out in full inside
     * it.
     */
    public static class Base64 {
        /**
         * flags are android.util.Base64 flags, e.g. 10 = URL_SAFE | NO_WRAP: one line, with
         * '-' and '_' in place of '+' and '/'.
         */
        public static String toBase64(byte[] data, int flags) {
            return android.util.Base64.encodeToString(data, flags);
        }
    }

    public static class AES {
        // 加解密算法/模式/填充方式，与 AES16StringKey 相同
        public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

        /**
         * key is used as its UTF-8 bytes, so it must be 16, 24 or 32 characters (the 16-character
         * keys of AESAndRSAUtils.getRandom fit). content is encrypted as UTF-8.
         */
        public static byte[] aesEncrypt(String key, String content) throws Exception {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            // ECB uses no IV, so the same content under the same key always gives the same bytes;
            // the output is the UTF-8 length rounded up to the next multiple of 16, so 20 bytes
            // give 32 and 16 bytes give 32.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
