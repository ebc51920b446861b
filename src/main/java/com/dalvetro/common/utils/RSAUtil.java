/*
 * Encrypts a short string with an RSA public key and returns the cipher text as single-line
 * Base64. Each call parses the key again and builds a fresh Cipher, so no state is shared between
 * calls or threads.
 */
package com.dalvetro.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RSAUtil {

    /**
     * PKCS#1 v1.5 padding takes 11 bytes of each block, so a 2048-bit key fits at most 245 UTF-8
     * bytes of data per call, and longer input makes doFinal throw.
     */
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts data (UTF-8) with the public key, given as Base64 of its X.509 (SubjectPublicKeyInfo)
     * encoding like the manifest keys AESAndRSAUtils uses. The result is Base64 on one line
     * (NO_WRAP), so it can travel in an HTTP header.
     */
    public static String HttpEncryptByPublicKey(String publicKey, String data) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
