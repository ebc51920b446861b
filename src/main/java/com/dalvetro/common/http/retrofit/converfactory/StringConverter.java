/*
 * A Retrofit converter that returns the raw body as a String; it keeps no state, so the single
 * INSTANCE can be shared across calls.
 */
package com.dalvetro.common.http.retrofit.converfactory;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringConverter implements Converter<ResponseBody, String> {

    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
