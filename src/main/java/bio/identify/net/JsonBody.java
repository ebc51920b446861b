/*
 * A request body holding raw UTF-8 JSON bytes that are written unchanged. Because the bytes are
 * kept, the length is known in advance and the body can be read again after it was built.
 */
package bio.identify.net;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 请求体。Keeps its bytes so the interceptors can read the JSON back (getJson) and
 * rebuild the body.
 */
public class JsonBody extends RequestBody {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final byte[] bytes;

    /**
     * The array is stored as given, not copied, so a caller that changes it afterwards changes
     * what is sent.
     */
    public JsonBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public static JsonBody fromBytes(byte[] bytes) {
        return new JsonBody(bytes);
    }

    public static JsonBody fromString(String json) {
        return new JsonBody(json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 解析出的新 JSONObject（修改它不影响本请求体）；不是 JSON 对象时为 null
     */
    public JSONObject getJson() {
        try {
            // Each call decodes the whole array again. Bytes that are not valid UTF-8 become
            // replacement characters instead of raising an error.
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        // This is a byte count, not a character count: two Chinese characters count as six bytes
        // in UTF-8.
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes);
    }
}
