// Stand-in for the vendor's business servers (login centre, vender, update, message, file): answers the app's calls from an in-memory state seeded from seed.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All six server addresses of the app point at {@link #url()}; each base adds its own path
 * (plat-logincenter/, zdbpssvender-mobile/, plat-msgcenterclient/, none for update and file).
 * Handlers are keyed by that full path, and for "jsonsrv?cmd=X" calls by path + "?cmd=" + X.
 */
public class StandinServer {
    public static final String LOGIN = "plat-logincenter/", VENDER = "zdbpssvender-mobile/", MESSAGE = "plat-msgcenterclient/";
    public static final String SUCCESS = "SUCCESS", NOT_LOGIN = "USER_NOT_LOGIN";

    /** Answers one call; the returned object is written as JSON, a byte[] as it is. */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** One request: query, form and JSON-body fields (a form field "param" holding JSON is opened too). */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        public JsonElement body;

        public String get(String key) {
            return params.get(key);
        }

        /** The session this call carries (accessToken + sessionId), or NotLoggedIn. */
        public JsonObject session() {
            String at = get("accessToken"), id = get("sessionId");
            JsonObject s = at == null || id == null ? null : first("sessions", "accessToken", at, "sessionId", id);
            if (s == null) throw new NotLoggedIn();
            return s;
        }

        /** The logged-in staff member. */
        public JsonObject user() {
            JsonObject s = session();
            return first("staff", "eid", str(s, "eid"), "userid", str(s, "userid"));
        }
    }

    static class NotLoggedIn extends RuntimeException {
    }

    /** Thrown by a handler for a thing the server doesn't hold: answered with 404. */
    static class NotFound extends RuntimeException {
        NotFound(String msg) {
            super(msg);
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The keys of the calls served so far, in order. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** How many calls are being answered now. */
    public final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private final JsonObject state;
    private HttpServer http;
    private ExecutorService pool;

    public StandinServer() throws IOException {
        this(new File("stubs/standin/server/seed.json"));
    }

    public StandinServer(File seed) throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        StartCalls.register(this); // later job issues add their own XxxCalls.register(this) here
        OrderCalls.register(this);
        CustomerCalls.register(this);
        OfficeCalls.register(this);
        ReportCalls.register(this);
        FinanceCalls.register(this);
        TruckCalls.register(this);
        AccountCalls.register(this);
        BackgroundCalls.register(this);
    }

    public static void main(String[] args) throws Exception {
        StandinServer s = new StandinServer();
        s.start();
        System.out.println("stand-in server at " + s.url());
        Thread.currentThread().join();
    }

    public StandinServer start() throws IOException {
        return start(0);
    }

    /** Listens on the given loopback port (0: any free one). */
    public synchronized StandinServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            answering.incrementAndGet();
            try {
                serve(ex);
            } finally {
                answering.decrementAndGet();
            }
        });
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public synchronized boolean running() {
        return http != null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base address for every ServerUrlManagerUtils type, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Adds or replaces the handler of a call key, e.g. VENDER + "general/query/logininfo". */
    public void on(String key, Handler h) {
        handlers.put(key, h);
    }

    /** The handler of a call key, so that a test can wrap it (a slow network). */
    public Handler handler(String key) {
        return handlers.get(key);
    }

    // ---- state ----

    /** The records of a table, created empty when the seed has none. */
    public synchronized JsonArray table(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    /** Records whose fields equal the given key/value pairs (null values are skipped). */
    public synchronized List<JsonObject> find(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject r = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i < kv.length && ok; i += 2)
                ok = kv[i + 1] == null || kv[i + 1].equals(str(r, kv[i]));
            if (ok) out.add(r);
        }
        return out;
    }

    public JsonObject first(String table, String... kv) {
        List<JsonObject> l = find(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Records of the user's enterprise that match the call's non-empty fields which the record
     * also carries: equal values, or containment for "...name" fields.
     */
    public synchronized List<JsonObject> match(String table, Call c, String eid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : find(table, "eid", eid)) {
            boolean ok = true;
            for (Map.Entry<String, String> p : c.params.entrySet()) {
                String v = p.getValue(), have = str(r, p.getKey());
                if (ok && have != null && v != null && !v.isEmpty())
                    ok = p.getKey().endsWith("name") ? have.contains(v) : have.equals(v) || num(have, v);
            }
            if (ok) out.add(r);
        }
        return out;
    }

    public synchronized JsonObject add(String table, JsonObject r) {
        table(table).add(r);
        return r;
    }

    public synchronized boolean remove(String table, JsonObject r) {
        return table(table).remove(r);
    }

    // ---- answers ----

    /** The BaseNewResponse form: retCode/retMsg/result (+ totalRecord for lists). */
    public static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retCode", SUCCESS);
        m.put("retMsg", "");
        m.put("result", result);
        if (result instanceof List) m.put("totalRecord", ((List<?>) result).size());
        return m;
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retCode", code);
        m.put("retMsg", msg);
        return m;
    }

    /** A copy of a record with only the given fields. */
    public static JsonObject pick(JsonObject r, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (r != null && r.has(f)) o.add(f, r.get(f));
        return o;
    }

    public static String str(JsonObject r, String f) {
        JsonElement e = r == null ? null : r.get(f);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A cyclecode's 结算方式 as the vendor's server names it (the app words deferpay itself); "" for none. */
    public static String cycleName(String code) {
        return "prepay".equals(code) ? "先款后货" : "deliverycash".equals(code) ? "货到付款" : "deferpay".equals(code) ? "延期付款" : "";
    }

    /** The day of a date written yyyy/MM/dd or yyyy-MM-dd[ HH:mm:ss]; null when empty or not a date. */
    public static LocalDate day(String d) {
        try {
            String[] p = d.trim().split("[-/ ]");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException none) {
            return null;
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The login password arrives as the app's RSAUtil made it with the public key in the seed:
     * plain, or raw RSA (no padding, deterministic) in Base64. Padded RSA can't be checked without
     * the private key.
     */
    boolean passwordMatches(String sent, JsonObject account) throws Exception {
        String plain = str(account, "password");
        if (sent == null || plain == null) return false;
        if (sent.equals(plain)) return true;
        String key = str(state, "rsaPublicKey");
        if (key == null) return false;
        RSAPublicKey pk = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
        BigInteger c = new BigInteger(1, plain.getBytes(StandardCharsets.UTF_8)).modPow(pk.getPublicExponent(), pk.getModulus());
        try {
            return c.equals(new BigInteger(1, Base64.getMimeDecoder().decode(sent)));
        } catch (IllegalArgumentException notBase64) {
            return false;
        }
    }

    private static boolean num(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Call c = new Call();
        java.net.URI u = ex.getRequestURI(); // a base address ending in "/" + "/home/…" (a file) comes as "//home/…", read as a host: it is the path's start
        String path = ((u.getScheme() == null && u.getAuthority() != null ? u.getAuthority() : "") + u.getPath()).replaceFirst("^/+", "");
        form(ex.getRequestURI().getRawQuery(), c);
        String body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) form(body, c);
        else if (!body.trim().isEmpty()) {
            c.body = JsonParser.parseString(body);
            flatten(c.body, c);
        }
        if (c.get("param") != null && c.get("param").trim().startsWith("{")) flatten(JsonParser.parseString(c.get("param")), c);
        String key = path.endsWith("jsonsrv") && c.get("cmd") != null ? path + "?cmd=" + c.get("cmd") : path;
        calls.add(key);
        Handler h = handlers.get(key);
        // a path with parameters (".../detail/{id}"): the handler registered for the path up to them, ending in "/", given them as "path"
        for (int i = key.lastIndexOf('/'); h == null && i > 0; i = key.lastIndexOf('/', i - 1))
            if ((h = handlers.get(key.substring(0, i + 1))) != null) c.params.put("path", key.substring(i + 1));
        int status = 200;
        Object answer;
        if (h == null) {
            status = 404;
            answer = fail("NOT_FOUND", "stand-in has no handler for " + key);
            System.err.println("[standin] no handler: " + ex.getRequestMethod() + " " + key + " " + c.params.keySet());
        } else {
            try {
                answer = h.handle(c);
            } catch (NotLoggedIn e) {
                answer = fail(NOT_LOGIN, "用户未登录");
            } catch (NotFound e) {
                status = 404;
                answer = fail("NOT_FOUND", e.getMessage());
            } catch (Exception e) {
                status = 500;
                answer = fail("ERROR", String.valueOf(e));
                e.printStackTrace();
            }
        }
        boolean file = answer instanceof byte[]; // a file's bytes, as they are
        byte[] out = file ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=UTF-8");
        ex.getResponseHeaders().set("Connection", "close"); // no kept connection outlives a stop()
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String raw, Call c) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            c.params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void flatten(JsonElement e, Call c) {
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
            if (m.getValue().isJsonPrimitive()) c.params.put(m.getKey(), m.getValue().getAsString());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }
}
