/*
 * Encrypts the data field of outgoing bodies and decrypts the data field of replies, only for
 * requests tagged with a SecurityStep whose isEncrypted flag is set. intercept reads the tag,
 * rewrites the request with encryptRequest, lets the chain run, then rewrites the reply with
 * decryptResponse. UPBioJNIBridge works on hex while the wire carries Base64, so each direction
 * converts between the two.
 */
package app.interceptor;

import android.util.Base64;

import bio.identify.net.JsonBody;
import bio.identify.net.SecurityStep;
import bio.identify.util.HexUtils;
import bio.identify.util.Logger;
import bio.identify.util.StringUtils;

import com.unionpay.facepay.utils.UPBioJNIBridge;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 加解密拦截器，仅检查Interceptor Chain每一条链路上的tag，判断当前网络请求
 * 是否指定加解密，如指定，加密Request Body（这里指WorkFlow API结构体的"data"字段），
 * 并在收到Response时，解密Response Body。
 */
public class EncryptionInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 取加密标记
        boolean crypto = false;
        Request request = chain.request();
        if (request.tag() instanceof SecurityStep) {
            SecurityStep step = (SecurityStep) request.tag();
            crypto = step.isEncrypted();
        }
        // 加密请求
        if (crypto) {
            try {
                request = encryptRequest(request);
            } catch (IllegalStateException e) {
                throw new IOException(e);
            }
        }
        // 调用链
        Response response = chain.proceed(request);
        // 解密返回
        if (crypto) response = decryptResponse(response);
        return response;
    }

    /**
     * 解密Response结构体
     */
    private Response decryptResponse(Response response) {
        if (response != null) {
            ResponseBody resBody = response.body();
            if (resBody != null) {
                String decryptResBody = "";
                try {
                    // string() consumes the body, so a fresh body is attached below even when
                    // nothing was decrypted; if reading throws, the empty default is attached
                    // instead.
                    String rawResBody = resBody.string();
                    decryptResBody = rawResBody;
                    if (StringUtils.notNullOrEmpty(rawResBody)) {
                        Logger.debug("BioIdentify", "response body before decrypt:" + rawResBody);
                        JSONObject rawResJson = new JSONObject(rawResBody);
                        String rawData = rawResJson.optString("data");
                        Logger.debug("BioIdentify", "response data before decrypt:" + rawData);
                        if (StringUtils.notNullOrEmpty(rawData)) {
                            //Do decrypt response
                            byte[] bytes = Base64.decode(rawData, Base64.DEFAULT);
                            String rawDataHex = HexUtils.toHex(bytes);
                            String dataJsonString = UPBioJNIBridge.decryptResponse(rawDataHex);
                            Logger.debug("BioIdentify", "response body after decrypt");
                            if (StringUtils.notNullOrEmpty(dataJsonString)) {
                                JSONObject dataJson = new JSONObject(dataJsonString);
                                // For example, {"code":...,"data":"<Base64>"} becomes
                                // {"code":...,"data":{...}}, with data now a nested object rather
                                // than a string.
                                rawResJson.putOpt("data", dataJson);
                            } else {
                                // 解密失败时写入错误信息
                                rawResJson.putOpt("data", "decrypt response error");
                            }
                            decryptResBody = rawResJson.toString();
                        }
                    }
                } catch (Exception e) {
                    Logger.error("BioIdentify", "decryptResponse exception: " + e.toString());
                }
                // The rebuilt body is always labelled application/json, whatever its original
                // content type.
                response = response.newBuilder()
                        .body(ResponseBody.create(
                                MediaType.parse("application/json"), decryptResBody))
                        .build();
            }
        }
        return response;
    }

    /**
     * 加密Request结构体
     */
    private Request encryptRequest(Request request) {
        // A request without a JsonBody, or whose data field is not a JSON object, comes back
        // unchanged and is sent unencrypted.
        JSONObject bodyJson = extractBodyJson(request);
        Logger.debug("BioIdentify", "request body before encrypt");
        if (bodyJson != null) {
            JSONObject json = extractDataJson(request);
            if (json != null) {
                String jsonString = json.toString();

                Logger.debug("BioIdentify", "request data before encrypt");

                try {
                    String encryptJsonString = UPBioJNIBridge.encryptRequest(jsonString);
                    // Base64编码
                    encryptJsonString = Base64.encodeToString(HexUtils.fromHex(encryptJsonString), Base64.NO_WRAP);

                    Logger.debug("BioIdentify", "request data after encrypt:" + encryptJsonString);
                    bodyJson.putOpt("data", encryptJsonString);
                } catch (Exception e) {
                    throw new IllegalStateException("encryptRequest exception", e);
                }
                // post() replaces the old body, so the outgoing method is always POST.
                request =
                        request.newBuilder().post(JsonBody.fromString(bodyJson.toString())).build();
            }
        }
        return request;
    }

}
