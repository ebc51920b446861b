/*
 * Checks JsonConverterFactory in two ways: end to end through Retrofit against a StubBackend
 * started for each test, and directly, by asking the factory for converters and feeding them
 * hand-written bodies. The end-to-end test checks a success and an expired-token envelope. The
 * direct test checks which bodies keep their code and which make convert throw IOException.
 */
package com.dalvetro.common.http.retrofit.converfactory;

import android.app.Application;

import app.login.api.UserApi;

import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.stub.Reply;
import com.evlevik.xgh.stub.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The converters turn the backend's envelopes, errors included, into the BaseHttpResult the
 * observers route by code (5000: log in again).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonConverterFactoryTest {

    private StubBackend backend;

    @Before
    public void start() throws Exception {
        // A new backend for each test, so users and tokens added in one test never reach another;
        // stop in @After shuts it down.
        backend = new StubBackend(0).start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Every call carries the given token in X-Access-Token, which is how the backend tells a known
     * token from a stale one.
     */
    private UserApi api(final String token) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-Access-Token", token).build()))
                .build();
        // Retrofit tries converter factories in the order they are added, so
        // StringConverterFactory gets the first chance at each type and JsonConverterFactory
        // handles the rest.
        return new Retrofit.Builder().baseUrl(backend.baseUrl()).client(client)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(UserApi.class);
    }

    @Test
    public void backendAnswersBecomeResultsWithTheirCodes() {
        backend.store.addUser("13800000000", "pw", "张三", "13800000000");
        String token = backend.store.issueAppToken("13800000000");

        // blockingFirst waits for the first item of the RxJava stream, so the call completes
        // inside the test thread.
        BaseHttpResult<UserBean> ok = api(token).getUserInfo().blockingFirst();
        assertEquals(200, ok.getCode());
        assertEquals("张三", ok.getResult().realname);

        // An unknown token comes back as an ordinary result carrying TOKEN_EXPIRED, not as a
        // stream error, so observers can route it by code.
        BaseHttpResult<UserBean> expired = api("stale-token").getUserInfo().blockingFirst();
        assertEquals(Reply.TOKEN_EXPIRED, expired.getCode());
        assertFalse(expired.isSuccess());
        assertNull(expired.getResult());
    }

    @Test
    public void errorEnvelopeWithForeignResultKeepsCodeAndNonJsonFails() throws Exception {
        // Takes the type argument of getUserInfo's RxJava return type, so the converter is built
        // for the same result type Retrofit uses.
        Type type = UserApi.class.getMethod("getUserInfo").getGenericReturnType();
        type = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
        // The factory is called without a Retrofit instance.
        Converter<ResponseBody, ?> converter = JsonConverterFactory.create()
                .responseBodyConverter(type, new java.lang.annotation.Annotation[0], null);
        MediaType json = MediaType.parse("application/json");

        // result holds an array where a UserBean object is expected; the code and message are
        // still kept and result is left null.
        BaseHttpResult<?> r = (BaseHttpResult<?>) converter.convert(ResponseBody.create(json,
                "{\"success\":false,\"code\":10011,\"message\":\"需要人脸识别\",\"result\":[1,2]}"));
        assertEquals(10011, r.getCode());
        assertEquals("需要人脸识别", r.getMessage());
        assertNull(r.getResult());

        try {
            // A body that isn't JSON must surface as IOException, which Retrofit passes on as a
            // call failure.
            converter.convert(ResponseBody.create(json, "<html>bad gateway</html>"));
            fail();
        } catch (IOException expected) {
        }
        // A converter asked for a raw List must also fail when the body's result is an object.
        Converter<ResponseBody, ?> list = JsonConverterFactory.create()
                .responseBodyConverter(List.class, new java.lang.annotation.Annotation[0], null);
        try {
            list.convert(ResponseBody.create(json, "{\"success\":true,\"code\":200,\"result\":{}}"));
            fail();
        } catch (IOException expected) {
        }
    }
}
