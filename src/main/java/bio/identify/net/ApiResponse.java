/*
 * Holds the code and msg of a reply. Only the exact string CODE_SUCCESS counts as success, which
 * is how ResultCallback compares it.
 */
package bio.identify.net;

import com.google.gson.annotations.SerializedName;

/**
 * WorkFlow API 返回结构体：{"code":"00","msg":"...","data":{...},"sign":"..."}。
 * The interceptors build one with code and msg only to report a local failure.
 */
public class ApiResponse {

    public static final String CODE_SUCCESS = "00";

    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    public ApiResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
