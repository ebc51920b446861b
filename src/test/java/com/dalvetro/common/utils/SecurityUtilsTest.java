/*
 * Plain JUnit tests that check the app's crypto helpers against the JDK. AES output is decrypted
 * with javax.crypto and java.util.Base64, and the RSA header with the private half of a freshly
 * generated key pair. The SHA-1, SHA-256 and MD5 helpers are compared with fixed hex digests of
 * abc.
 */
package com.dalvetro.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dalvetro.common.utils.encryptionhelper.SHA;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request-encryption helpers: what they produce must decrypt back with the matching key,
 * in the encodings the interceptor sends, and the digests must be the standard ones.
 */
public class SecurityUtilsTest {

    /**
     * Mixes non-ASCII text with +, / and =, so any charset or encoding slip shows up in the round
     * trip.
     */
    private static final String BODY = "{\"phone\":\"13800138000\",\"note\":\"中文 +/=\"}";

    @Test
    public void aesBodyIsUrlSafeOneLineAndDecryptsBack() throws Exception {
        // 16 ASCII characters give 16 key bytes, which means AES-128.
        String key = "0123456789abcdef";
        // 10 = URL_SAFE | NO_WRAP, as BasicParamsInterceptor encodes the body.
        String sent = SecurityUtil.Base64.toBase64(SecurityUtil.AES.aesEncrypt(key, BODY), 10);
        // URL-safe Base64 writes - and _ in place of + and /, and no-wrap leaves out line breaks.
        assertFalse(sent.contains("+") || sent.contains("/") || sent.contains("\n"));

        // Decrypting with ECB, PKCS5 padding and the raw UTF-8 key bytes means aesEncrypt must use
        // the same mode, padding and key bytes for the round trip to pass.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // The URL decoder reads the - and _ alphabet and accepts = padding if it is present.
        byte[] plain = cipher.doFinal(Base64.getUrlDecoder().decode(sent));
        assertEquals(BODY, new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void rsaKeyHeaderDecryptsBackWithPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit key allows at most 256 - 11 = 245 bytes of PKCS#1 plaintext, far more than
        // the 16 bytes sent here.
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The helper takes the public key as standard Base64 of the X.509 encoding that getEncoded
        // returns.
        String publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

        String header = RSAUtil.HttpEncryptByPublicKey(publicKey, "0123456789abcdef");
        // It must hold no line break to be usable as an HTTP header value.
        assertFalse(header.contains("\n"));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(header));
        assertEquals("0123456789abcdef", new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void digestsAreStandardLowerCaseHex() {
        // Expected values are lowercase hex: 40 characters for SHA-1, 64 for SHA-256 and 32 for
        // MD5.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHA.shaEnc1("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", SHA.shaEnc256("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getStringMD5("abc"));
        // A blank input gives null rather than a digest, so callers must handle null.
        assertNull(MD5Util.getStringMD5("  "));
    }
}
