/*
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that keeps its data in memory and computes each answer
 * from the request, in the JSON the app parses (BaseHttpResult envelope, the bio WorkFlow
 * envelope). Used by the tests and the start; not part of the app.
 *
 * Port: the system property "xgh.backend.port" (default 18765), the same setting the app's
 * UrlConfig builds its base URL http://127.0.0.1:<port>/ from. new StubBackend(0) takes a free
 * port instead (for code that is given the URL rather than reading UrlConfig).
 *
 * Routing: each endpoint is a Route registered under its path relative to the base URL (no
 * leading slash), e.g. route("sys/getUserInfo", ...). Endpoint groups live in their own classes
 * (AppRoutes, BioRoutes) with a static register(StubBackend); add new groups the same way.
 */
package com.evlevik.xgh.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubBackend {

    public static final String PORT_PROPERTY = "xgh.backend.port";
    public static final int DEFAULT_PORT = 18765;

    /** One endpoint: computes the reply from the request. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** In-memory data shared by all routes. */
    public final Store store = new Store();

    /** On the port the "xgh.backend.port" setting names (default 18765). */
    public StubBackend() throws IOException {
        this(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
    }

    public StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(executor);
        AppRoutes.register(this);
        BioRoutes.register(this);
        MineRoutes.register(this);
        HomeRoutes.register(this);
        OfficialRoutes.register(this);
        CertRoutes.register(this);
        PayRoutes.register(this);
        MediaRoutes.register(this);
        ChatRoutes.register(this);
        PointsRoutes.register(this);
        UpdateRoutes.register(this);
    }

    /** Creates the server on the configured port and starts it. */
    public static StubBackend startDefault() throws IOException {
        return new StubBackend().start();
    }

    /** Runs the stand-in on its own: java com.evlevik.xgh.stub.StubBackend [-Dxgh.backend.port=N] */
    public static void main(String[] args) throws IOException {
        System.out.println("stand-in backend at " + startDefault().baseUrl());
    }

    public StubBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL ending in "/", as Retrofit wants it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers (or replaces) the endpoint at path, relative to the base URL. */
    public StubBackend route(String path, Route route) {
        routes.put(stripSlash(path), route);
        return this;
    }

    /** The endpoint registered at path, or null (a test that replaces one can put it back). */
    public Route route(String path) {
        return routes.get(stripSlash(path));
    }

    private static String stripSlash(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = Call.read(exchange);
            Route route = routes.get(stripSlash(call.path));
            reply = route == null ? Reply.status(404, "no stand-in endpoint: " + call.path) : route.handle(call);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] bytes = reply.bytes;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
