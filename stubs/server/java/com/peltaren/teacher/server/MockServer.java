/*
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server (JDK httpserver + Gson)
 * that answers the endpoints the request classes call, doing the work on its own JSON data file and on
 * what the app sends. Start: java ... com.peltaren.teacher.server.MockServer <port> <data.json>
 * Routes are keyed on "module/version/action" (empty segments dropped); each part registers its own in a
 * handler file of its own (see PARTS).
 */
package com.peltaren.teacher.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Runs a local HTTP server whose one context handler, serve(), either returns a stored upload
 * under /files/ or looks up a Handler by the normalized request path. The constructor has every
 * Part fill the routes map before start() opens the socket. serve() fills a Request with the
 * headers and with the query, form or multipart parameters. Handlers run one at a time under the
 * server's lock and share data and sessions. A handler's payload is merged into a {state, message}
 * envelope, or a Refusal's state and message are used in its place. Every JSON answer goes out
 * with HTTP status 200.
 */
public class MockServer {

    /** One endpoint: returns the payload fields to put beside state 200, or throws a Refusal. */
    public interface Handler {
        JsonObject handle(Request request) throws Refusal;
    }

    /** A part's handler file: registers its routes. */
    public interface Part {
        void register(MockServer server);
    }

    /** Handler files, one a part. */
    static final Part[] PARTS = {
            new StartHandlers(),
            new LoginHandlers(),
            new MainHandlers(),
            new ProfileHandlers(),
            new UploadHandlers(),
            new HomeworkChoiceHandlers(),
            new CourseSetupHandlers(),
            new ScheduleHandlers(),
            new LessonChangeHandlers(),
            new CertificationHandlers(),
            new StudentHandlers(),
            new LessonHandlers(),
            new FeedbackHandlers(),
            new HomeworkReportHandlers(),
            new FinanceHandlers(),
    };

    /** A business refusal: answered as {"state": state, "message": message}. */
    public static class Refusal extends Exception {
        public final int state;

        public Refusal(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    public static final int OK = 200;
    public static final int BAD_REQUEST = 40001;
    public static final int SESSION_INVALID = 40002;
    public static final int NOT_FOUND = 40004;

    public static class Request {
        public final String method;
        public final String route;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        final MockServer server;

        Request(MockServer server, String method, String route) {
            this.server = server;
            this.method = method;
            this.route = route;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be there and not be empty. */
        public String required(String name) throws Refusal {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Refusal(BAD_REQUEST, name + " is required");
            }
            return v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The JSON sent as the single parameter "body". */
        public JsonObject body() throws Refusal {
            try {
                return JsonParser.parseString(required("body")).getAsJsonObject();
            } catch (IllegalStateException | com.google.gson.JsonSyntaxException e) {
                throw new Refusal(BAD_REQUEST, "body is not a JSON object");
            }
        }

        /** The logged-in account's phone, from the session header; refuses with 40002 without one. */
        public String user() throws Refusal {
            String phone = server.sessions.get(headers.get("sessionid"));
            if (phone == null) {
                throw new Refusal(SESSION_INVALID, "please log in again");
            }
            return phone;
        }
    }

    public final JsonObject data;
    public final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;
    public final String baseUrl;

    public MockServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        for (Part part : PARTS) {
            part.register(this);
        }
    }

    /** Starts on the port (0 for a free one) with the data of the file. */
    public static MockServer start(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            return start(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public static MockServer start(int port, JsonObject data) throws IOException {
        MockServer server = new MockServer(port, data);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void route(String module, String version, String action, Handler handler) {
        routes.put(normalize(module + "/" + version + "/" + action), handler);
    }

    /** Keeps an uploaded file; returns the URL it is served at. */
    public synchronized String storeFile(String name, byte[] content) {
        files.put(name, content);
        return baseUrl + "/files/" + name;
    }

    /**
     * Drops empty segments, so "/teacher//v1.0.0/login/" becomes "teacher/v1.0.0/login". Both
     * route keys and request paths pass through here, which is what lets them match.
     */
    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(s);
            }
        }
        return sb.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String route = normalize(exchange.getRequestURI().getPath());
        if (route.startsWith("files/")) {
            byte[] content;
            synchronized (this) {
                content = files.get(route.substring(6));
            }
            send(exchange, content == null ? 404 : 200, content == null ? new byte[0] : content);
            return;
        }
        Request request = new Request(this, exchange.getRequestMethod(), route);
        // Header names are lower-cased so that user() finds "sessionid" whatever case the client
        // used. Only the first value of a repeated header is kept.
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request.params, request.files);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        }
        JsonObject answer;
        Handler handler = routes.get(route);
        if (handler == null) {
            answer = envelope(NOT_FOUND, "no such endpoint: " + route);
        } else {
            try {
                synchronized (this) {
                    JsonObject payload = handler.handle(request);
                    answer = envelope(OK, "");
                    if (payload != null) {
                        for (Map.Entry<String, JsonElement> e : payload.entrySet()) {
                            answer.add(e.getKey(), e.getValue());
                        }
                    }
                }
            } catch (Refusal refusal) {
                answer = envelope(refusal.state, refusal.getMessage());
            }
        }
        System.out.println("[mock server] " + request.method + " /" + route + " " + request.params.keySet()
                + " -> " + answer.get("state"));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject envelope(int state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange exchange, int code, byte[] content) throws IOException {
        exchange.sendResponseHeaders(code, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        MockServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("[mock server] listening on " + server.baseUrl);
    }
}
