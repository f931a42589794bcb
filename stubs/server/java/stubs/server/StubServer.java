// Stand-in for the app's backend server (test and local use only): a small HTTP server on 127.0.0.1
// that answers the app's POST calls in its own wire format (Base64 JSON {"head":..,"data":..}),
// with state seeded from stubs/server/seed.json. Domain handlers live in Home, Goods, Orders, Car,
// Me, Community, Login; each registers its routes in register(StubServer). Pages serves the web pages the app opens (GET).
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

public class StubServer {
    /** A route handler: returns the reply's data (any Gson-serialisable value) or throws Err. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A business error: becomes head.bcode / head.bmessage. */
    public static class Err extends RuntimeException {
        public final int bcode;
        public Err(int bcode, String msg) { super(msg); this.bcode = bcode; }
        public Err(String msg) { this(0, msg); }
    }
    /** The app shows any bcode other than 1 as a toast; it has no dedicated "log in again" code. */
    public static final int NOT_LOGGED_IN = 100;

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> exact = new HashMap<>();
    private final List<Object[]> patterns = new ArrayList<>(); // {Pattern, names, Handler}
    private final HttpServer http;
    public final State state;

    public StubServer(int port) throws IOException { this(port, null); }

    /** @param seed seed file; null = stubs/server/seed.json (found from cwd) or the class path copy */
    public StubServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new State(readSeed(seed).replace("@/", base));
        state.baseUrl = base;
        Home.register(this); Login.register(this); Goods.register(this); Orders.register(this);
        Car.register(this); Me.register(this); Community.register(this);
        Pages.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    static String readSeed(Path seed) throws IOException {
        if (seed == null) {
            for (String p : new String[]{"stubs/server/seed.json", "../stubs/server/seed.json", "seed.json"})
                if (Files.exists(Paths.get(p))) { seed = Paths.get(p); break; }
        }
        if (seed != null) return new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new FileNotFoundException("stubs/server/seed.json");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public StubServer start() { http.start(); return this; }
    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Registers a POST route ("GET /path": a web page); "{name}" parts of the path become path parameters (r.path("name")). */
    public void on(String path, Handler h) {
        if (!path.contains("{")) { exact.put(path, h); return; }
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder re = new StringBuilder(); int last = 0;
        while (m.find()) { re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*?)"); names.add(m.group(1)); last = m.end(); }
        re.append(Pattern.quote(path.substring(last)));
        patterns.add(new Object[]{Pattern.compile(re.toString()), names, h});
    }

    /** One request as handlers see it. */
    public class Req {
        public final String path; public JsonObject head = new JsonObject(), data = new JsonObject();
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();
        public final Map<String, List<String>> fileNames = new HashMap<>();
        Req(String path) { this.path = path; }
        public State st() { return state; }
        public String path(String n) { return params.get(n); }
        public String s(String k) { return State.str(data, k); }
        public String s(String k, String def) { String v = s(k); return v == null || v.isEmpty() ? def : v; }
        public int i(String k, int def) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; } }
        public String token() { return State.str(head, "_user_token_"); }
        /** The logged-in user, or null. */
        public JsonObject user() { return state.userByToken(token()); }
        /** The logged-in user, or the "not logged in" error. */
        public JsonObject me() { JsonObject u = user(); if (u == null) throw new Err(NOT_LOGGED_IN, "请先登录"); return u; }
        public String uid() { return State.str(me(), "userId"); }
        public String need(String k) { String v = s(k); if (v == null || v.isEmpty()) throw new Err("缺少参数 " + k); return v; }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            // OSS PUTs come path-style to this server's address (/bucket/key); the bucket's own address (Keys.AliyunOssImageNetIp) serves /key
            if (method.equals("PUT")) { state.files.put(path.replaceFirst("^/[^/]*", ""), ex.getRequestBody().readAllBytes()); send(ex, 200, new byte[0], "text/plain"); return; }
            boolean get = method.equals("GET") || method.equals("HEAD");
            if (get) {
                byte[] b = state.files.get(path);
                if (b == null && path.startsWith("/img/")) b = State.PNG; // seed pictures: one plain placeholder
                if (b != null) { send(ex, 200, b, guess(path)); return; }
            }
            String route = get ? "GET " + path : path;   // web pages (Pages) come by GET, the API's calls by POST
            Req r = new Req(path);
            Handler h = exact.get(route);
            if (h == null) for (Object[] p : patterns) {
                Matcher m = ((Pattern) p[0]).matcher(route);
                if (m.matches()) { @SuppressWarnings("unchecked") List<String> n = (List<String>) p[1];
                    for (int i = 0; i < n.size(); i++) r.params.put(n.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    h = (Handler) p[2]; break; }
            }
            readBody(ex, r);
            if (get) {
                Object page; synchronized (state) { page = h != null ? h.handle(r) : Pages.fixed(r); }
                if (page == null) send(ex, 404, "not found".getBytes(), "text/plain");
                else send(ex, 200, page.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            JsonObject head = new JsonObject(); JsonElement data = JsonNull.INSTANCE;
            int bcode = 1; String msg = "";
            if (h == null) { bcode = 404; msg = "未实现的接口 " + path; System.err.println("[stub-server] unknown endpoint " + path + " data=" + r.data); }
            else try { synchronized (state) { data = GSON.toJsonTree(h.handle(r)); } }
            catch (Err e) { bcode = e.bcode; msg = e.getMessage(); }
            catch (Exception e) { bcode = 500; msg = "服务器错误: " + e; System.err.println("[stub-server] " + path + ": " + e); e.printStackTrace(); }
            head.addProperty("bcode", bcode); head.addProperty("code", String.valueOf(bcode));
            head.addProperty("bmessage", msg); head.addProperty("message", msg);
            head.addProperty("responseTime", String.valueOf(System.currentTimeMillis()));   // the screens read it as epoch millis
            JsonObject out = new JsonObject(); out.add("head", head); out.add("data", data);
            send(ex, 200, Base64.getEncoder().encode(GSON.toJson(out).getBytes(StandardCharsets.UTF_8)), "text/plain; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace(); send(ex, 500, String.valueOf(e).getBytes(), "text/plain");
        }
    }

    private void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = null;
        if (ct.startsWith("multipart/")) {
            Map<String, String> fields = Multipart.parse(body, ct, r.files, r.fileNames);
            for (Map.Entry<String, String> e : fields.entrySet()) r.data.addProperty(e.getKey(), e.getValue());
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                String[] p = kv.split("=", 2);
                String v = URLDecoder.decode(p.length > 1 ? p[1] : p[0], "UTF-8");
                if (text == null) text = v; else r.data.addProperty(URLDecoder.decode(p[0], "UTF-8"), v);
            }
        } else text = new String(body, StandardCharsets.UTF_8);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) { String[] p = kv.split("=", 2); if (p.length == 2) r.data.addProperty(p[0], URLDecoder.decode(p[1], "UTF-8")); }
        if (text == null || text.trim().isEmpty()) return;
        text = text.trim();
        if (!text.startsWith("{")) text = new String(Base64.getMimeDecoder().decode(text.replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8);
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        if (o.has("head") || o.has("data")) {
            if (o.get("head") instanceof JsonObject) r.head = o.getAsJsonObject("head");
            if (o.get("data") instanceof JsonObject) for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("data").entrySet()) r.data.add(e.getKey(), e.getValue());
        } else for (Map.Entry<String, JsonElement> e : o.entrySet()) r.data.add(e.getKey(), e.getValue());
    }

    static String guess(String p) {
        String t = URLConnection.guessContentTypeFromName(p);
        return t == null ? "application/octet-stream" : t;
    }

    private static void send(HttpExchange ex, int code, byte[] b, String ct) throws IOException {
        ex.getResponseHeaders().set("Content-Type", ct);
        if (ex.getRequestMethod().equals("HEAD")) { ex.sendResponseHeaders(code, -1); ex.close(); return; }
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        ex.close();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("stub server at " + s.baseUrl());
    }
}
