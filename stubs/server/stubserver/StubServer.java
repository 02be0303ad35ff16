/*
 * Stand-in for the school information server, for tests and the start command only (compiled with the
 * tests, never shipped). It answers the app's requests from in-memory records seeded from seed.json beside
 * this file: login issues a session and token, later calls must carry them, fetches return the caller's
 * school or area, posts store what they are sent. Each area of the app registers its endpoints in its own
 * *Endpoints class.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** The system property that the app's Constants.getBaseUrl() reads. */
    public static final String URL_PROPERTY = "sis.server.url";

    /** Answers one request; returns the reply body (a JSON element, or a byte[] for a file). */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new LinkedHashMap<>();
    public final Store store;
    private final Gson gson = new Gson();
    /** Endpoints made to fail with an HTTP status until the next reset, as a server fault would. */
    private final Map<String, Integer> faults = new java.util.concurrent.ConcurrentHashMap<>();
    /** Path of every request answered, in order, for tests that check what the app sent. */
    public final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /** Requests received and requests answered since the start, for tests that wait until the app's requests have ended. */
    public final java.util.concurrent.atomic.AtomicInteger received = new java.util.concurrent.atomic.AtomicInteger(), answered = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * The one server of this class loader (each Robolectric sandbox has its own), started on a free loopback port
     * the first time it is asked for; the app's base URL property is pointed at it before any app class reads it.
     */
    public static synchronized StubServer get() {
        if (running == null) {
            try {
                running = new StubServer(Store.seeded());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(URL_PROPERTY, running.baseUrl());
        }
        return running;
    }

    StubServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Endpoints.registerAll(this);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** An endpoint that needs the session and token that login issued. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        open.put(path, false);
    }

    /** An endpoint that answers without a session (login, password reset). */
    public void onOpen(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        open.put(path, true);
    }

    /** Drops the sessions, faults and log and reloads the seed records, so that each test starts from the same data. */
    public void reset() {
        synchronized (store) {
            store.reload();
        }
        faults.clear();
        log.clear();
    }

    /**
     * Makes the endpoint answer with the HTTP error status (its body a failure reply) until the next reset;
     * status 0 drops the connection unanswered, as a lost network would.
     */
    public void failWith(String path, int status) {
        faults.put(path, status);
    }

    private void serve(HttpExchange exchange) throws IOException {
        received.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            answered.incrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (Integer.valueOf(0).equals(faults.get(path))) {
            exchange.close();
            return;
        }
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Request request;
            synchronized (store) {
                request = Request.read(exchange, path, store);
            }
            log.add(path);
            // A path that ends in a value (resolver/sync/<user name>) is answered by the endpoint of its prefix.
            String key = endpoints.containsKey(path) || !path.contains("/") ? path : path.substring(0, path.lastIndexOf('/') + 1);
            Endpoint endpoint = endpoints.get(key);
            Object reply;
            Integer fault = faults.get(path);
            if (fault != null) {
                reply = httpError(fault, "Server error");
            } else if (endpoint == null) {
                status = 404;
                reply = fail("No such endpoint: " + path);
            } else if (!open.get(key) && request.user == null) {
                reply = fail("Access token is invalid");
            } else {
                synchronized (store) {
                    reply = endpoint.handle(request);
                }
            }
            if (reply instanceof byte[]) {
                body = (byte[]) reply;
                type = "application/pdf";
            } else if (reply instanceof Failure) {
                status = ((Failure) reply).status;
                body = gson.toJson(((Failure) reply).body).getBytes(StandardCharsets.UTF_8);
            } else {
                body = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = gson.toJson(fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- reply helpers

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        o.add("data", new JsonPrimitive(true));
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.add("data", new JsonPrimitive(false));
        return o;
    }

    /** A reply with an HTTP error status. */
    public static Failure httpError(int status, String message) {
        return new Failure(status, fail(message));
    }

    public static final class Failure {
        final int status;
        final JsonObject body;

        Failure(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request: its form, JSON or multipart fields, uploaded files, headers and the session's user. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** The user whose session and token the request carries, or null. */
        public JsonObject user;
        /** The role and area that user logged in with (r_level, districts, tehsils, markazes, schools, st_id). */
        public JsonObject login;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        static Request read(HttpExchange exchange, String path, Store store) throws IOException {
            Request r = new Request(path);
            exchange.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, r.params);
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = r.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, r.params, r.files);
            } else if (type.startsWith("application/json")) {
                JsonElement json = com.google.gson.JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            Store.Session session = store.session(r.param("us_session_id", "us_session_id"), r.param("token", "token"));
            if (session != null) {
                r.user = session.user;
                r.login = session.login;
            }
            return r;
        }

        /** A field from the form, else from the headers. */
        private String param(String name, String header) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                v = headers.get(header.toLowerCase());
            }
            return v;
        }

        private static void parseForm(String form, Map<String, String> into) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
