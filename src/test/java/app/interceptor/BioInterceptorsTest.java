/*
 * Tests the liveness request chain under Robolectric. signed() puts TransTokenInterceptor in front
 * of a second interceptor that answers the request itself, without going to the network, and signs
 * its reply using the request's transDtTm and transSeq. The test can then check both what the
 * interceptor adds to outgoing requests and how it judges the reply's sign. The other tests send
 * real requests through BioRequestSender to the backend shared by TestSession, and count the key
 * exchanges recorded in its store. freshSession clears the SessionManager and BioHttpClient
 * singletons before every test, so no session or client carries over from one test to the next.
 */
package app.interceptor;

import android.app.Application;

import bio.identify.client.AntiHackRequest;
import bio.identify.client.AntiHackResponse;
import bio.identify.client.BioHttpClient;
import bio.identify.client.KeyExchangeResponse;
import bio.identify.codes.BioConstants;
import bio.identify.net.JsonBody;
import bio.identify.net.SecurityStep;
import bio.identify.net.SessionManager;
import bio.identify.net.StepListener;
import bio.identify.request.BioRequestSender;
import bio.identify.util.DigestUtils;

import com.evlevik.xgh.stub.StubBackend;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The liveness request chain: TransTokenInterceptor's serial, token header and response signature
 * check, and TokenRefreshInterceptor's key exchange against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.unionpay.facepay.utils")
public class BioInterceptorsTest {

    /**
     * Started by TestSession on first use; these tests never stop it.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = com.evlevik.xgh.TestSession.backend();
    }

    @Before
    public void freshSession() {
        // Clearing the static instances makes getInstance build new ones, so a token saved by an
        // earlier test is not seen by the next; init then binds the new manager to the
        // application.
        SessionManager.instance = null;
        BioHttpClient.instance = null;
        SessionManager.getInstance().init(RuntimeEnvironment.getApplication());
        SessionManager.getInstance().setUserId("order-1");
    }

    /** Runs TransTokenInterceptor in front of a fake server answering with the given code and sign. */
    private static Response signed(SecurityStep step, final String code, final boolean goodSign,
                                   final AtomicReference<Request> seen) throws Exception {
        // TransTokenInterceptor is added first, so it rewrites the request before the answering
        // interceptor sees it and checks the reply after it comes back.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TransTokenInterceptor())
                .addInterceptor(chain -> {
                    Request req = chain.request();
                    seen.set(req);
                    // The sign is the SHA-256 hex of transDtTm, then transSeq, then the code, all
                    // taken from the request as the interceptor rewrote it; when goodSign is false
                    // the code part is replaced, so the digest cannot match the reply's code.
                    JSONObject data = ((JsonBody) req.body()).getJson().optJSONObject("data");
                    String sign = DigestUtils.sha256Hex(data.optString("transDtTm") + data.optString("transSeq")
                            + (goodSign ? code : "00-forged"));
                    return new Response.Builder().request(req).protocol(Protocol.HTTP_1_1).code(200).message("")
                            .body(ResponseBody.create(MediaType.parse("application/json"),
                                    "{\"code\":\"" + code + "\",\"msg\":\"ok\",\"sign\":\"" + sign + "\"}"))
                            .build();
                })
                .build();
        // The SecurityStep rides on the request as its tag. The answering interceptor never calls
        // proceed, so this address is never dialled.
        Request request = new Request.Builder().url("http://127.0.0.1:1/x").tag(step)
                .post(JsonBody.fromString("{\"data\":{\"orderId\":\"o1\"}}")).build();
        return client.newCall(request).execute();
    }

    @Test
    public void transTokenAddsSerialAndTokenAndChecksSignature() throws Exception {
        // Saving a key exchange first gives the interceptor a token to put in the header.
        KeyExchangeResponse session = new KeyExchangeResponse();
        session.token = "tok-1";
        session.skey = "k";
        session.tokenAge = 600;
        SessionManager.getInstance().saveKeyExchange(session);
        AtomicReference<Request> seen = new AtomicReference<>();

        JSONObject ok = new JSONObject(signed(SecurityStep.antiHack(1), "00", true, seen).body().string());
        assertEquals("00", ok.getString("code"));
        assertEquals("tok-1", seen.get().header("token"));
        JSONObject data = ((JsonBody) seen.get().body()).getJson().getJSONObject("data");
        // The caller's own data fields survive, and the interceptor adds version, transDtTm and
        // transSeq beside them.
        assertEquals("o1", data.getString("orderId"));
        assertEquals("2.0", data.getString("version"));
        assertEquals(14, data.getString("transDtTm").length());
        assertTrue(data.getString("transSeq").matches("\\d{6}"));

        // When the sign does not match, the caller receives the TAMPERRED code instead of the
        // server's "00".
        JSONObject forged = new JSONObject(signed(SecurityStep.antiHack(2), "00", false, seen).body().string());
        assertEquals(BioConstants.ErrorCode.TAMPERRED.code, forged.getString("code"));

        // A key-exchange step gets no token header, even though a session is saved.
        signed(SecurityStep.keyExchange(3), "00", true, seen);
        assertNull(seen.get().header("token"));
    }

    @Test
    public void tokenRefreshExchangesKeyFirstAndAgainAfterServer403() throws Exception {
        // The backend and its counter outlive single tests, so only the increase from this
        // baseline is checked.
        int before = backend.store.bioKeyExchanges.get();
        // With no saved session, the first anti-hack request costs exactly one key exchange and
        // leaves a session behind.
        assertEquals(DigestUtils.sha256Hex("order-1:cGhvdG8="), antiHack());
        assertEquals(before + 1, backend.store.bioKeyExchanges.get());
        assertNotNull(SessionManager.getInstance().getSession());

        // After the backend expires its tokens, the same request still returns the photo token,
        // but only after one more key exchange, which brings the count to before + 2.
        backend.store.expireBioTokens();
        assertEquals(DigestUtils.sha256Hex("order-1:cGhvdG8="), antiHack());
        assertEquals(before + 2, backend.store.bioKeyExchanges.get());
    }

    @Test
    public void aFailedKeyExchangeIsReportedToTheSender() throws Exception {
        // Replaces the key-exchange route with one that answers 500; finally puts the original
        // back so later tests get working exchanges.
        String path = com.evlevik.xgh.stub.BioRoutes.PREFIX + "getkey";
        StubBackend.Route real = backend.route(path);
        backend.route(path, call -> com.evlevik.xgh.stub.Reply.status(500, "down"));
        try {
            // The listener gets EXCEED_EXCHANGE_TIMES with its message, not the HTTP status.
            assertEquals("error " + BioConstants.ErrorCode.EXCEED_EXCHANGE_TIMES.code + " " + BioConstants.ErrorCode.EXCEED_EXCHANGE_TIMES.message,
                    send(BioRequestSender::sendKeyExchange));
        } finally {
            backend.route(path, real);
        }
    }

    /** Sends one anti-hack request through BioHttpClient and returns the photo token. */
    private static String antiHack() throws Exception {
        return send(sender -> sender.sendAntiHack(new AntiHackRequest.Builder().photo("photo".getBytes()).orderId("order-1")
                .authTimes("1").authResult("0").moveSet("1").sign("s").build(), 7));
    }

    /** Sends through a BioRequestSender; returns the anti-hack photo token, or "error <code> <msg>". */
    private static String send(java.util.function.Consumer<BioRequestSender> request) throws Exception {
        // The latch makes the test thread wait for either callback, and the AtomicReference
        // carries the resulting text across threads.
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> result = new AtomicReference<>();
        BioRequestSender sender = new BioRequestSender();
        sender.setListener(new StepListener<Object>() {
            @Override
            public void onSuccess(SecurityStep.StepType type, Object response, int sequence) {
                // A success is read as an AntiHackResponse; send is used for a key exchange only
                // in the test where that exchange is expected to fail.
                result.set(((AntiHackResponse) response).getPhotoToken());
                done.countDown();
            }

            @Override
            public void onError(SecurityStep.StepType type, String code, String msg, int sequence) {
                result.set("error " + code + " " + msg);
                done.countDown();
            }
        });
        request.accept(sender);
        // await returns false once 20 s pass with no callback, which fails the test instead of
        // leaving it hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result.get();
    }
}
