/*
 * Builds one shared OkHttpClient lazily and hands it out through a process-wide singleton; the
 * client gets 30-second connect, read and write timeouts, the three interceptors in the order they
 * are added, and a disk cache only if RequestManager already had a context when the client was
 * built.
 */
package com.dalvetro.common.http.okhttp;

import android.content.Context;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.okhttp.interceptor.BasicParamsInterceptor;
import com.dalvetro.common.http.okhttp.interceptor.GzipRequestInterceptor;
import com.dalvetro.common.http.okhttp.interceptor.OfflineCacheInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 单例类--持有全局共享的OkHttpClient
 * Every request gets the common headers (BasicParamsInterceptor), gzip for the gateway paths
 * (GzipRequestInterceptor) and the offline cache policy (OfflineCacheInterceptor), whose cache
 * lives in the app's cache folder once RequestManager has a context.
 */
public class OkHttpSingleton {

    public static final long TIMEOUT_SECONDS = 30;
    public static final long CACHE_SIZE = 10 * 1024 * 1024;

    public static OkHttpSingleton mOkHttpSingleton;
    public OkHttpClient okHttpClient;

    public static OkHttpSingleton getInstance() {
        if (null == mOkHttpSingleton) {
            synchronized (OkHttpSingleton.class) {
                if (null == mOkHttpSingleton) {
                    mOkHttpSingleton = new OkHttpSingleton();
                }
            }
        }
        return mOkHttpSingleton;
    }

    /**
     * The client is built once under this lock and then reused, so calling this before
     * RequestManager has a context leaves the client without a cache for the rest of the process.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new BasicParamsInterceptor())
                    .addInterceptor(new GzipRequestInterceptor())
                    .addInterceptor(new OfflineCacheInterceptor());
            Context context = RequestManager.getInstance().getConext();
            if (context != null) {
                // CACHE_SIZE is 10 × 1024 × 1024 = 10,485,760 bytes, kept in the "http" subfolder
                // of the app's cache directory.
                builder.cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE));
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
