/*
 * A Retrofit converter that reads the whole response body as UTF-8 text and parses it with
 * JsonUtil into the Type given at construction.
 */
package com.dalvetro.common.http.retrofit.converfactory;

import com.dalvetro.common.utils.JsonUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Type type;

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The entire body is buffered into memory, and the source is closed before parsing, so a
        // parse failure does not leave it open.
        BufferedSource source = Okio.buffer(value.source());
        String result = source.readUtf8();
        source.close();
        return JsonUtil.parseObject(result, type);
    }
}
