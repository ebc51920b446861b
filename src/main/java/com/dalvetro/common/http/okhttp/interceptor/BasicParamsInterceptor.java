/*
 * Adds client headers to every outgoing OkHttp request before passing it down the chain. It
 * supplies a JSON Content-Type when none is set, strips the Disable-HnSetting and
 * Gateway-Encryption marker headers, and adds an access token and device and version headers.
 * Private helpers work on the same Request.Builder and Headers.Builder pair. They can move POST
 * query parameters into a form body, AES-encrypt a marked body and send the AES key RSA-encrypted
 * in a header, and build trace ids and a pipe-separated client string.
 */
package com.dalvetro.common.http.okhttp.interceptor;

import android.content.Context;

import app.util2.AppUtils;

import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.MD5Util;
import com.dalvetro.common.utils.PackageUtil;
import com.dalvetro.common.utils.RSAUtil;
import com.dalvetro.common.utils.SecurityUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UUIDUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class BasicParamsInterceptor implements Interceptor {

    /**
     * 将POST请求URL中的参数转为表单参数
     *
     * @param request
     * @param builder
     * @return
     */
    private Request paramsTransform(Request request, Request.Builder builder) {
        // Only POST requests are rewritten; other methods get the original request back. POST
        // always returns builder.build(), so earlier edits on builder apply even when the query is
        // empty.
        String method = request.method();
        if (StringUtil.equal(method, "POST")) {
            HttpUrl url = request.url();
            // 获取原有请求中的参数容器Map
            Map<String, String> tmpParams = getOriginUrlParams(url);
            if (tmpParams.size() > 0) {
                //消除原有信息
                HttpUrl baseUrl = clearAllParams(url, url.newBuilder());
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (String key : tmpParams.keySet()) {
                    formBuilder.add(key, tmpParams.get(key));
                }

                builder.url(baseUrl).post(formBuilder.build());
            }
            return builder.build();
        } else {
            return request;
        }
    }

    /**
     * AES加密Post表单的参数
     *
     * @param aesKey
     * @param request
     * @param builder
     */
    private void encryptParams(String aesKey, Request request, final Request.Builder builder, Headers.Builder headersBuilder) {
        // The Param-Encryption marker is removed only from headersBuilder, so the caller must put
        // that builder's headers on the request for the removal to take effect.
        if (request.header("Param-Encryption") != null) {
            //需要加密
            headersBuilder.removeAll("Param-Encryption"); //清除加密的标记
            // If the body cannot be read, bodyParams stays empty and the body is left as is, but
            // the key header below is still added.
            String bodyParams = "";
            try {
                bodyParams = getBodyParams(request);
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            if (!StringUtil.isEmpty(bodyParams)) {
                LogUtil.d("BasicParamsInterceptor", "encryptParams-bodyParams = " + bodyParams);

                String aesBase64Result = "";
                try {
                    aesBase64Result = SecurityUtil.Base64.toBase64(SecurityUtil.AES.aesEncrypt(aesKey, bodyParams), 10);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                // Any encryption failure leaves the result empty, so the plaintext body is kept
                // rather than an empty body being sent.
                if (!StringUtil.isEmpty(aesBase64Result)) {
                    HttpUrl url = request.url();
                    // The body becomes the Base64 text as text/plain at the same URL, and the
                    // method is forced to POST.
                    RequestBody body = RequestBody.create(MediaType.parse("text/plain"), aesBase64Result);
                    builder.url(url).post(body);
                }
            }
            // The RSA-wrapped key header is added whenever the marker was present, even if the
            // body was empty or could not be encrypted.
            addAesEncryptByPublicKeyToHeader(aesKey, headersBuilder);
        }
    }

    /**
     * RSA加密AesKey,通过将AesKey通过RSA加密后，加入到Header中
     *
     * @param aesKey        AsKey
     * @param headerBuilder HeaderBuilder
     */
    private void addAesEncryptByPublicKeyToHeader(String aesKey, Headers.Builder headerBuilder) {

        // 公钥
        String publicKey = AppUtils.getFormerlyKey(RequestManager.getInstance().getConext());
        String result = "";
        try {
            result = RSAUtil.HttpEncryptByPublicKey(publicKey, aesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An RSA failure leaves result empty, so the header is skipped rather than sent with an
        // empty value.
        if (!StringUtil.isEmpty(result)) {
            addHeader(headerBuilder, "x-encrypted-key", result);
        }
    }


    /**
     * 获取原有的service请求参数，在进行公共参数加密
     *
     * @param request
     * @return
     * @throws IOException
     */
    private String getBodyParams(Request request) throws IOException {

        // The body is dereferenced without a null check, so callers must pass a request that has a
        // body.
        RequestBody requestBody = request.body();
        Buffer requestBuffer = new Buffer();
        requestBody.writeTo(requestBuffer);
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            // The charset comes from the body's content type, falling back to UTF-8 when that type
            // names none.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        return requestBuffer.readString(charset);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        originalRequest.url().toString();

        // Headers are edited on a copy that is installed only at the end of the try block. If
        // anything there throws, the request proceeds with its original headers: marker headers
        // still present and no default Content-Type.
        Headers.Builder headerBuilder = originalRequest.headers().newBuilder();
        if (originalRequest.header("Content-Type") == null) {
            addHeader(headerBuilder, "Content-Type", "application/json; charset=UTF-8");
        }

        if (originalRequest.header("Disable-HnSetting") != null) {
            headerBuilder.removeAll("Disable-HnSetting");
        }
        if (originalRequest.header("Gateway-Encryption") != null) {
            headerBuilder.removeAll("Gateway-Encryption");
        }

        try {
            String deviceId = UUIDUtil.getDeviceId(BaseApplication.getInstance());
            String currVersion = PackageUtil.getVersionName(BaseApplication.getInstance());
            String token = RequestManager.getInstance().getRequestImpl().getHnUserTicket();

            // addHeader appends rather than replaces, so a header the caller already set is sent
            // twice; a null token is sent as an empty value.
            addHeader(headerBuilder, "X-Access-Token", token);
            addHeader(headerBuilder, "deviceSys", "Android");
            addHeader(headerBuilder, "deviceId", deviceId);
            addHeader(headerBuilder, "deviceSysVersion", DeviceUtil.getBuildModel());
            addHeader(headerBuilder, "deviceName", DeviceUtil.getBuildBrand());
            addHeader(headerBuilder, "versionCode", currVersion);
            requestBuilder.headers(headerBuilder.build());
            originalRequest = requestBuilder.build();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        Response response = chain.proceed(originalRequest);

        return response;
    }

    private HttpUrl clearAllParams(HttpUrl url, HttpUrl.Builder builder) {
        // The builder was made from the same url, so only the query is dropped and scheme, host,
        // path and fragment stay intact.
        for (String name : url.queryParameterNames()) {
            builder.removeAllQueryParameters(name);
        }
        return builder.build();
    }

    private Map<String, String> getOriginUrlParams(HttpUrl url) {
        TreeMap<String, String> map = new TreeMap<>();
        for (String key : url.queryParameterNames()) {
            // queryParameter returns the first value for a name, and null for a name with no value
            // such as ?flag.
            String value = url.queryParameter(key);
            map.put(key, value);
        }
        return map;
    }

    private void addHeader(Headers.Builder builder, String key, String value) {
        // Null is turned into an empty string because Headers.Builder does not accept null values.
        builder.add(key, value == null ? "" : value);
    }

    /**
     * 创建 traceid
     * 创建规则：traceId 值 = MD5（uuid+创建traceid时的时间戳）的第[8,24]位
     * 即从第8位开始，到第24位结束之间的数字
     *
     * @return 返回traceId
     */
    private String createTraceId() {
        String uuId = UUID.randomUUID().toString();
        String timeStamp = StringUtil.getString(System.currentTimeMillis());
        String md5Str = MD5Util.getStringMD5(uuId + timeStamp);
        // This keeps 16 characters, indexes 8 through 23; the MD5 string must be at least 24
        // characters long or substring throws.
        return md5Str.substring(8, 24);
    }

    private String createUAStr(Context currContext) {
        // The result has the form Android|<release>|<channel or unknown>|<version name or
        // empty>|<model>|<network type>.
        StringBuilder stb = new StringBuilder();
        stb.append("Android|");
        stb.append(DeviceUtil.getBuildVersionRelease() + "|");
        String cn = RequestManager.getInstance().getRequestImpl().getAppChannel();
        if (cn != null) {
            stb.append(cn + "|");
        } else {
            stb.append("unknown|");
        }
        String appCurrVersionName = PackageUtil.getVersionName(currContext);
        if (appCurrVersionName != null) {
            stb.append(appCurrVersionName + "|");
        } else {
            stb.append("|");
        }
        stb.append(DeviceUtil.getBuildModel() + "|");
        stb.append(DeviceUtil.getCurNetworkType(currContext));
        return stb.toString();
    }

}
