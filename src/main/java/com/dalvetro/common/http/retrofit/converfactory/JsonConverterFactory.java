/*
 * Plugs into Retrofit as a converter factory for both directions: requestBodyConverter serialises
 * any @Body value, and responseBodyConverter returns a ResultConverter for every response type,
 * flagged when the raw type is BaseHttpResult so that error envelopes can be recovered.
 */
package com.dalvetro.common.http.retrofit.converfactory;

import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.JsonUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON (fastjson, through JsonUtil) for @Body parameters and for responses.
 * A backend error comes back as {"success":false,"code":5000,"message":"...","result":...} where
 * result often does not fit the declared payload type (an empty string, a message, null). Such a
 * body still becomes a BaseHttpResult carrying the backend's code and message with a null result,
 * so BaseHttpObserver.onNext routes the code (token expiry to login, risk check, certification)
 * instead of the call failing as a network error. A body that is no JSON envelope at all throws
 * an IOException, which reaches the observer's onError.
 */
public class JsonConverterFactory extends Converter.Factory {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // getRawType strips type arguments, so BaseHttpResult<List<String>> and any other
        // BaseHttpResult parameterisation set isResult; every other type, such as a bare list,
        // takes the strict path that throws when parsing gives null.
        return new ResultConverter<>(type, getRawType(type) == BaseHttpResult.class);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Every @Body value is sent as JSON with the UTF-8 JSON content type, whatever its
                // declared type.
                return RequestBody.create(MEDIA_TYPE, JsonUtil.toJson(value));
            }
        };
    }

    public static class ResultConverter<T> implements Converter<ResponseBody, T> {

        public final Type type;
        public final boolean isResult;

        public ResultConverter(Type type, boolean isResult) {
            this.type = type;
            this.isResult = isResult;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            MediaType contentType = value.contentType();
            // A ResponseBody can be read only once, so the text is kept and rewrapped with the
            // same content type for the typed parse, which leaves it available for the envelope
            // fallback below.
            String text = value.string();
            T parsed = new JsonResponseBodyConverter<T>(type).convert(ResponseBody.create(contentType, text));
            if (parsed != null) {
                return parsed;
            }
            if (isResult) {
                BaseHttpResult<?> envelope = JsonUtil.parseObject(text, BaseHttpResult.class);
                // Only a real error envelope qualifies: success false and a code other than 200.
                // For example {"success":false,"code":5000,...} returns an envelope with code 5000
                // and a null result, while a body with success true but an unreadable result falls
                // through to the exception.
                if (envelope != null && !envelope.isSuccess() && envelope.getCode() != BaseHttpResult.CODE_SUCCESS) {
                    envelope.result = null;
                    // The cast is unchecked but holds at runtime, since isResult means T's raw
                    // type is BaseHttpResult.
                    return (T) envelope;
                }
            }
            throw new IOException("unexpected response for " + type + ": " + text);
        }
    }
}
