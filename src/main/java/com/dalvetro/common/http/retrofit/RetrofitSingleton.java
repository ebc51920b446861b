/*
 * Keeps one process-wide Retrofit.Builder that is configured with the shared OkHttp client, string
 * and JSON converters and RxJava2 call adapters. getInstance creates the holder lazily, and init
 * must run before getRetrofitBuilder returns anything other than null. Callers still add a base
 * URL before building.
 */
package com.dalvetro.common.http.retrofit;

import android.content.Context;

import com.dalvetro.common.http.okhttp.OkHttpSingleton;
import com.dalvetro.common.http.retrofit.converfactory.JsonConverterFactory;
import com.dalvetro.common.http.retrofit.converfactory.StringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 单例类--此类可创建retrofit
 */
public class RetrofitSingleton {

    /**
     * Created lazily by getInstance, which checks twice with a class lock so that concurrent first
     * calls share one instance.
     */
    public static RetrofitSingleton mRetrofitSingleton;
    public Retrofit.Builder retrofitBuilder;

    public static RetrofitSingleton getInstance() {
        if (null == mRetrofitSingleton) {
            synchronized (RetrofitSingleton.class) {
                if (null == mRetrofitSingleton) {
                    mRetrofitSingleton = new RetrofitSingleton();
                }
            }
        }
        return mRetrofitSingleton;
    }

    /**
     * Returns null until init has been called.
     */
    public Retrofit.Builder getRetrofitBuilder() {
        if (retrofitBuilder != null) {
            return retrofitBuilder;
        } else {
            return null;
        }
    }

    /**
     * 初始化此单例管理类
     *
     * @param ctx 上下文
     */
    public void init(Context ctx) {
        // Only the first call creates the builder; later calls keep it, and ctx is not used.
        if (retrofitBuilder == null) {
            retrofitBuilder = newBuilder();
        }
    }

    /**
     * 创建Retrofit的Buider
     *
     * @return Retrofit的Buider
     */
    public Retrofit.Builder newBuilder() {
        // Each call makes a fresh builder on the shared client. Retrofit tries converter factories
        // in the order they are added, so the string converter gets the first chance at each type
        // before the JSON one. No base URL is set here.
        return new Retrofit.Builder()
                .client(OkHttpSingleton.getInstance().getOkHttpClient())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

}
