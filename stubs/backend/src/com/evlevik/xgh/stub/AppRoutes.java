/*
 * Stand-in backend (see StubBackend): the app's own API (paths of the Retrofit interfaces, answers
 * in the BaseHttpResult envelope). Calls that need a logged-in user go through authed(): without
 * a known X-Access-Token they get code 5000, which the app treats as an expired log-in.
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonObject;

public class AppRoutes {

    /** An endpoint that needs the logged-in user. */
    public interface UserRoute {
        Reply handle(Call call, Store.User user) throws Exception;
    }

    static void register(StubBackend backend) {
        Store store = backend.store;
        backend.route("sys/getUserInfo", authed(store, (call, user) -> Reply.ok(userJson(user))));
    }

    /** Wraps route so that it only runs for the user of the request's X-Access-Token. */
    public static StubBackend.Route authed(Store store, UserRoute route) {
        return call -> {
            Store.User user = store.userOfToken(call.header("X-Access-Token"));
            if (user == null) {
                return Reply.fail(Reply.TOKEN_EXPIRED, "Token失效，请重新登录!");
            }
            return route.handle(call, user);
        };
    }

    /** The user as the app's UserBean reads it. */
    public static JsonObject userJson(Store.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("username", user.username);
        o.addProperty("realname", user.realname);
        o.addProperty("phone", user.phone);
        return o;
    }
}
