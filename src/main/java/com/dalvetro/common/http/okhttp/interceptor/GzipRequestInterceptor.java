/*
 * Adjusts transport for two kinds of requests. Requests whose URL contains "/peach/" get a
 * gzip-compressed body and a matching Content-Encoding header. Requests to one fixed partner
 * gateway are executed by a separate OkHttpClient that uses mutual TLS, with a client key store
 * and a trust store loaded from the app's assets. All other requests pass down the chain
 * unchanged.
 */
package com.dalvetro.common.http.okhttp.interceptor;

import android.content.Context;
import android.content.res.AssetManager;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.okhttp.SSLContextDataBean;
import com.dalvetro.common.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor implements Interceptor {

    //保存在asset目录下的本地公钥私钥
    public static final String CLIENT_PRI_KEY = "client.bks";
    public static final String TRUSTSTORE_PUB_KEY = "truststore.bks";

    /**
     * Both stores are opened with this type, so the security provider must support it or
     * createSSLContext returns null.
     */
    public static final String KEYSTORE_TYPE = "BKS";
    public static final String CLIENT_BKS_PASSWORD = "<client-bks-password>";
    public static final String TRUSTSTORE_BKS_PASSWORD = "<truststore-bks-password>";

    /**
     * 创建SSLContext
     *
     * @return 含SSLContext与TrustManagerFactory的数据，失败时为null
     */
    public static SSLContextDataBean createSSLContext(Context context) {
        // Any failure, such as a missing asset, a wrong password or an unsupported store type, is
        // caught and becomes a null return, so callers must check for null.
        try {
            SSLContextDataBean sslContextDataBean = new SSLContextDataBean();
            KeyStore ks = KeyStore.getInstance(KEYSTORE_TYPE);
            KeyStore truststore = KeyStore.getInstance(KEYSTORE_TYPE);

            AssetManager am = context.getAssets();

            InputStream ksIn = am.open(CLIENT_PRI_KEY);
            InputStream tsIn = am.open(TRUSTSTORE_PUB_KEY);

            // The client store password is used both to open the store and to unlock its private
            // key at keyManagerFactory.init, so the store and its key must share it.
            ks.load(ksIn, CLIENT_BKS_PASSWORD.toCharArray());
            truststore.load(tsIn, TRUSTSTORE_BKS_PASSWORD.toCharArray());
            ksIn.close();
            tsIn.close();

            SSLContext sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(truststore);

            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance("X509");
            keyManagerFactory.init(ks, CLIENT_BKS_PASSWORD.toCharArray());

            // The key managers present the client certificate to the server, and the trust
            // managers accept only server chains anchored in the loaded trust store.
            sslContext.init(keyManagerFactory.getKeyManagers(),
                    trustManagerFactory.getTrustManagers(),
                    new SecureRandom());

            sslContextDataBean.sslContext = sslContext;
            sslContextDataBean.trustManagerFactory = trustManagerFactory;

            return sslContextDataBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String curRequestUrl = originalRequest.url().toString();
        // Compression applies only when the request has a body and no Content-Encoding yet, which
        // prevents compressing twice. These requests return here and never reach the gateway
        // branch.
        if ((curRequestUrl.contains("/peach/")) && (originalRequest.body() != null) && (originalRequest
                .header("Content-Encoding") == null)) {
            return chain.proceed(originalRequest.newBuilder().header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), gzip(originalRequest.body())).build());
        }

        // A new SSL context and client are built on every matching call. The request is executed
        // directly by that client, so it skips the remaining interceptors and the settings of the
        // client this chain belongs to.
        if (curRequestUrl.startsWith("https://gateway.partner.example")) {
            OkHttpClient okHttpClient;
            SSLContextDataBean sslContextDataBean = createSSLContext(RequestManager.getInstance().getConext());
            if (sslContextDataBean == null) {
                throw new IOException("SSLContext unavailable");
            }
            // Only the first trust manager is used, and the cast needs it to be an
            // X509TrustManager.
            okHttpClient = new OkHttpClient.Builder().sslSocketFactory(sslContextDataBean.sslContext.getSocketFactory(),
                    (X509TrustManager) sslContextDataBean.trustManagerFactory.getTrustManagers()[0])
                    .
                            hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            LogUtil.d("fuckY", "hostname: " + hostname);
                            // Hostname checking is delegated unchanged to the platform default
                            // verifier; the wrapper only logs the host.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    }).build();

            return okHttpClient.newCall(originalRequest).execute();
        }

        return chain.proceed(originalRequest);
    }

    private RequestBody gzip(final RequestBody requestBody) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() {
                // Returning -1 marks the length as unknown, because the compressed size is known
                // only after writing; OkHttp then sends the body chunked.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(bufferedSink));
                requestBody.writeTo(gzipSink);
                // Closing the gzip sink writes the gzip trailer; without it the server would
                // receive a truncated stream.
                gzipSink.close();
            }
        };
    }

}
