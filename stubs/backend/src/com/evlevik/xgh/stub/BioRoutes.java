/*
 * Stand-in backend (see StubBackend): the liveness (bio) WorkFlow API under
 * "bioauth/open/sdk/". Envelope {"code":"00","msg":..,"data":..,"sign":..}; sign is the SHA-256
 * hex of transDtTm + transSeq (from the request's data) + code, as TransTokenInterceptor checks.
 * Signed steps must carry a live session token in the "token" header, else HTTP 403.
 * The real data cipher is native code that cannot run here; this stand-in pairs with an identity
 * cipher (encrypted data = Base64 of the JSON text), as the stand-in for its native library does
 * (stubs/native).
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

public class BioRoutes {

    public static final String PREFIX = "bioauth/open/sdk/";
    public static final String SUCCESS = "00";

    static void register(StubBackend backend) {
        Store store = backend.store;
        backend.route(PREFIX + "getkey", call -> {
            JsonObject req = call.json();
            JsonObject data = data(req);
            if (!req.has("key") || req.get("key").getAsString().isEmpty()) {
                return reply(data, "998", "初始化失败,授权码无效", null, false);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            store.bioTokens.put(token, System.currentTimeMillis() + store.bioTokenAgeSeconds * 1000);
            store.bioKeyExchanges.incrementAndGet();
            JsonObject out = new JsonObject();
            out.addProperty("skey", sha256(token + req.get("key").getAsString()));
            out.addProperty("tokenAge", store.bioTokenAgeSeconds);
            out.addProperty("token", token);
            return reply(data, SUCCESS, "success", out, false);
        });
        backend.route(PREFIX + "hackInspect", call -> {
            if (!store.isBioTokenValid(call.header("token"))) return Reply.json(403, "{\"code\":\"403\",\"msg\":\"token invalid\"}");
            JsonObject data = data(call.json());
            String photo = str(data, "photo");
            if (photo.isEmpty()) {
                return reply(data, "999", "照片为空", null, true);
            }
            JsonObject out = new JsonObject();
            out.addProperty("photoToken", sha256(str(data, "orderId") + ":" + photo));
            return reply(data, SUCCESS, "success", out, true);
        });
        backend.route(PREFIX + "sdkUploadVideo", call -> {
            if (!store.isBioTokenValid(call.header("token"))) return Reply.json(403, "{\"code\":\"403\",\"msg\":\"token invalid\"}");
            JsonObject data = data(call.json());
            if (str(data, "video").isEmpty()) {
                return reply(data, "999", "视频为空", null, true);
            }
            store.videosReceived.incrementAndGet();
            return reply(data, SUCCESS, "success", new JsonObject(), true);
        });
    }

    /** The request's data: a JSON object, or (encrypted) Base64 of one. */
    static JsonObject data(JsonObject req) {
        JsonElement d = req.get("data");
        if (d == null || d.isJsonNull()) return new JsonObject();
        if (d.isJsonObject()) return d.getAsJsonObject();
        String text = new String(Base64.getDecoder().decode(d.getAsString()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Reply reply(JsonObject reqData, String code, String msg, JsonObject out, boolean encrypt) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (out != null) {
            if (encrypt) {
                o.addProperty("data", Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.UTF_8)));
            } else {
                o.add("data", out);
            }
        }
        o.addProperty("sign", sha256(str(reqData, "transDtTm") + str(reqData, "transSeq") + code));
        return Reply.json(200, o.toString());
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
