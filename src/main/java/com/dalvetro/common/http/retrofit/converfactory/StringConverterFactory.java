/*
 * Factory that claims only response types equal to String.class and hands back
 * StringConverter.INSTANCE for them.
 */
package com.dalvetro.common.http.retrofit.converfactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands calls declared as returning a plain String (the upload calls) the raw response text.
 * Every other type returns null, so Retrofit goes on to the next factory (JsonConverterFactory).
 */
public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The check is identity on the exact class, so a parameterised type such as
        // BaseHttpResult<String> does not match and is left to a later factory.
        if (type == String.class) {
            return StringConverter.INSTANCE;
        }
        return null;
    }
}
