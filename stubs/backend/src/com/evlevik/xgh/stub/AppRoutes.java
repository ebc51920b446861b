/*
 * Stand-in backend (see StubBackend): the app's own API (paths of the Retrofit interfaces, answers
 * in the BaseHttpResult envelope). Calls that need a logged-in user go through authed(): without
 * a known X-Access-Token they get code 5000, which the app treats as an expired log-in.
 *
 * Log-in: SMS codes are issued per phone (printed on the console, and readable at
 * GET stub/smsCode?phone=...); passwords come encrypted as the app's AESAndRSAUtils.outEncrypt
 * makes them, with the public key in the manifest (HNW_FORMERLY_KEY) whose private key is here.
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppRoutes {

    /** The private half of the manifest's HNW_FORMERLY_KEY (PKCS#8, Base64); a test key of the stand-in only. */
    public static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAMFKBtDktf1kB1z+DWI2XLa3xw03LNTP/RHXa/masjUXF6vA2mnx5WTETYP048kYvcJQJRYsPf6k7a3LZTCZ0NRQWyIwTyCXAjduxn185LBAZMO3viwwEBz5dDPjkNYlvZJWoi4yMHFTLwb+hg27pVnN35Pjga7TnqPD4ycov69DAgMBAAECgYAG20tP4HF75qN+DC7moXOYVHO0MyD0RXty0Nk5zFQ6kyxRJ1bYJaOWvWp+htiT7esGzJe/1sp71tczmP3F2vNbtOKCImvOR2Z6DDjzb3jE5j0/dt7y6rxlwpadI/xnu+0ZnOGwa9itpbgskTG60lllb6FjieW/QDVtfPtpsSX44QJBAPOp4cN31cZ1rfibMhCYSZ062esYw9yPMqxmv2/n99pZfen8hWKoJYkOSzaAKqZKm7S0MCuuLbF0A1e22bWOGBECQQDLEz4uOLU+hZchDKuCBNMZ0AqFVeCB8q4/zCVVFl1Xj+BufF9f0tmyCsdiEBN3O9VmY+P4yxRIlReficHH64YTAkEAqgtcarUukxl9F4n3Hm2osfloKxFVXo7wpi/uWYJhDhh2LtzzmS4PQ96dzqMTIIngr/Mvysv7R2PXEVeiB3nqgQJBALHlSoxtKwD5QDo4giolFdS/9ed2InVT5aeHq5CNRfnF1UKUe2xTJlecr6tND/BcnwXSLcwuArfOu+ILaJE81rcCQQDW0WeLpjg6A+R3u2NAd0B7X5qJ/VbN9JjEkxyDOdZWfieM+zTxQsjNJUc7KY+T6OWQCfqfp290tD0PTG3voMZB";

    /** An endpoint that needs the logged-in user. */
    public interface UserRoute {
        Reply handle(Call call, Store.User user) throws Exception;
    }

    /** The account seeded in every backend, for a person trying the app (README). */
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "123456";

    static void register(StubBackend backend) {
        Store store = backend.store;
        store.addUser(DEMO_PHONE, DEMO_PASSWORD, "演示用户", DEMO_PHONE);
        store.members.put("11010519491231002X", "演示用户");
        backend.route("unionpaycuoponactivity/bankSet/queryRSAKey", call -> {
            String random = rsaDecrypt(call.param("aesKey"));
            return Reply.ok(aes(Cipher.ENCRYPT_MODE,
                    Base64.getEncoder().encodeToString(store.signing.getPrivate().getEncoded()), random));
        });
        backend.route("message/masMessage/sendMas/v2", call -> {
            String phone = call.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Reply.fail(Reply.FAIL, "手机号格式不正确");
            }
            store.issueSmsCode(phone);
            return Reply.ok("发送成功");
        });
        backend.route("stub/smsCode", call -> Reply.ok(store.smsCodes.get(call.param("phone"))));
        backend.route("sys/laborLogin", call -> {
            String account = call.param("username");
            Store.User user = store.userOfAccount(account);
            if ("1".equals(call.param("type"))) {
                if (!store.checkSmsCode(user == null ? account : user.phone, call.param("captcha"))) {
                    return Reply.fail(Reply.FAIL, "验证码错误或已失效");
                }
                store.smsCodes.remove(user == null ? account : user.phone);
                if (user == null) {
                    return Reply.fail(Reply.FAIL, "该手机号未注册");
                }
            } else {
                String password = decryptField(store, call.param("password"));
                if (user == null || password == null || !password.equals(user.password)) {
                    return Reply.fail(Reply.FAIL, "用户名或密码错误");
                }
            }
            return Reply.ok(loginJson(store, user));
        });
        // ends this log-in: the request's token no longer works
        backend.route("sys/logout", authed(store, (call, user) -> {
            store.appTokens.remove(call.header("X-Access-Token"));
            return Reply.ok("退出登录成功");
        }));
        // forgotten password: phone + the SMS code issued for it, then the new password
        backend.route("sys/updatePassword", call -> {
            String phone = call.param("phone");
            Store.User user = store.userOfAccount(phone);
            if (!store.checkSmsCode(phone, call.param("code"))) {
                return Reply.fail(Reply.FAIL, "验证码错误或已失效");
            }
            if (user == null) {
                return Reply.fail(Reply.FAIL, "该手机号未注册");
            }
            String password = plainOrDecrypted(store, call.param("password"));
            if (password == null || password.isEmpty()
                    || !password.equals(plainOrDecrypted(store, call.param("confirmPassword")))) {
                return Reply.fail(Reply.FAIL, "两次输入的密码不一致");
            }
            store.smsCodes.remove(phone);
            user.password = password;
            return Reply.ok("");
        });
        // a member not yet verified gives an ID number; the union's roster names its member
        backend.route("message/masMessage/checkMemberInfo", authed(store, (call, user) -> {
            String idCard = plainOrDecrypted(store, call.param("idCard"));
            if (user.idCardNum != null) {
                return Reply.fail(Reply.FAIL, "您已完成会员认证");
            }
            String name = idCard == null ? null : store.members.get(idCard.toUpperCase());
            if (name == null) {
                return Reply.fail(Reply.FAIL, "未查询到该身份证号的会员信息");
            }
            user.idCardNum = idCard.toUpperCase();
            user.realname = name;
            user.isRealName = 1;
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("orgId", "union-1");
            return Reply.ok(o);
        }));
    }

    /** A field the app sends encrypted when it can and plain otherwise (LoginOutForgetPwdActivity). */
    static String plainOrDecrypted(Store store, String value) {
        if (value == null || !value.trim().startsWith("{")) {
            return value;
        }
        return decryptField(store, value);
    }

    /** Wraps route so that it only runs for the user of the request's X-Access-Token. */
    public static StubBackend.Route authed(Store store, UserRoute route) {
        return call -> {
            Store.User user = store.userOfToken(call.header("X-Access-Token"));
            if (user == null) {
                return Reply.fail(Reply.TOKEN_EXPIRED, "Token失效，请重新登录!");
            }
            return route.handle(call, user);
        };
    }

    /** LoginUserBean: a new token (sent back as X-Access-Token), the app token and the user. */
    static JsonObject loginJson(Store store, Store.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("token", store.issueAppToken(user.username));
        o.addProperty("appToken", store.issueAppToken(user.username));
        o.add("userInfo", userJson(user));
        return o;
    }

    /** The user as the app's UserBean reads it. */
    public static JsonObject userJson(Store.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("username", user.username);
        o.addProperty("realname", user.realname);
        o.addProperty("phone", user.phone);
        o.addProperty("idCardNum", user.idCardNum);
        o.addProperty("isRealName", user.isRealName);
        o.addProperty("isDiscern", user.idCardNum != null);
        o.addProperty("isPwd", PayRoutes.hasPayPassword(user));
        // the IM account (IMLoginNimUtil signs in with it)
        o.addProperty("thirdId", user.username);
        o.addProperty("thirdToken", "im-" + user.id);
        MineRoutes.addProfile(user, o);
        return o;
    }

    /**
     * The plain text of a value the app encrypted with AESAndRSAUtils.outEncrypt ({"aeskey","request"},
     * or the signed form {"sign","content"}), or null when it doesn't decrypt or the signature is wrong.
     */
    public static String decryptField(Store store, String value) {
        try {
            JsonObject o = JsonParser.parseString(value).getAsJsonObject();
            if (o.has("content")) {
                JsonObject content = JsonParser.parseString(o.get("content").getAsString()).getAsJsonObject();
                Signature verifier = Signature.getInstance("SHA1withRSA");
                verifier.initVerify(store.signing.getPublic());
                verifier.update(content.get("request").getAsString().getBytes(StandardCharsets.UTF_8));
                if (!verifier.verify(Base64.getMimeDecoder().decode(o.get("sign").getAsString()))) {
                    return null;
                }
                o = content;
            }
            return aes(Cipher.DECRYPT_MODE, o.get("request").getAsString(), rsaDecrypt(o.get("aeskey").getAsString()));
        } catch (Exception e) {
            return null;
        }
    }

    static String rsaDecrypt(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** AES/ECB/PKCS5 with a 16-character key, Base64 text as the app's AES16StringKey uses. */
    static String aes(int mode, String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
