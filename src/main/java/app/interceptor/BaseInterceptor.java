/*
 * Helpers for interceptors that rewrite JSON request bodies: extractBodyJson returns the top-level
 * object of a JsonBody request, and extractDataJson parses that object's data field as a JSON
 * object of its own.
 */
package app.interceptor;

import android.text.TextUtils;

import bio.identify.net.JsonBody;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInterceptor implements Interceptor {



    /**
     * A null request, or a body of any type other than JsonBody, gives null.
     */
    public JSONObject extractBodyJson(Request request) {
        JSONObject bodyJson = null;
        if (null != request && request.body() instanceof JsonBody) {
            JsonBody body = (JsonBody) request.body();
            bodyJson = body.getJson();
        }
        return bodyJson;
    }

    public JSONObject extractDataJson(Request request) {
        JSONObject bodyJson = extractBodyJson(request);
        if (bodyJson != null) {
            // 拆出data字段的内容
            String data = bodyJson.optString("data");
            // A missing, empty or unparsable data field also yields null.
            if (!TextUtils.isEmpty(data)) {
                try {
                    return new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
