/*
 * Sends JSON POST requests through a shared OkHttp client and runs the key exchange with the
 * server. Each request carries a SecurityStep as its tag and is queued with enqueue, so its
 * ResultCallback gets the outcome asynchronously. A successful key exchange is stored in
 * SessionManager before the caller's callback sees it. A failed one is either passed on, or
 * followed by one more attempt that only reports EXCEED_EXCHANGE_TIMES. cancelCalls uses the tags
 * to cancel the calls of one step type.
 */
package bio.identify.client;

import app.interceptor.EncryptionInterceptor;
import app.interceptor.TokenRefreshInterceptor;
import app.interceptor.TransTokenInterceptor;
import bio.identify.client.KeyExchangeRequest;
import bio.identify.client.KeyExchangeResponse;
import bio.identify.codes.BioConstants;
import bio.identify.net.JsonBody;
import bio.identify.net.ResultCallback;
import bio.identify.net.SecurityStep;
import bio.identify.net.SessionManager;
import bio.identify.util.GsonUtils;
import bio.identify.util.Logger;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BioHttpClient {

    /**
     * Seeded with the current time; nextInt() gives the sequence number tagged on each
     * key-exchange request, so that number can be any int, negatives included.
     */
    public Random random = new Random(System.currentTimeMillis());

    // 一个应用中采用单例模式
    public static BioHttpClient instance;
    public OkHttpClient client;

    public BioHttpClient() {
        this.client = buildClient();
    }

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each building a client.
     */
    public static BioHttpClient getInstance() {
        if (instance == null) {
            synchronized (BioHttpClient.class) {
                if (instance == null) {
                    instance = new BioHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Connect, read and write timeouts are each 30 seconds. OkHttp runs application interceptors
     * in the order they were added, so a request passes the token-refresh interceptor first and
     * the encryption interceptor last before it reaches the network.
     */
    private OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new TokenRefreshInterceptor())
                    .addInterceptor(new TransTokenInterceptor())
                    .addInterceptor(new EncryptionInterceptor())
                .build();
    }

    /**
     * Serializes params to JSON with GsonUtils and sends the bytes in the platform default
     * charset, because String.getBytes() is given no charset here.
     */
    public <T, R> void postRequest(String url, T params, final ResultCallback<R> callback, final SecurityStep step) {
        postBytes(url, GsonUtils.toJson(params).getBytes(), callback, step);
    }

    /**
     * Only the key exchange uses this, so that keyExchangeWith can send on a client other than the
     * shared one; unlike postBytes it also logs the JSON body.
     */
    private <P, R> void postRequestWithClient(final OkHttpClient client, String url, P params, final ResultCallback<R> callback,
                                              final SecurityStep step) {
        Logger.debug("BioIdentify", "url: " + url);

        String content = GsonUtils.toJson(params);

        Logger.debug("BioIdentify", "post request body:" + content);

        Request request = new Request.Builder().url(url).post(JsonBody.fromBytes(content.getBytes())).tag(step).build();
        client.newCall(request).enqueue(callback);
    }

    public void postBytes(String url, byte[] bytes, final ResultCallback callback, final SecurityStep step) {
        Logger.debug("BioIdentify", "url: " + url);
        Request request = new Request.Builder().url(url).post(JsonBody.fromBytes(bytes)).tag(step).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Makes one attempt on the given client and passes true, so any error goes straight to the
     * callback with no further attempt.
     */
    public void keyExchangeWith(OkHttpClient client, ResultCallback<KeyExchangeResponse> callback, boolean reportErrors) {
        keyExchangeAttempt(client, 1, callback, null, true);
    }

    public void keyExchange(ResultCallback<KeyExchangeResponse> callback) {
        keyExchangeAttempt(null, 1, callback, null, false);
    }

    /**
     * num is the attempt number, starting at 1, and call is the previous attempt's failed call,
     * which is null at first. Example: keyExchange starts with num 1; that request fails, onError
     * calls back with num 2, and the check below reports EXCEED_EXCHANGE_TIMES with the failed
     * call and sends nothing more.
     */
    private synchronized void keyExchangeAttempt(final OkHttpClient client, final int num, final ResultCallback<KeyExchangeResponse> callback,
                                                 final Call call, final boolean reportErrors) {
        if (num > 1) {
            if (callback != null) {
                callback.onError(call, BioConstants.ErrorCode.EXCEED_EXCHANGE_TIMES.code,
                        BioConstants.ErrorCode.EXCEED_EXCHANGE_TIMES.message);
            }
            return;
        }
        postRequestWithClient((client == null) ? this.client : client,
                BioConstants.ApiUrls.GET_KEY_URL, new KeyExchangeRequest(), new ResultCallback<KeyExchangeResponse>(KeyExchangeResponse.class) {
            @Override
            public void onSuccess(Call call, KeyExchangeResponse resp) {
                Logger.debug("BioIdentify", "key exchange success");
                // A null response is dropped: nothing is saved, and the caller's callback gets
                // neither onSuccess nor onError.
                if (resp != null) {
                    SessionManager.getInstance().saveKeyExchange(resp);
                    if (callback != null) {
                        callback.onSuccess(call, resp);
                    }
                }
            }

            @Override
            public void onError(Call call, String code, String msg) {
                Logger.debug("BioIdentify", "key exchange retry:" + (num + 1));
                // Errors reach the callback as they are when reportErrors is true. keyExchange
                // passes false: its next attempt, past the allowed number, reports
                // EXCEED_EXCHANGE_TIMES.
                if (reportErrors) {
                    if (callback != null) {
                        callback.onError(call, code, msg);
                    }
                } else {
                    keyExchangeAttempt(client, num + 1, callback, call, reportErrors);
                }
            }
        }, SecurityStep.keyExchange(random.nextInt()));
    }

    public OkHttpClient getClient() {
        return this.client;
    }

    /**
     * Cancels every queued and running call on the shared client whose tag is a SecurityStep of
     * the given type; calls without such a tag are left alone.
     */
    public void cancelCalls(SecurityStep.StepType type) {
        if (client == null) {
            return;
        }
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (call.request().tag() instanceof SecurityStep) {
                SecurityStep step = (SecurityStep) call.request().tag();
                if (step.getType() == type) {
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                }
            }
        }
        for (Call call : getClient().dispatcher().runningCalls()) {
            if (call.request().tag() instanceof SecurityStep) {
                SecurityStep step = (SecurityStep) call.request().tag();
                if (step.getType() == type) {
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                }
            }
        }
    }

}
