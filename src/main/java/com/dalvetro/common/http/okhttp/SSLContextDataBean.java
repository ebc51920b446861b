/*
 * Plain holder that lets one method return an SSLContext and a TrustManagerFactory together; it
 * has no behaviour and checks neither field.
 */
package com.dalvetro.common.http.okhttp;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSLContext built by GzipRequestInterceptor.createSSLContext, with the TrustManagerFactory whose
 * first trust manager goes to OkHttp together with the socket factory.
 */
public class SSLContextDataBean {

    public SSLContext sslContext;
    public TrustManagerFactory trustManagerFactory;
}
