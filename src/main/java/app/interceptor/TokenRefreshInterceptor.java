/*
 * Ensures a usable session exists before a request goes out and recovers once from a 403 reply.
 * intercept calls fetchToken when the session is missing or near expiry and again after a 403;
 * fetchToken blocks the calling thread until an asynchronous key exchange ends. That exchange runs
 * on a client from buildClient that keeps this interceptor, so its requests re-enter here and are
 * passed straight through.
 */
package app.interceptor;

import bio.identify.client.KeyExchangeResponse;

import bio.identify.client.BioHttpClient;
import bio.identify.codes.BioConstants;
import bio.identify.net.ApiResponse;
import bio.identify.net.ResultCallback;
import bio.identify.net.SecurityStep;
import bio.identify.net.SessionManager;
import bio.identify.util.GsonUtils;
import bio.identify.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenRefreshInterceptor implements Interceptor {

    public OkHttpClient client;

    /**
     * 判断是否为密钥获取请求（按URL识别），这类请求不需要TOKEN校验。
     */
    private boolean isTokenRequest(Request request) {
        return BioConstants.ApiUrls.GET_KEY_URL.equals(request.url().toString());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 检查token是否过期
        KeyExchangeResponse session = SessionManager.getInstance().getSession();

        // 密钥请求不需要TOKEN检测和刷新
        if (isTokenRequest(chain.request())) {
            return chain.proceed(chain.request());
        }


        if (session != null && session.isValid()) {
            // TOKEN未过期
        } else {
            // Token过期，刷新Token
            Logger.warn("BioIdentify", "秘钥为空或本地过期触发：" + session);
            Response keyExchange[] = fetchToken(chain.request().url().toString());
            // A non-null element is a prepared error response from a failed exchange, and it is
            // returned instead of sending the request.
            if (keyExchange[0] != null) {
                return keyExchange[0];
            }
        }

        Response response = chain.proceed(chain.request());


        if (response.code() == 403) {
            Logger.warn("BioIdentify", "http 403");
            // The 403 response is closed before retrying so its body and connection are released.
            response.close();
            Response keyExchange[] = fetchToken(chain.request().url().toString());
            if (keyExchange[0] != null) {
                return keyExchange[0];
            } else {//重试一次
                // After a successful exchange the request is sent once more, and whatever that
                // returns, even another 403, goes back to the caller.
                return chain.proceed(chain.request());
            }
        }
        return response;
    }


    /**
     * synchronized lets only one thread run an exchange at a time on this interceptor, and pending
     * key-exchange calls are cancelled first. The one-element array stays empty on success; on
     * error it holds a synthetic HTTP 200 response whose body is ApiResponse(code, msg).
     */
    private synchronized Response[] fetchToken(final String url) {
        BioHttpClient.getInstance().cancelCalls(SecurityStep.KeyExchangeStep.KEY_EXCHANGE);
        final Response[] results = new Response[1];
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean done = new AtomicBoolean(false);
        BioHttpClient.getInstance().keyExchangeWith(buildClient(), new ResultCallback<KeyExchangeResponse>(KeyExchangeResponse.class) {
            @Override
            public void onSuccess(Call call, KeyExchangeResponse response) {
                synchronized (done) {
                    Logger.debug("BioIdentify", "intercept token exchange success");
                    latch.countDown();
                    done.set(true);
                }
            }

            @Override
            public void onError(Call call, String code, String msg) {
                synchronized (done) {
                    Logger.debug("BioIdentify", "intercept token exchange fail:" + msg);
                    results[0] = new Response.Builder()
                            .request(call.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("")
                            .body(ResponseBody.create(
                                    MediaType.parse("application/json"),
                                    GsonUtils.toJson(new ApiResponse(code, msg))))
                            .build();
                    latch.countDown();
                    done.set(true);
                }
            }
        }, true);

        // 等待密钥交换完成
        if (!done.get()) {
            Logger.debug("BioIdentify", "wait to key exchange finished");
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    private OkHttpClient buildClient() {
        if (client == null) {
            List<Interceptor> localInterceptors = new ArrayList<>(BioHttpClient.getInstance().getClient().interceptors());
            Iterator<Interceptor> iterator = localInterceptors.iterator();
            // Removes every interceptor listed before this one and stops on reaching it, keeping
            // it; for example, [A, B, this, C] becomes [this, C].
            while (iterator.hasNext() && iterator.next() != this)
                iterator.remove();
            OkHttpClient.Builder builder = BioHttpClient.getInstance().getClient().newBuilder();
            // newBuilder carries over the main client's application interceptors, so they are
            // cleared before the trimmed list is added back.
            builder.interceptors().clear();
            for (Interceptor i : localInterceptors)
                builder.addInterceptor(i);

            client = builder.build();
        }
        return client;
    }
}
