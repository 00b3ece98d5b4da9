/*
 * Stand-in for the app's REST backend (the delivery-order server behind
 * frame.jianting.com.carrefour.network.http.HttpApi, which can't be had here) and for the server
 * side of its MQTT pushes. Plain JDK HttpServer plus Gson and Paho; state lives in memory, seeded
 * from stubs/backend/data.json. Every answer is the envelope {"code","msg","dat"}: 200 success,
 * 401 missing/expired/invalid access token, other codes with a message the app shows.
 *
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test
 * (port 8089, broker tcp://127.0.0.1:1883); tests: BackendServer.start(8089) ... stop().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class BackendServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String MQTT_URI = "tcp://127.0.0.1:1883";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** When false, grab results are decided but not published (a test of the app's timeout). */
    public volatile boolean publishGrabResults = true;

    final Object lock = new Object();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("backend-timer"));
    final Broker broker;
    private final Api api;
    private final HttpServer http;
    private final ExecutorService workers = Executors.newFixedThreadPool(4, daemon("backend-http"));
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port, Store store) throws IOException {
        api = new Api(this, store);
        broker = new Broker(MQTT_URI, timer);
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(workers);
    }

    private void routes() {
        route("GET", "common/sendCode", Access.OPEN, api::sendCode);
        route("POST", "user/signIn", Access.OPEN, api::register);
        route("POST", "user/signUp", Access.OPEN, api::login);
        route("POST", "common/refreshToken", Access.OPEN, api::refreshToken);
        route("POST", "user/resetPwd", Access.OPEN, api::resetPwd);
        route("POST", "user/checkPhone", Access.TOKEN, api::checkPhone);
        route("POST", "user/resetPhone", Access.TOKEN, api::resetPhone);
        route("GET", "user/info", Access.TOKEN, api::userInfo);
        route("POST", "user/info", Access.TOKEN, api::editUserInfo);
        route("POST", "user/bind", Access.TOKEN, api::bind);
        route("POST", "user/unbind", Access.TOKEN, api::unbind);
        route("POST", "user/reex", Access.TOKEN, api::resubmit);
        route("POST", "common/uploadImg", Access.OPEN, api::uploadImg);
        route("GET", "common/downloadImg/*", Access.OPEN, api::downloadImg);
        route("GET", "common/allArea", Access.OPEN, api::allArea);
        route("GET", "common/dict", Access.OPEN, api::dict);
        route("GET", "getLatestVersion", Access.OPEN, api::latestVersion);
        route("GET", "download/app.apk", Access.OPEN, api::download);
        route("GET", "user/incomeView", Access.TOKEN, api::incomeView);
        route("GET", "user/income/*", Access.TOKEN, api::income);
        route("GET", "user/news/*", Access.TOKEN, api::news);
        route("GET", "orders/discovery", Access.TOKEN, api::discovery);
        route("GET", "orders/my", Access.TOKEN, api::myOrders);
        route("GET", "orders/order/*", Access.TOKEN, api::orderDetail);
        route("GET", "orders/historyView", Access.TOKEN, api::historyView);
        route("GET", "orders/history/*/*/*", Access.TOKEN, api::history);
        route("POST", "orders/grab", Access.TOKEN, api::grab);
        route("POST", "orders/check", Access.TOKEN, api::check);
        route("POST", "orders/checkDetail", Access.TOKEN, api::checkDetail);
        route("POST", "orders/signOff", Access.TOKEN, api::signOff);
        route("POST", "orders/back", Access.TOKEN, api::back);
    }

    // ================================================================ life cycle

    /** Starts the server on 127.0.0.1:port with a fresh copy of data.json and connects to the broker (a missing broker is only reported). */
    public static BackendServer start(int port) throws IOException {
        Store store;
        try {
            store = Store.load();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read data.json: " + e, e);
        }
        BackendServer server = new BackendServer(port, store);
        server.http.start();
        server.broker.connect();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ (MQTT " + MQTT_URI + ")");
        return server;
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
        timer.shutdownNow();
        broker.close();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ================================================================ for tests

    /** The last SMS code sent to a phone (any type), as a person reads it from the console. */
    public String lastCode(String phone) {
        synchronized (lock) {
            return api.lastCode(phone);
        }
    }

    /** Ends every access token issued so far (their refresh tokens stay valid). */
    public void expireAccessTokens() {
        synchronized (lock) {
            api.expireAccessTokens();
        }
    }

    /** Publishes an order (OraderModel JSON) to topic order/new/{userId} and waits for the broker to take it; the backend makes no new orders itself. */
    public void pushNewOrder(String userId, String orderNo) {
        Map<String, Object> order;
        synchronized (lock) {
            order = api.pushedOrder(userId, orderNo);
        }
        if (!broker.publish("order/new/" + userId, GSON.toJson(order)))
            throw new IllegalStateException("MQTT broker " + MQTT_URI + " not reachable");
    }

    /** The last position a driver published on topic "location", as "userId#lat#lon", or null. */
    public String lastPosition(String userId) {
        return broker.lastPosition(userId);
    }

    // ================================================================ HTTP

    enum Access { OPEN, TOKEN }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Access access;
        final Handler handler;
        final boolean raw; // answers bytes, so its errors also get an HTTP 404

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.raw = pattern.startsWith("common/downloadImg/") || pattern.startsWith("download/");
            this.access = access;
            this.handler = handler;
        }

        /** The path's values at the "*" places, or null when the path is not this route's. */
        String[] match(String[] path) {
            if (path.length != pattern.length) return null;
            List<String> params = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                if ("*".equals(pattern[i])) params.add(path[i]);
                else if (!pattern[i].equals(path[i])) return null;
            }
            return params.toArray(new String[0]);
        }
    }

    private void route(String method, String pattern, Access access, Handler handler) {
        routes.add(new Route(method, pattern, access, handler));
    }

    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-envelope answer (image, package). */
    static final class Raw {
        final byte[] data;
        final String contentType;

        Raw(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    /** One request: path values, query parameters, headers, body. */
    static final class Call {
        final String[] params;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        final String baseUrl;
        Store.User user;

        Call(String[] params, Map<String, String> query, Headers headers, byte[] body, String baseUrl) {
            this.params = params;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.baseUrl = baseUrl;
        }

        String q(String name) {
            return query.get(name);
        }

        /** A parameter that must not be blank; else 400 with msg. */
        String need(String name, String msg) {
            String v = query.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, msg);
            return v;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        int intParam(int i, String msg) {
            return parseInt(params[i], msg);
        }

        int intQuery(String name, String msg) {
            return parseInt(query.get(name), msg);
        }

        private static int parseInt(String s, String msg) {
            try {
                return Integer.parseInt(s.trim());
            } catch (RuntimeException e) {
                throw new ApiError(400, msg);
            }
        }

        /** multipart/form-data part contents by name. */
        Map<String, byte[]> multipart() {
            String type = header("Content-Type");
            String boundary = null;
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                for (String p : type.split(";")) {
                    p = p.trim();
                    if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) throw new ApiError(400, "请以 multipart/form-data 上传图片");
            Map<String, byte[]> parts = new HashMap<>();
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, Arrays.copyOfRange(next, 2, next.length), 0);
            while (pos >= 0) {
                int start = pos + next.length - 2;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                int end = indexOf(body, next, headerEnd + 4);
                if (end < 0) break;
                String name = null;
                for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition:")) name = attribute(line, "name");
                }
                if (name != null) parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, end));
                pos = end + 2;
            }
            return parts;
        }

        private static String attribute(String header, String name) {
            for (String p : header.split(";")) {
                p = p.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        String[] path = rawPath.split("/");
        for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
        int httpStatus = 200, code = 200;
        String msg = "成功";
        Object dat = null;
        Route route = null;
        String[] params = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            String[] p = r.match(path);
            if (p == null) continue;
            pathKnown = true;
            if (r.method.equalsIgnoreCase(method)) {
                route = r;
                params = p;
                break;
            }
        }
        try {
            if (route == null) {
                httpStatus = pathKnown ? 405 : 404;
                throw pathKnown ? new ApiError(405, "不支持的请求方式") : new ApiError(404, "接口不存在");
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + http.getAddress().getPort();
            Call c = new Call(params, query, ex.getRequestHeaders(), body, "http://" + host + "/");
            synchronized (lock) {
                if (route.access == Access.TOKEN) {
                    c.user = api.authenticate(c);
                }
                dat = route.handler.handle(c);
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
            if (route != null && route.raw) httpStatus = 404;
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器内部错误";
        }
        System.out.println(method + " /" + rawPath + " -> " + code + (code == 200 ? "" : " " + msg));
        byte[] out;
        String type;
        if (dat instanceof Raw) {
            out = ((Raw) dat).data;
            type = ((Raw) dat).contentType;
        } else {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("msg", msg);
            envelope.add("dat", GSON.toJsonTree(dat));
            out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpStatus, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decodeForm(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decodeForm(pair.substring(eq + 1));
            into.put(name, value);
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A path segment: %XX decoded, "+" kept. */
    private static String decode(String s) {
        return decodeForm(s.replace("+", "%2B"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }
}
