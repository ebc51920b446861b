/*
 * Builds encrypted request envelopes. getRandom makes a fresh 16-character AES key, encrypt wraps
 * that key with the server's RSA public key, and AES16StringKey encrypts the content with it.
 * outEncrypt packs the two into JSON with the fields aeskey and request. The three-argument form
 * also signs the AES ciphertext with an RSA private key and nests the result as {sign, content}.
 * decrypt reverses the AES step when the caller already holds the key.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes加密工具类
 */
public class AESAndRSAUtils {

    // 算法名称
    public static final String ALGORITHM = "AES";
    // 默认密钥
    public static final String SECRET_KEY = "your_secret_key";

    // 加解密算法/模式/填充方式
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    //AES 解密
    public static String decrypt(String content, String key) throws Exception {
        String _key = "";
        if (!StringUtil.isEmpty(key)) {
            _key = key;
        }
        SecretKeySpec keySpec = new SecretKeySpec(_key.getBytes(), ALGORITHM);

        //Cipher为加密和解密提供密码功能
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        Provider p = cipher.getProvider();
        String info = p.getClass().getName();
        // The provider class name is printed to standard output on every decrypt call.
        System.out.println("解密 provider: " + info);

        cipher.init(Cipher.DECRYPT_MODE, keySpec);

        // Base64解码
        byte[] buf = Base64.decode(content, Base64.DEFAULT);

        //解密
        byte[] byteDecrypt = cipher.doFinal(buf);

        String decString = new String(byteDecrypt, "UTF-8");
        return decString;
    }

    public static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    public static final String KEY_ALGORITHM = "RSA";

    /**
     * 生成签名
     *
     * @param content      参与签名的字符串
     * @param pirvateKey   私钥
     * @return 签名后生成的sign
     * @throws Exception
     */
    public static String sign(String content, String pirvateKey) throws Exception {
        // SHA1withRSA over the bytes of content, encoded with the default charset; the signature
        // is Base64-encoded with line breaks.
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);

        signature.initSign(loadPrivateKeyByStr(pirvateKey));

        signature.update(content.getBytes());

        byte[] result = signature.sign();

        return Base64.encodeToString(result, Base64.DEFAULT);

    }

    /**
     * 得到私钥
     *
     * @param privateKey 密钥字符串（经过base64编码）
     * @throws Exception
     */
    public static RSAPrivateKey loadPrivateKeyByStr(String privateKey) throws Exception {
        // The private key must be Base64 text of a PKCS#8 DER encoding; any other format makes
        // generatePrivate throw.
        byte[] buffer = Base64.decode(privateKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
    }


    /**
     * Picks 16 characters from a 36-character ASCII alphabet, so the result is exactly 16 bytes,
     * which AES16StringKey uses as an AES-128 key.
     */
    public static String getRandom() {
        StringBuffer sb = new StringBuffer();
        String str = "1234567890qwertyuiopasdfghjklzxcvbnm";
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            char ch = str.charAt(random.nextInt(str.length()));
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * 公钥加密
     *
     * @param publicKey 公钥字符串（经过base64编码）
     */
    public static String encrypt(String str, String publicKey)  {
        try {
            //base64编码的公钥
            byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
            // The public key must be Base64 text of an X.509 SubjectPublicKeyInfo encoding.
            RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
            //RSA加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS#1 padding limits the plaintext to the key size minus 11 bytes; the 16-byte
            // random key fits easily.
            String outStr = Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), Base64.DEFAULT);
            return outStr;
        } catch (Exception e) {
            // Every checked failure is rethrown unchecked, so callers that do not catch it will
            // crash; outEncrypt catches it.
            throw new RuntimeException(e);
        }
    }


    //AES 加密请求
    public static String outEncrypt(String content, String key) {
        try {
            String random = getRandom();
            String encrpStr = encrypt(random, key);
            JSONObject object = new JSONObject();
            object.put("aeskey", encrpStr);
            // The same random string serves as the AES key here and as the RSA-encrypted aeskey,
            // so a holder of the private key can recover it.
            String encrpStrRe = AES16StringKey.encrypt(content, random);
            object.put("request", encrpStrRe);
            return object.toJSONString();
        } catch (Exception e) {
            // Any failure returns an empty string instead of throwing, so callers must check for
            // it.
            return "";
        }
    }


    public static String outEncrypt(String content, String key, String priKey) {
        try {
            String random = getRandom();
            String encrpStr = encrypt(random, key);
            JSONObject object = new JSONObject();
            object.put("aeskey", encrpStr);
            String encrpStrRe = AES16StringKey.encrypt(content, random);
            object.put("request", encrpStrRe);

            // The signature covers only the AES ciphertext, not the aeskey field.
            String sign = sign(encrpStrRe, priKey);

            // The first JSON object is embedded as a string value, so content is JSON text nested
            // inside JSON.
            String address = object.toJSONString();
            JSONObject object2 = new JSONObject();
            object2.put("sign", sign);
            object2.put("content", address);
            return object2.toJSONString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens a BKS keystore from the app assets and reads the public key of the certificate stored
     * under the alias; a missing asset or a wrong password makes it throw.
     */
    public static void getStr(Context context) throws Exception {
        InputStream inPublic = context.getAssets().open("androidRsaPublicKey.bks");

        KeyStore publicStore = KeyStore.getInstance("BKS");

        //获取公钥证书
        publicStore.load(inPublic, "your_keystore_password".toCharArray());

        String pulickey = publicStore.getCertificate("androidRsaPublicKey").getPublicKey().toString();

    }
}
