/*
 * Hashes a string's UTF-8 bytes with SHA-1 or SHA-256 and returns the digest as hex through
 * HexDump.toHex. A missing algorithm becomes an unchecked exception, so callers need no try block.
 */
package com.dalvetro.common.utils.encryptionhelper;

import com.dalvetro.common.utils.HexDump;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA 摘要，结果为小写十六进制字符串（与 MD5Util 相同）
 */
public class SHA {

    public static String shaEnc1(String str) {
        return digest("SHA-1", str);
    }

    public static String shaEnc256(String str) {
        return digest("SHA-256", str);
    }

    public static String digest(String algorithm, String str) {
        try {
            // MessageDigest instances are not thread-safe, so one is created per call; SHA-1
            // yields 20 bytes and SHA-256 yields 32.
            return HexDump.toHex(MessageDigest.getInstance(algorithm).digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides SHA-1 and SHA-256.
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
