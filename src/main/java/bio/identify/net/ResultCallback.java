/*
 * Turns each OkHttp outcome into a call of onSuccess or onError. Transport failures and non-2xx
 * replies map to network error codes, and parse problems map to an internal error. A parsed body
 * passes on its own code and msg. The body is closed by try-with-resources, and the final callback
 * runs after that block on the OkHttp callback thread.
 */
package bio.identify.net;

import bio.identify.codes.BioConstants;
import bio.identify.util.GsonUtils;
import bio.identify.util.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp 回调：把 {"code","msg","data"} 结构的返回转为 onSuccess(data 解析为 clazz) 或
 * onError(code, msg)。Transport failures report BioConstants.ErrorCode NETWORK_TIME_OUT or
 * NETWORK_ERROR, an unreadable body INTERNAL_ERROR.
 */
public abstract class ResultCallback<T> implements Callback {

    /**
     * The class that Gson parses the data object into.
     */
    public final Class<T> clazz;

    public ResultCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(Call call, T response);

    public abstract void onError(Call call, String code, String msg);

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.warn("BioIdentify", "request failed: " + e);
        // A connect or read timeout arrives as SocketTimeoutException. Every other IOException
        // counts as a plain network error.
        BioConstants.ErrorCode error = e instanceof SocketTimeoutException
                ? BioConstants.ErrorCode.NETWORK_TIME_OUT : BioConstants.ErrorCode.NETWORK_ERROR;
        onError(call, error.code, error.message);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String code;
        String msg;
        T data = null;
        try (ResponseBody body = response.body()) {
            // A non-2xx status skips body parsing. For example, a 502 reports NETWORK_ERROR's
            // message followed by ": HTTP 502".
            if (!response.isSuccessful() || body == null) {
                onError(call, BioConstants.ErrorCode.NETWORK_ERROR.code,
                        BioConstants.ErrorCode.NETWORK_ERROR.message + ": HTTP " + response.code());
                return;
            }
            // A body that is not a JSON object makes getAsJsonObject throw. The catch below
            // reports that as INTERNAL_ERROR.
            JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
            // A missing or JSON-null code becomes the empty string. That never equals "00", so the
            // reply goes to onError.
            code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsString() : "";
            msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
            if (ApiResponse.CODE_SUCCESS.equals(code)) {
                JsonElement dataJson = json.get("data");
                // When data is absent or not an object, "{}" is parsed instead, so onSuccess
                // receives a T with default fields rather than null.
                data = GsonUtils.fromJson(dataJson != null && dataJson.isJsonObject() ? dataJson.toString() : "{}", clazz);
            }
        } catch (Exception e) {
            Logger.warn("BioIdentify", "response parse failed: " + e);
            onError(call, BioConstants.ErrorCode.INTERNAL_ERROR.code, BioConstants.ErrorCode.INTERNAL_ERROR.message);
            return;
        }
        // The callbacks run outside the try, so an exception thrown by onSuccess or onError is not
        // mistaken for a parse failure.
        if (ApiResponse.CODE_SUCCESS.equals(code)) {
            onSuccess(call, data);
        } else {
            onError(call, code, msg);
        }
    }
}
