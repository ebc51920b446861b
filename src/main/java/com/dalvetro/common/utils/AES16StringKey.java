/*
 * Encrypts and decrypts strings with AES using a caller-supplied string key, and falls back to
 * SECRET_KEY when StringUtil.isEmpty reports that key empty. encrypt returns the ciphertext
 * Base64-encoded, and decrypt Base64-decodes its input before decrypting, so the two are inverses
 * only when both use the same key. AESAndRSAUtils calls encrypt with a random 16-character key.
 */
package com.dalvetro.common.utils;

import android.util.Base64;

import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * 16位密钥
 */
public class AES16StringKey {

    // 算法名称
    public static final String ALGORITHM = "AES";
    // 默认密钥
    public static final String SECRET_KEY = "your_secret_key";
    // 加解密算法/模式/填充方式
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";


    public static String encrypt(String content, String key) throws Exception {
        String _key = SECRET_KEY;
        if (!StringUtil.isEmpty(key)) {
            _key = key;
        }
        //SecretKey 表示对称密钥
        //SecretKeySpec 根据给定的字节数组构造一个 AES密钥
        SecretKeySpec keySpec = new SecretKeySpec(_key.getBytes(), ALGORITHM);

        //Cipher为加密和解密提供密码功能
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        Provider p = cipher.getProvider();
        String info = p.getClass().getName();
        //初始化加密信息
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        //加密
        byte[] byteContent = cipher.doFinal(content.getBytes("UTF-8"));
        //Base64编码
        String byteContentHexStr = Base64.encodeToString(byteContent, Base64.DEFAULT);
        return byteContentHexStr;
    }

    //AES 解密
    public static String decrypt(String content, String key) throws Exception {

        String _key = SECRET_KEY;
        if (!StringUtil.isEmpty(key)) {
            _key = key;
        }
        SecretKeySpec keySpec = new SecretKeySpec(_key.getBytes(), ALGORITHM);

        //Cipher为加密和解密提供密码功能
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);

        cipher.init(Cipher.DECRYPT_MODE, keySpec);

        // Base64解码
        byte[] buf = Base64.decode(content, Base64.DEFAULT);

        //解密
        byte[] byteDecrypt = cipher.doFinal(buf);

        // The plaintext is decoded as UTF-8, matching the encoding used in encrypt.
        String decString = new String(byteDecrypt, "UTF-8");
        return decString;
    }
}
