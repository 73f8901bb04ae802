// Stand-in for the app's backend server (it can't be had): an HTTPS server on 127.0.0.1:443 that
// routes by path (whatever the host), reads parameters from the URL query and the form or multipart
// body, keeps its state in memory and answers with the envelope model/HttpData reads.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    /** The header that VolleyUtils.getCommonHeaders() sends the user's token in. */
    public static final String TOKEN_HEADER = "md_access_token";
    public static final String TOKEN_COOKIE = "sdx_auth_h5_token";

    /** One route: answers a call with a Reply (JSON envelope) or a Page (HTML). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A refusal with the envelope's code and message, thrown from a route. */
    public static final class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Reply {
        public int code;
        public String message;
        public Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A page or file served as it is (H5 pages, pictures). */
    public static final class Page {
        final byte[] body;
        final String type;
        final int status;
        final String location;

        public Page(String html) {
            this(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8", 200, null);
        }

        public Page(byte[] body, String type, int status, String location) {
            this.body = body;
            this.type = type;
            this.status = status;
            this.location = location;
        }

        public static Page redirect(String location) {
            return new Page(new byte[0], "text/html", 302, location);
        }
    }

    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        Users.User user;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public long longParam(String name) throws Fail {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误: " + name);
            }
        }

        public String cookie(String name) {
            return cookies.get(name);
        }

        /** The logged-in user; a request without a token is refused with 6000 (log in first). */
        public Users.User user() throws Fail {
            if (user == null) {
                throw new Fail(6000, "请先登录");
            }
            return user;
        }

        public Users.User userOrNull() {
            return user;
        }
    }

    private static Backend running;

    public final Users users = new Users();
    public final Map<String, Object> areas = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpsServer server;

    private Backend() {
        users.register(this);
        new AppApi(this);
        new Ledger(this);
        new UserApi(this);
        new MessageApi(this);
        new TradeApi(this);
        new CardApi(this);
        new BillApi(this);
        new CreditApi(this);
        new FaceApi(this);
        new PromoteApi(this);
    }

    /** Starts the backend of this test class (or try); one runs per JVM sandbox at a time. */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            Backend backend = new Backend();
            backend.listen();
            running = backend;
        }
        return running;
    }

    public static synchronized Backend get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static Reply ok(Object data) {
        return new Reply(200, "成功", data);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    /** A JSON object from name/value pairs, in order. */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Page pageNum (from 1) of size items of the list. */
    public static <T> List<T> page(List<T> all, long pageNum, long size) {
        size = Math.max(1, size);
        long from = (Math.max(1, pageNum) - 1) * size;
        return new ArrayList<>(all.subList((int) Math.min(from, all.size()), (int) Math.min(from + size, all.size())));
    }

    /** Cents as yuan text with two decimals. */
    public static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** A plain picture: one solid colour. */
    public static Page picture(Color color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Page(out.toByteArray(), "image/png", 200, null);
    }

    /** Registers a route for a path below /v2/apis/ (or /v1/apis/), e.g. "user/login"; returns the one it replaces. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    /** An area's state object, kept by name so the areas can reach each other. */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type) {
        return (T) areas.get(type.getName());
    }

    void addArea(Object area) {
        areas.put(area.getClass().getName(), area);
    }

    private void listen() throws Exception {
        char[] password = System.getProperty("backend.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "stubs/backend.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(exchange.getRequestMethod(), path);
        Object result;
        try {
            readParams(exchange, call);
            String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
            if (token == null) {
                token = call.cookie(TOKEN_COOKIE);
            }
            String key = path.replaceFirst("^/v[12]/apis/", "").replaceFirst("/$", "");
            Route route = routes.get(key);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            if (token != null && !token.isEmpty()) {
                call.user = users.byToken(token);
            }
            result = route.handle(call);
        } catch (Fail f) {
            result = fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            result = fail(999, "服务器错误");
        }
        if (result instanceof Page) {
            Page page = (Page) result;
            send(exchange, page.status, page.type, page.body, page.location);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, String location) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (location != null) {
            exchange.getResponseHeaders().set("Location", location);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(HttpExchange exchange, Call call) throws IOException {
        parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String pair : cookies.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call.params, call.files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
