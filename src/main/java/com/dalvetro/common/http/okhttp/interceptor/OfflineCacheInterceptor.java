package com.dalvetro.common.http.okhttp.interceptor;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.NetStatusUtil;
import com.dalvetro.common.utils.StringUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        boolean isNetworkConnected = NetStatusUtil.isNetworkConnected(RequestManager.getInstance().getConext());
        Request request = chain.request();
        // FORCE_CACHE never touches the network; if nothing usable is cached, OkHttp answers with
        // a 504 response instead of failing.
        if (!isNetworkConnected) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response response = chain.proceed(request);
        if (isNetworkConnected) {
            //有网络时，沿用请求的缓存策略，未设置时默认缓存60秒
            String strRequestCacheControl = request.cacheControl().toString();
            // The response copies the request's cache policy; a request with no policy gets a
            // 60-second public max-age.
            if (StringUtil.isEmpty(strRequestCacheControl)) {
                strRequestCacheControl = "public, max-age= 60";
            }

            response = response
                    .newBuilder()
                    .header("Cache-Control", strRequestCacheControl)
            /*
             * let the header cache-control's max-age effective,must remove
             * pragma header.
             */
                    .removeHeader("Pragma")
                    .build();
        } else {
            //无网络时，只使用缓存
            int maxStale = 60 * 60 * 24 * 28;//4周,单位秒
            // Offline responses are marked usable while up to 60*60*24*28 = 2,419,200 seconds
            // stale.
            response = response
                    .newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }

        return response;
    }

}
