/*
 * Stand-in backend (see StubBackend): one answer, and the app's JSON envelope
 * {"success":..,"code":..,"message":..,"result":..,"timestamp":..} (BaseHttpResult).
 */
package com.evlevik.xgh.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Reply {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The app's success code (BaseHttpObserver: code 200). */
    public static final int OK = 200;
    /** Token missing, unknown or expired: the app logs out and shows the login screen. */
    public static final int TOKEN_EXPIRED = 5000;
    /** Plain failure: the app shows the message. */
    public static final int FAIL = 500;

    public final int status;
    public final String contentType;
    public final String body;
    /** The bytes sent: body in UTF-8, or a file's bytes (file). */
    public final byte[] bytes;

    public Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.bytes = body.getBytes(StandardCharsets.UTF_8);
    }

    private Reply(String contentType, byte[] bytes) {
        this.status = 200;
        this.contentType = contentType;
        this.body = "";
        this.bytes = bytes;
    }

    /** HTTP 200 with a file's bytes as the body. */
    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(contentType, bytes);
    }

    public static Reply json(int status, String json) {
        return new Reply(status, "application/json;charset=UTF-8", json);
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text);
    }

    /** HTTP 200 with a success envelope around result (any object Gson can write, or null). */
    public static Reply ok(Object result) {
        return envelope(true, OK, "操作成功！", result);
    }

    /** HTTP 200 with an error envelope: the app's observer gets onFail(code, message). */
    public static Reply fail(int code, String message) {
        return envelope(false, code, message, null);
    }

    public static Reply envelope(boolean success, int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", GSON.toJsonTree(result));
        o.addProperty("timestamp", System.currentTimeMillis());
        return json(200, GSON.toJson(o));
    }
}
