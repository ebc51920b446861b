/*
 * Generic response envelope whose public fields are filled from JSON and read through the getters.
 */
package com.dalvetro.common.http.retrofit.base;

/**
 * 接口返回的统一结构：{"success":true,"code":200,"message":"...","result":{...}}
 * code 200 (or success true) means the call worked and result holds the payload; any other code
 * is a backend error that BaseHttpObserver hands to onFail (5000 = token expired, 10011 = risk
 * check, 1001/1002/1003 = certification needed).
 */
public class BaseHttpResult<T> {

    public static final int CODE_SUCCESS = 200;

    public boolean success;
    public int code;
    public String message;
    public T result;

    /**
     * Reads only the success flag; callers that also need the code compare getCode with
     * CODE_SUCCESS, as JsonConverterFactory does.
     */
    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
