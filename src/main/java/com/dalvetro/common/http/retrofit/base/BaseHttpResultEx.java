/*
 * Plain envelope with public fields only; nothing here checks error_code, so callers test it
 * themselves.
 */
package com.dalvetro.common.http.retrofit.base;

/**
 * Envelope of the third-party news API (CommonApiService.GetToutiao):
 * {"reason":"...","result":{...},"error_code":0}, error_code 0 meaning success.
 */
public class BaseHttpResultEx<T> {

    public String reason;
    public T result;
    public int error_code;
}
