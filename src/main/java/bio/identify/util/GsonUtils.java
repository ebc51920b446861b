/*
 * Shares one Gson instance for all JSON conversion; Gson is thread-safe, and fromJson returns null
 * for empty input.
 */
package bio.identify.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
