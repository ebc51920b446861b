/*
 * Stamps each JSON request with a transaction time and sequence number, optionally adds the
 * session token header, and checks the signature on the reply. A reply whose sign field fails the
 * check has its body replaced with a tamper error. Every outcome comes back as a response, and a
 * failure before sending yields a synthetic HTTP 200 error body.
 */
package app.interceptor;

import bio.identify.client.KeyExchangeResponse;

import bio.identify.codes.BioConstants;
import bio.identify.net.ApiResponse;
import bio.identify.net.JsonBody;
import bio.identify.net.SecurityStep;
import bio.identify.net.SessionManager;
import bio.identify.util.DigestUtils;
import bio.identify.util.GsonUtils;
import bio.identify.util.Logger;
import bio.identify.util.RandomUtils;
import bio.identify.util.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 交易流水号和密钥拦截器，在Request Body的data中加入流水号，
 * 如TAG指定签名，则在Header加入token，并校验返回数据的签名。
 */
public class TransTokenInterceptor extends BaseInterceptor {

    public SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyyMMddHHmmss");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = null;
        String errorMessage = "";
        Request request = chain.request();
        JSONObject dataJson = extractDataJson(request);

        // Both values are computed once, so the request and the signature check below use the same
        // text: 14 timestamp digits and 6 sequence digits.
        String transDtTm = dateFormat.format(new Date(System.currentTimeMillis()));
        String transSeq = RandomUtils.randomDigits(6);

        JSONObject js = null;
        try {

            // WorkFlow的Data里面拼付流水号和版本号
            if (dataJson != null) {
                dataJson.putOpt("transDtTm", transDtTm);
                dataJson.putOpt("transSeq", transSeq);
                dataJson.putOpt("version", "2.0");
            }

            JSONObject bodyJson = extractBodyJson(request);
            // data is written back as a nested object; if dataJson is null, putOpt skips the write
            // and the field stays as it was.
            bodyJson.putOpt("data", dataJson);
            Request.Builder requestBuilder = request
                    .newBuilder().post(JsonBody.fromBytes(
                            bodyJson.toString().getBytes()));

            if (request.tag() instanceof SecurityStep) {
                SecurityStep step = (SecurityStep) request.tag();
                if (step.isSigned()) {
                    // 在Header加入token参数
                    KeyExchangeResponse session = SessionManager.getInstance().getSession();
                    if (session != null) {
                        // The header is added only when the tag asks for signing and a session
                        // exists.
                        requestBuilder.header("token", session.getToken());
                    }
                }
            }

            Request newRequest = requestBuilder.build();
            response = chain.proceed(newRequest);

            String resText = response.body().string();
            js = new JSONObject(resText);
            String sign = js.optString("sign");
            // 没有sign字段或验签通过，不修改返回数据。
            // 验签规则：流水号(yyyyMMddHHmmss + 6位随机数) + 第一层的编码code字段
            if (StringUtils.notNullOrEmpty(sign)
                    && !DigestUtils.verifySha256(transDtTm + transSeq + js.optString("code"), sign)) {
                // On a mismatch the whole reply body is discarded, not just its data field.
                js = new JSONObject();
                js.putOpt("code", BioConstants.ErrorCode.TAMPERRED.code);
                js.putOpt("msg", BioConstants.ErrorCode.TAMPERRED.message);
            }

        } catch (Exception e) {
            errorMessage = e.toString();
            Logger.warn("BioIdentify", "TransTokenInterceptor exception：" + e.toString());
        }
        if (null == response) {
            Logger.warn("BioIdentify", "TransTokenInterceptor response：null");
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("")
                    .body(ResponseBody.create(
                            MediaType.parse("application/json"),
                            GsonUtils.toJson(new ApiResponse("999", errorMessage))))
                    .build();
        } else {
            // string() consumed the body above, so a new one is always attached; a null js gives
            // an empty body.
            return response.newBuilder()
                    .body(ResponseBody.create(
                            MediaType.parse("application/json"),
                            null != js ? js.toString() : ""
                    ))
                    .build();
        }
    }
}
