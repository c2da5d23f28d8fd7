// Stand-in for the app's backend (class, planet, AI and text-to-speech services, H5 pages, OSS uploads): one small
// HTTP server on this machine with its state in memory, seeded from roundtablepad-data.json. Api replies use the
// {code, msg, data} envelope; a call without a valid token gets code 401.
package com.torritor.roundtablepad.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /**
     * Goes into the envelope's code field, not the HTTP status, which reply sets to 200 for every
     * api answer; public so callers can compare against it.
     */
    public static final int NOT_LOGGED_IN = 401;
    /**
     * Code for every Fail a handler throws for bad input, and for any other RuntimeException that
     * serve catches.
     */
    private static final int FAIL = 500;

    /**
     * One api handler; whatever it returns is turned into the envelope's data by Gson in serve, so
     * a JsonElement taken straight from db goes out as it stands and null gives no data.
     */
    interface Route {
        Object run(Req r);
    }

    /**
     * Thrown by handlers to end a call early; serve catches it before the general RuntimeException
     * branch, so its own code and message reach the client instead of a generic server error.
     */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One api call: query parameters, JSON body and the logged-in user (null on open routes without a token). */
    static class Req {
        final Map<String, String> query;
        final JsonObject body;
        final JsonObject user;

        Req(Map<String, String> query, JsonObject body, JsonObject user) {
            this.query = query;
            this.body = body;
            this.user = user;
        }

        /**
         * Null when the parameter is absent; values arrive already URL-decoded by query().
         */
        String q(String key) {
            return query.get(key);
        }

        /**
         * An absent or empty parameter gives def ("?num=" gives def, "?num=2" gives 2); a
         * non-numeric value throws NumberFormatException, which serve answers with code 500.
         */
        int qi(String key, int def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /**
         * Any JSON primitive comes back as text, so a body number 3 gives "3"; no body, a missing
         * key or JSON null give null, and an object value makes getAsString throw, answered as
         * 500.
         */
        String b(String key) {
            return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
        }

        /**
         * Same rules as qi, but on the JSON body.
         */
        int bi(String key, int def) {
            String v = b(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }
    }

    private static final Gson GSON = new Gson();
    /**
     * Path to handler, filled once by the static initializer through open() and on(); reset() does
     * not touch it.
     */
    private static final Map<String, Route> ROUTES = new HashMap<>();
    /**
     * Whether a route may run without a token; open() and on() write this map and ROUTES together,
     * so every routed path has an entry here.
     */
    private static final Map<String, Boolean> OPEN = new HashMap<>();
    /**
     * Phone to its latest six-digit code; a concurrent map because lastCode reads it without
     * taking LOCK.
     */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    /**
     * Access token to user id; each login adds a token, so one user may hold several at once.
     */
    private static final Map<String, String> sessions = new HashMap<>();
    /**
     * Refresh token to user id; the refresh route removes the entry it uses, so each refresh token
     * works once.
     */
    private static final Map<String, String> refreshTokens = new HashMap<>();
    /**
     * Request path to stored bytes: uploads put by clients and apks from publishVersion, served
     * back by GET on the same path.
     */
    private static final Map<String, byte[]> files = new HashMap<>();
    /**
     * Trophy counts keyed "roomId/userId" (or "chatId/userId" when written by sendCupApi).
     */
    private static final Map<String, Integer> cups = new HashMap<>();
    /**
     * Ids handed out by getBusiness; business() removes one per submission, so each id covers a
     * single order, exchange or award.
     */
    private static final List<Long> businessIds = new ArrayList<>();
    /**
     * Guards all the mutable state here; handle() serves each request while holding it, so api
     * calls run one at a time.
     */
    private static final Object LOCK = new Object();
    private static final Random random = new Random();
    /**
     * Fixed PNG bytes returned for every /img/ path and embedded in poster QR codes.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    /** The app's OSS bucket: its SDK puts objects to {host}/{bucket}/{key} when the endpoint is this server. */
    private static final String OSS_BUCKET = "wx-distribution";
    /**
     * Names accepted under /h5/ (file name without ".html") mapped to the title the generated page
     * shows.
     */
    private static final Map<String, String> PAGES = Map.of("class", "圆桌课堂", "service", "在线客服", "board", "课堂白板",
            "poster", "学习海报", "boschool", "博学堂");
    private static HttpServer server;
    /**
     * The parsed data file; routes change its objects in place, so lookups return live state that
     * later calls see.
     */
    private static JsonObject db;
    /**
     * Per-room classroom and AI state keyed by room id, created lazily by room(String).
     */
    private static JsonObject rooms;
    /**
     * Bodies posted to the error and tracking routes, kept in arrival order.
     */
    private static JsonArray events;
    private static String base;
    /**
     * Counter behind id(); reset() restarts it at 10000, and getBusiness also advances it.
     */
    private static long nextId;

    /** Starts the server on 127.0.0.1 (0 = a free port) with fresh state and returns the port. */
    public static synchronized int start(int port) throws IOException {
        // Shuts any running instance first, so start can be called again (for example between
        // tests) without the old server keeping its port.
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Taken from the bound address so that port 0 yields the port actually chosen; it has to
        // be set before reset(), which writes it into the data.
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        reset();
        // The "/" context catches every path; RoomServer registers "/client/paas/v1/" on the same
        // server, and HttpServer picks the longest matching prefix, so those requests go to
        // RoomServer instead.
        server.createContext("/", StubServer::handle);
        RoomServer.start(server);
        // Started only after both contexts and the signalling server exist, so no request can
        // arrive before its handler is in place.
        server.start();
        return port();
    }

    public static synchronized void stop() {
        // Also stops RoomServer's signalling, which start() started alongside this server.
        if (server != null) {
            server.stop(0);
            server = null;
            RoomServer.stop();
        }
    }

    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    /** Base URL of the running server, ending in "/": the value for the app's roundtablepad.server setting. */
    public static synchronized String url() {
        // Null until start() has run.
        return base;
    }

    /** The last code sent to this phone, as the user would read it from the SMS. */
    public static String lastCode(String phone) {
        // Reads the map directly, without LOCK, as the concurrent map allows; null if no code was
        // sent to that phone or it has been used.
        return codes.get(phone);
    }

    /** The payment provider's callback: the order (by id or pay number) is paid. */
    public static void markPaid(String orderIdOrPayNo) {
        // Runs outside handle(), so it takes LOCK itself; it scans every user's orders and sets
        // status 1 with the current payTime on each order whose id or payNo matches, and does
        // nothing if none does.
        synchronized (LOCK) {
            for (JsonElement u : arr(db, "users")) {
                for (JsonElement o : arr(u.getAsJsonObject(), "orders")) {
                    JsonObject order = o.getAsJsonObject();
                    if (orderIdOrPayNo.equals(str(order, "id")) || orderIdOrPayNo.equals(str(order, "payNo"))) {
                        order.addProperty("status", 1);
                        order.addProperty("payTime", now());
                    }
                }
            }
        }
    }

    /** A new app version is released: its apk goes to the file store, and getVersion reports it from now on. */
    public static void publishVersion(String version, int code, String remark, byte[] apk) {
        synchronized (LOCK) {
            // Placed under /oss/ so serve's file-store branch returns it on GET; version "2.0"
            // gives the link base + "oss/app/roundtablepad-2.0.apk".
            String path = "/oss/app/roundtablepad-" + version + ".apk";
            files.put(path, apk);
            // Replaces the whole "version" object that the getVersion routes return; compulsive is
            // written as 0.
            db.add("version", obj("id", id(), "version", version, "code", code, "link", base + path.substring(1),
                    "remark", remark, "compulsive", 0));
        }
    }

    public static void main(String[] args) throws IOException {
        // With no argument the server listens on port 8080.
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + url());
    }

    /** Back to the seeded state of the data file: accounts, codes, sessions, orders, uploads. */
    public static void reset() throws IOException {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/roundtablepad-data.json")) {
            // {host} becomes base, which is why start() sets base before calling reset().
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", base);
        }
        // Turns markers such as {day+3} or {day-1} into the date that many days from today in
        // yyyy-MM-dd form, keeping seeded lessons and trials relative to the day the server runs.
        Matcher m = Pattern.compile("\\{day([+-]\\d+)}").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // The plus sign is stripped before parsing; the replacement holds only digits and
            // dashes, so appendReplacement sees no group references in it.
            m.appendReplacement(sb, LocalDate.now().plusDays(Integer.parseInt(m.group(1).replace("+", ""))).toString());
        }
        m.appendTail(sb);
        // All state is swapped under LOCK, so a request being served sees either the old data or
        // the new data, not a mix.
        synchronized (LOCK) {
            db = JsonParser.parseString(sb.toString()).getAsJsonObject();
            rooms = new JsonObject();
            events = new JsonArray();
            codes.clear();
            sessions.clear();
            refreshTokens.clear();
            files.clear();
            cups.clear();
            businessIds.clear();
            // Freshly created ids start at 10000 again after every reset.
            nextId = 10000;
        }
        // Called outside LOCK; it disconnects socket clients and empties RoomServer's rooms, which
        // getStuInfo and getRoomAllInfo read.
        RoomServer.reset();
    }

    private static void handle(HttpExchange ex) throws IOException {
        // Serialises every HTTP request on LOCK, the same lock markPaid, publishVersion and reset
        // use.
        synchronized (LOCK) {
            serve(ex);
        }
    }

    /**
     * The branches are tried in order: H5 page, image, tone, file store, unknown route, api route.
     * Because the file-store test comes before route lookup, a PUT to any path, an api path
     * included, is stored as a file.
     */
    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // The body is read in full before branching, because both uploads and JSON api calls need
        // it.
        byte[] in = ex.getRequestBody().readAllBytes();
        try {
            // substring(4) drops "/h5/" and ".html" is removed, so "/h5/class.html" looks up
            // "class"; an unknown name falls through to the later branches.
            if (path.startsWith("/h5/") && PAGES.containsKey(path.substring(4).replace(".html", ""))) {
                String title = PAGES.get(path.substring(4).replace(".html", ""));
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                // Any path under /img/, whatever its name or query, gets the same image.
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/media/")) {
                // The rest of the path after "/media/" seeds the tones, so "/media/ab" yields two
                // 50 ms tones.
                send(ex, 200, "audio/wav", wav(path.substring(7)));
            } else if (path.startsWith("/oss/") || path.startsWith("/" + OSS_BUCKET + "/")
                    || ex.getRequestMethod().equals("PUT") || files.containsKey(path)) {
                // OSS uploads: the SDK puts an object path-style, /bucket/key, on this host.
                if (ex.getRequestMethod().equals("GET")) {
                    // A GET returns the stored bytes or a 404 with an empty body; any other method
                    // stores the body under this path, replacing earlier bytes.
                    byte[] file = files.get(path);
                    send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                } else {
                    files.put(path, in);
                    // The data is the absolute URL of the stored object, which the client can GET
                    // back.
                    reply(ex, 200, "上传成功", GSON.toJsonTree(base + path.substring(1)));
                }
            } else if (!ROUTES.containsKey(path)) {
                // An unknown api path still gets HTTP 200; only the envelope's code is 404.
                reply(ex, 404, "接口不存在: " + path, null);
            } else {
                // The token is resolved on open routes too, so an open handler sees the caller
                // when one is logged in.
                JsonObject user = user(ex.getRequestHeaders().getFirst("Authorization"));
                // No token, or one not in sessions, is refused only on routes registered with
                // on().
                if (user == null && !OPEN.get(path)) {
                    reply(ex, NOT_LOGGED_IN, "暂未登录或token已经过期", null);
                    return;
                }
                String text = new String(in, StandardCharsets.UTF_8).trim();
                // Only a body starting with "{" is parsed; an empty or form body leaves body null,
                // so b() returns null and handlers that read r.body directly fail with code 500.
                JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : null;
                Object data = ROUTES.get(path).run(new Req(query(ex.getRequestURI().getRawQuery()), body, user));
                // Handlers often return live db objects; they are serialised here while LOCK is
                // still held, so no other request changes them mid-write.
                reply(ex, 200, "操作成功", GSON.toJsonTree(data));
            }
        } catch (Fail f) {
            // A Fail carries its own code and message.
            reply(ex, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            // Anything else, such as a malformed JSON body or a non-numeric parameter, becomes
            // code 500 with the exception text in the message.
            reply(ex, FAIL, "服务器错误: " + e, null);
        }
    }

    /**
     * Every api answer uses this envelope with HTTP status 200; errors show only in code and msg.
     */
    private static void reply(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange there is no body, which is what an empty array here
        // means.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Splits on "&" and "=", decoding both sides; "a=1&b&=2&c=x%20y" gives {a=1, c=x y}, since
     * pairs with no "=" or an empty key are skipped, and a repeated key keeps its last value.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    // ---- state helpers

    private static JsonArray arr(JsonObject o, String key) {
        // Null if the key is missing; a key holding something other than an array makes the cast
        // throw.
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        // Null for a missing key or JSON null; a number comes back as its text, so id 10001 gives
        // "10001".
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        // A missing key gives 0; a numeric string such as "12" is parsed by Gson's getAsInt.
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /**
     * First element whose field, read as text, equals value; a null value matches nothing, so a
     * lookup with an absent parameter returns null rather than failing.
     */
    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Like find, but a miss throws Fail 500 with the given noun in front of the not-found text.
     */
    private static JsonObject need(JsonArray a, String key, String value, String what) {
        JsonObject o = find(a, key, value);
        if (o == null) {
            throw new Fail(FAIL, what + "不存在");
        }
        return o;
    }

    /**
     * Pages are numbered from 1: with 45 items, pageNum 2 and pageSize 20 give items 20 to 39, and
     * pageNum 3 gives the last five; pageNum 0 or less starts at the first item.
     */
    private static JsonArray page(JsonArray a, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < a.size() && out.size() < pageSize; i++) {
            out.add(a.get(i));
        }
        return out;
    }

    /** Newest first: items are appended to the state, lists show them in reverse. */
    private static JsonArray reversed(JsonArray a) {
        // A new array holding the same element objects, so changes to an element still reach the
        // state.
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            out.add(a.get(i));
        }
        return out;
    }

    /**
     * Takes alternating keys and values, each value converted by Gson, so obj("a", 1, "b", "x")
     * gives {"a":1,"b":"x"}.
     */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /**
     * Copies the top-level members of from into o, overwriting same-named ones; the values are
     * added, not copied, and a null from leaves o unchanged.
     */
    private static JsonObject merge(JsonObject o, JsonObject from) {
        if (from != null) {
            from.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        }
        return o;
    }

    private static String id() {
        // Ids count up from 10000 as decimal strings and are shared by users, orders, cards, pay
        // numbers and AI tasks alike.
        return String.valueOf(nextId++);
    }

    /** Seconds from that time to now: negative while it is still to come. */
    private static long since(String time) {
        // Parses in the local time zone: a time 90 seconds ago gives 90, one an hour ahead gives
        // -3600; an unparsable time throws IllegalStateException, answered as 500.
        try {
            return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        // Same format since() parses, so stored times can be fed back to it.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- accounts

    private static JsonObject user(String authorization) {
        // No Authorization header means no user.
        if (authorization == null) {
            return null;
        }
        // "Bearer tk1a" and a bare "tk1a" give the same token.
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        // An unknown token yields a null id, and find matches nothing on null.
        return find(arr(db, "users"), "id", sessions.get(token));
    }

    private static JsonObject byPhone(String phone) {
        return find(arr(db, "users"), "phone", phone);
    }

    private static String sendCode(String phone) {
        // Accepts only an 11-digit number beginning with 1.
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(FAIL, "手机号格式不正确");
        }
        // A random number padded to six digits (42 becomes "000042"); a new code replaces any
        // earlier one for that phone.
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return "验证码已发送";
    }

    private static void useCode(String phone, String code) {
        // A wrong code leaves the stored one in place; a correct one is removed, so each code
        // works once.
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Fail(FAIL, "验证码错误");
        }
        codes.remove(phone);
    }

    /** A code login of an unknown phone registers it. */
    private static JsonObject userOrNew(String phone) {
        // Registration reuses the account if the phone is known; otherwise it creates one with the
        // next id.
        JsonObject user = byPhone(phone);
        if (user == null) {
            // The nickname is a fixed prefix plus the phone's last four digits; the empty password
            // makes password login refuse this account until a password is set.
            user = obj("id", id(), "phone", phone, "password", "", "nickname", "用户" + phone.substring(7), "avatar", base + "img/avatar.png",
                    "gender", 0, "referralId", "", "wechatNickName", "", "distributionLevel", 0, "bindWechat", 0, "verified", 0,
                    "realName", "", "type", "00", "score", 0, "useScore", 0, "totalLessons", 0, "availableLessons", 0, "alert", 0,
                    "students", new JsonArray(), "addresses", new JsonArray(), "orders", new JsonArray(), "scoreOrders", new JsonArray(),
                    "scoreChanges", new JsonArray(), "shares", new JsonArray(), "leader", obj("status", 0, "remark", "", "checkTime", ""));
            // Stored at once, so byPhone and token lookups find the new account.
            arr(db, "users").add(user);
        }
        return user;
    }

    private static JsonObject login(JsonObject user, String id) {
        // Each login mints a new token pair; tokens from earlier logins stay valid.
        String token = "tk" + Long.toHexString(random.nextLong());
        String refresh = "rf" + Long.toHexString(random.nextLong());
        // Sessions map to the account id even when the id returned to the caller differs, as in
        // stuEntClass, which passes a student id.
        sessions.put(token, str(user, "id"));
        refreshTokens.put(refresh, str(user, "id"));
        // expiresIn is reported only; the shown code removes sessions just at logout, account
        // deletion and reset.
        return obj("id", id, "tokenHead", "Bearer ", "token", token, "refreshToken", refresh, "expiresIn", 7200,
                "loginStat", "1", "loginTitle", "登录成功", "url", "", "type", 0);
    }

    private static JsonObject login(JsonObject user) {
        return login(user, str(user, "id"));
    }

    private static void logout(Req r) {
        // Drops every access token of the caller, from any login; refresh tokens are left in
        // refreshTokens.
        sessions.values().removeIf(id -> id.equals(str(r.user, "id")));
    }

    private static void business(String id) {
        // The id must parse as a number and be one issued by getBusiness and not yet used;
        // remove(Long) removes by value, not index, and a second submission with the same id
        // fails.
        if (id == null || !businessIds.remove(Long.valueOf(id))) {
            throw new Fail(FAIL, "请勿重复提交");
        }
    }

    /** Keeps, per user, that the lesson in the query was started (watch 1) and, once finished, finish 1. */
    private static Object watch(Req r, int finish) {
        // Lesson progress lives on the user object under "watched", keyed by the lesson id from
        // the query.
        if (!r.user.has("watched")) {
            r.user.add("watched", new JsonObject());
        }
        JsonObject watched = r.user.getAsJsonObject("watched");
        // Math.max keeps finish at 1 once reached, so a later saveWatch after finishWatch does not
        // reset it.
        int done = watched.has(r.q("id")) ? num(watched.getAsJsonObject(r.q("id")), "finish") : 0;
        watched.add(r.q("id"), obj("watch", 1, "finish", Math.max(done, finish)));
        return null;
    }

    // ---- points

    private static void addScore(JsonObject user, int score, String content) {
        // score is the spendable balance and grows or shrinks with each change; useScore is the
        // total earned and only rises.
        user.addProperty("score", num(user, "score") + score);
        if (score > 0) {
            user.addProperty("useScore", num(user, "useScore") + score);
        }
        // A change of 50 is logged as "+50" with changeType 1, a change of -30 as "-30" with
        // changeType 2.
        arr(user, "scoreChanges").add(obj("id", id(), "score", (score > 0 ? "+" : "") + score, "changeType", score > 0 ? 1 : 2,
                "content", content, "createTime", now(), "memberId", str(user, "id")));
    }

    /**
     * Points-spent thresholds, checked in ascending order by score() and getLeave.
     */
    private static final int[] LEVELS = {1500, 7501, 12001, 21001, 102001};

    private static JsonObject score(JsonObject user) {
        // Earned minus balance is the amount spent: 5000 earned with 3000 left gives 2000.
        int use = num(user, "useScore") - num(user, "score");
        String next = "MAX";
        for (int level : LEVELS) {
            // The first threshold above the amount spent is the next level: 2000 spent gives
            // "7501", exactly 1500 also gives "7501", and 102001 or more gives "MAX".
            if (use < level) {
                next = String.valueOf(level);
                break;
            }
        }
        return obj("id", str(user, "id"), "memberId", str(user, "id"), "accountId", str(user, "id"), "totalScore", String.valueOf(num(user, "useScore")),
                "residueScore", String.valueOf(num(user, "score")), "useScore", use, "scoreLeave", next, "discount", 0);
    }

    // ---- AI and speech

    private static String answer(String text) {
        // An echo reply built from the text; empty or missing text gets the ask-again sentence.
        String t = text == null ? "" : text.trim();
        if (t.isEmpty()) {
            return "我没有听清楚，可以再说一遍吗？";
        }
        return "你说的是“" + t + "”。说得真好！你能再多讲一点吗？";
    }

    private static JsonObject room(String roomId) {
        // Creates the room's state on first use; routes later add keys such as model, ai, task,
        // robot and stu.
        if (!rooms.has(roomId)) {
            rooms.add(roomId, obj("chat", new JsonArray(), "info", new JsonObject(), "record", 0, "count", 0, "progress", 0));
        }
        return rooms.getAsJsonObject(roomId);
    }

    private static String chat(String roomId, String text) {
        String reply = answer(text);
        // Without a room id the reply is returned but not kept in any history.
        if (roomId != null) {
            arr(room(roomId), "chat").add(obj("question", text, "answer", reply, "createTime", now()));
        }
        return reply;
    }

    /**
     * A page of an AI model, by its number or else by its keyword, with the shared page style; its page configs
     * (objects in the data file) go out as the JSON text the app parses.
     */
    private static JsonObject aiPage(String model, String pageId, String keyword) {
        for (JsonElement e : arr(db, "aiPages")) {
            JsonObject page = e.getAsJsonObject();
            // Matches the model exactly, then by pageId when one is given, otherwise by keyword;
            // with neither there is no match and the call fails.
            if (str(page, "aiModelConfigId").equals(model) && (pageId != null ? pageId.equals(str(page, "pageId"))
                    : keyword != null && keyword.equals(str(page, "keyword")))) {
                // Deep copies keep db untouched: the shared style comes first and the page's own
                // fields override it.
                JsonObject out = merge(db.getAsJsonObject("aiPageStyle").deepCopy(), page.deepCopy());
                for (Map.Entry<String, JsonElement> field : page.entrySet()) {
                    if (field.getValue().isJsonObject()) {
                        // Object-valued fields are replaced by their JSON text, so
                        // "config":{"a":1} goes out as "config":"{\"a\":1}".
                        out.addProperty(field.getKey(), GSON.toJson(field.getValue()));
                    }
                }
                return out;
            }
        }
        throw new Fail(FAIL, "页面不存在");
    }

    /** A short 8 kHz 8-bit mono WAV: one tone per character of the text, its pitch taken from the character. */
    private static byte[] wav(String text) {
        // 400 samples at 8000 Hz make each character last 50 ms; an empty text still yields one
        // tone.
        int per = 400;
        byte[] samples = new byte[Math.max(1, text.length()) * per];
        for (int i = 0; i < samples.length; i++) {
            // The period is 8 to 31 samples, from the character code mod 24: 'a' (97) gives 1, a
            // period of 9 and a tone of about 889 Hz.
            int period = 8 + (text.isEmpty() ? 0 : text.charAt(i / per) % 24);
            // A square wave swinging between 0xC0 and 0x40, around the 8-bit unsigned midpoint
            // 0x80.
            samples[i] = (byte) ((i % period) < period / 2 ? 0xC0 : 0x40);
        }
        // A 44-byte RIFF header before the samples: the RIFF size is 36 plus the data length, then
        // a 16-byte PCM fmt chunk for mono, 8000 Hz, 8000 bytes per second, block align 1, 8 bits.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples.length).put(samples);
        return wav.array();
    }

    private static String speech(String text) {
        // Two lowercase hex digits per byte, so the text begins "52494646" for "RIFF".
        StringBuilder hex = new StringBuilder();
        for (byte b : wav(text)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---- the dispatch table

    private static void open(String paths, Route route) {
        // A space-separated list registers the same handler under several paths; registering a
        // path again overrides both maps.
        for (String path : paths.split(" ")) {
            ROUTES.put(path, route);
            OPEN.put(path, true);
        }
    }

    private static void on(String paths, Route route) {
        // Same as open() but marks the paths as needing a token.
        for (String path : paths.split(" ")) {
            ROUTES.put(path, route);
            OPEN.put(path, false);
        }
    }

    static {
        // Runs once at class load, before start() can serve, so routes survive every reset; each
        // group below registers its own paths.
        accounts();
        shop();
        points();
        courses();
        classroom();
        ai();
    }

    private static void accounts() {
        // The phone is read from the query; the data is the sent-confirmation text, and the code
        // is readable through lastCode.
        open("/api/getCode /api/getPwdCode /planet/getCode", r -> sendCode(r.q("phone")));
        // Compares body fields without removing the code, so the code stays valid for a later
        // login.
        open("/planet/checkCode", r -> r.b("code") != null && r.b("code").equals(codes.get(r.b("phone"))));
        open("/api/phoneLogin /planet/phoneLogin", r -> {
            // The code is spent before the login, and a failed check stops the call before any
            // account is created.
            useCode(r.q("phone"), r.q("code"));
            return login(userOrNew(r.q("phone")));
        });
        open("/api/phonePwdLogin /planet/pwdLogin", r -> {
            JsonObject user = byPhone(r.q("phone"));
            // An unknown phone, an empty stored password and a wrong password all give the same
            // error.
            if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(r.q("password"))) {
                throw new Fail(FAIL, "账号或密码错误");
            }
            return login(user);
        });
        // The one-key login stands for the phone number of this device: the first account.
        open("/planet/oneKeyLogin", r -> login(arr(db, "users").get(0).getAsJsonObject()));
        open("/planet/wxLogin", r -> {
            // Matches the wxCode stored by bindPhoneLogin or wxBind.
            JsonObject user = find(arr(db, "users"), "wxCode", r.q("code"));
            // An unbound WeChat account answers without a token: the app then asks for a phone to bind.
            return user == null ? obj("token", "", "tokenHead", "", "loginStat", "0", "loginTitle", "请绑定手机号") : login(user);
        });
        open("/planet/bindPhoneLogin", r -> {
            useCode(r.q("phone"), r.q("code"));
            JsonObject user = userOrNew(r.q("phone"));
            // Storing wxCode lets a later wxLogin with the same code log in directly.
            user.addProperty("wxCode", r.q("wxCode"));
            user.addProperty("bindWechat", 1);
            return login(user);
        });
        open("/api/refreshToken", r -> {
            // remove() both looks up and spends the refresh token; an unknown or already-used one
            // finds no user and gets code 401.
            JsonObject user = find(arr(db, "users"), "id", refreshTokens.remove(r.q("refreshToken")));
            if (user == null) {
                throw new Fail(NOT_LOGGED_IN, "登录已过期，请重新登录");
            }
            return login(user);
        });
        open("/api/upDatePwd /planet/forgetPassword", r -> {
            useCode(r.b("phone"), r.b("code"));
            JsonObject user = byPhone(r.b("phone"));
            if (user == null) {
                throw new Fail(FAIL, "该手机号未注册");
            }
            // psd takes precedence; password is used only when psd is absent.
            user.addProperty("password", r.b("psd") != null ? r.b("psd") : r.b("password"));
            return "密码已修改";
        });
        on("/planet/setPassword", r -> {
            // Sets the password without asking for the old one.
            r.user.addProperty("password", r.b("password"));
            return "密码已设置";
        });
        on("/api/outLogin /planet/outLogin", r -> {
            logout(r);
            return "已退出登录";
        });
        on("/planet/destroyUser", r -> {
            // Tokens go first, so any further call with them gets 401 once the account is removed.
            logout(r);
            arr(db, "users").remove(r.user);
            return "账号已注销";
        });
        on("/planet/wxBind", r -> {
            // Later wxLogin calls with this code log straight into this account.
            r.user.addProperty("wxCode", r.b("wechatCode"));
            r.user.addProperty("bindWechat", 1);
            return null;
        });
        // Returns the object publishVersion last stored, or the seeded one.
        open("/api/getVersion /planet/getVersion", r -> db.get("version"));
        open("/api/errMsg /planet/embeddingPoint", r -> {
            // With no JSON body an empty object is recorded.
            events.add(r.body == null ? new JsonObject() : r.body);
            return null;
        });
        on("/planet/getUserInfo", r -> obj("id", str(r.user, "id"), "referralId", str(r.user, "referralId"),
                "wechatNickName", str(r.user, "wechatNickName"), "distributionLevel", num(r.user, "distributionLevel"),
                "avatar", str(r.user, "avatar"), "bindWechat", num(r.user, "bindWechat"), "verified", num(r.user, "verified"),
                "nickname", str(r.user, "nickname"), "realName", str(r.user, "realName"), "gender", num(r.user, "gender")));
        // A change carries only the field it edits: sex 0 and an absent nickname leave the stored value.
        on("/planet/setUserInfo", r -> {
            // A nickname made of blanks is refused, while an absent one leaves the stored
            // nickname.
            if (r.b("nickname") != null && r.b("nickname").trim().isEmpty()) {
                throw new Fail(FAIL, "昵称不能为空");
            }
            if (r.b("nickname") != null) {
                r.user.addProperty("nickname", r.b("nickname"));
            }
            if (r.bi("sex", 0) != 0) {
                r.user.addProperty("gender", r.bi("sex", 0));
            }
            // The avatar is usually a URL returned by an earlier upload to the file store.
            if (r.b("avatar") != null) {
                r.user.addProperty("avatar", r.b("avatar"));
            }
            return "保存成功";
        });
        // For each student, lists the first lesson in data order whose beginTime is today or
        // later, so not necessarily the earliest one.
        on("/planet/getUserDetail", r -> {
            JsonArray next = new JsonArray();
            for (JsonElement s : arr(r.user, "students")) {
                JsonObject student = s.getAsJsonObject();
                for (JsonElement l : arr(db, "lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    // A text comparison against today's bare date: a lesson at 09:00 today
                    // compares greater, so it counts all day even after its hour has passed.
                    if (str(student, "id").equals(str(lesson, "studentId")) && str(lesson, "beginTime").compareTo(LocalDate.now().toString()) >= 0) {
                        next.add(obj("lessonName", str(lesson, "lessonName"), "beginTime", str(lesson, "beginTime"), "classId", str(lesson, "classId"),
                                "duration", num(lesson, "duration"), "studentName", str(student, "name"), "studentId", num(student, "id"),
                                "teacherName", str(lesson, "teacher"), "status", num(lesson, "status")));
                        break;
                    }
                }
            }
            // Trials are listed only for students of the caller, matched by stuId.
            JsonArray trials = new JsonArray();
            for (JsonElement t : arr(db, "trials")) {
                JsonObject trial = t.getAsJsonObject();
                JsonObject student = find(arr(r.user, "students"), "id", str(trial, "stuId"));
                if (student != null) {
                    trials.add(obj("lessonName", str(trial, "lessonName"), "courseTime", str(trial, "courseStartTime"), "startTime", str(trial, "courseStartTime"),
                            "studentName", str(student, "name"), "studentId", num(student, "id")));
                }
            }
            // The counsellor name and QR picture come from the shared alertLead record.
            JsonObject lead = db.getAsJsonObject("alertLead");
            return obj("type", str(r.user, "type"), "ccName", str(lead, "ccName"), "ccQrCode", str(lead, "weChatPicture"),
                    "totalLessons", num(r.user, "totalLessons"), "availableLessons", num(r.user, "availableLessons"),
                    "trialLessons", trials, "nextLessons", next);
        });
        // Returns the data stored by userRealName, and nothing before verification.
        on("/planet/getRealName", r -> num(r.user, "verified") == 1 ? r.user.get("real") : null);
        on("/planet/getRealCode", r -> sendCode(r.q("phone")));
        on("/planet/userRealName", r -> {
            // The code must have been sent to bankPhone, normally through getRealCode.
            useCode(r.b("bankPhone"), r.b("code"));
            // The whole body except the code is kept under "real" and returned by getRealName.
            JsonObject real = r.body.deepCopy();
            real.remove("code");
            r.user.add("real", real);
            r.user.addProperty("verified", 1);
            r.user.addProperty("realName", r.b("name"));
            return "认证成功";
        });
        // Fixed credential strings; uploads reach the file-store branch whatever credentials they
        // carry, and dir gives a per-user prefix such as "upload/10000/".
        on("/planet/getUpToken", r -> obj("dir", "upload/" + str(r.user, "id") + "/", "accessKeyId", "stub-access-key",
                "securityToken", "stub-security-token", "secretKeyId", "stub-secret"));
        // Banners whose position equals the query; with no position parameter nothing matches.
        open("/planet/getBanner /planet/getAppHomeBanner", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : arr(db, "banners")) {
                if (str(b.getAsJsonObject(), "position").equals(r.q("position"))) {
                    out.add(b);
                }
            }
            return out;
        });
        on("/planet/getAlertCode", r -> String.valueOf(num(r.user, "alert")));
        on("/planet/getAlertLead", r -> db.get("alertLead"));
        on("/planet/getOldAlert", r -> num(r.user, "alert") == 1);
        on("/planet/setAlert", r -> {
            // The type query parameter is stored, 0 when absent; getOldAlert reports whether it is
            // 1.
            r.user.addProperty("alert", r.qi("type", 0));
            return null;
        });
        open("/planet/getNewList", r -> {
            JsonArray items = new JsonArray();
            // num is the page number and size the page size, with defaults 1 and 10.
            for (JsonElement n : page(arr(db, "news"), r.qi("num", 1), r.qi("size", 10))) {
                JsonObject news = n.getAsJsonObject();
                JsonArray newsItem = new JsonArray();
                newsItem.add(obj("title", str(news, "title"), "digest", str(news, "digest"), "url", str(news, "url"),
                        "thumbUrl", str(news, "thumbUrl"), "isDeleted", "0"));
                // Each article is wrapped as one newsItem with updateTime set to now.
                items.add(obj("articleId", str(news, "articleId"), "updateTime", now(), "content", obj("newsItem", newsItem)));
            }
            // totalCount counts all seeded news, itemCount only this page.
            return obj("totalCount", String.valueOf(arr(db, "news").size()), "itemCount", String.valueOf(items.size()), "items", items);
        });
        on("/planet/getStudentList", r -> arr(r.user, "students"));
        on("/planet/addStudent", r -> {
            // Needs a JSON body; the new student gets the next id and the account's phone.
            JsonObject student = r.body.deepCopy();
            student.addProperty("id", id());
            student.addProperty("stuPhone", str(r.user, "phone"));
            arr(r.user, "students").add(student);
            return str(student, "id");
        });
        on("/planet/updateStudent", r -> {
            // The body's fields overwrite the stored student, which must belong to the caller.
            merge(need(arr(r.user, "students"), "id", r.b("id"), "学员"), r.body);
            return "保存成功";
        });
        on("/planet/getStuLeaveList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement s : arr(r.user, "students")) {
                JsonObject student = s.getAsJsonObject();
                list.add(obj("id", str(student, "id"), "stuName", str(student, "name"), "stuPhone", str(r.user, "phone")));
            }
            return obj("stuList", list);
        });
        // Stable sort by defaultAddress, highest first: the default address leads and the others
        // keep their stored order.
        on("/planet/getAddressList", r -> arr(r.user, "addresses").asList().stream()
                .sorted((a, b) -> num(b.getAsJsonObject(), "defaultAddress") - num(a.getAsJsonObject(), "defaultAddress")).toList());
        open("/planet/getAddressCityList", r -> arr(db, "cities"));
        on("/planet/addAddress /planet/upDateAddress", r -> {
            JsonArray addresses = arr(r.user, "addresses");
            // With an id the call edits that address, failing if it is unknown; without one it
            // adds a new address.
            JsonObject address = r.b("id") == null ? null : need(addresses, "id", r.b("id"), "地址");
            if (address == null) {
                address = obj("id", id());
                addresses.add(address);
            }
            // The id is written back after the merge, so a body field cannot change or blank it.
            merge(address, r.body).addProperty("id", str(address, "id"));
            // Saving the only address makes it the default even when the body says defaultAddress
            // 0.
            if (num(address, "defaultAddress") == 1 || addresses.size() == 1) {
                setDefault(addresses, str(address, "id"));
            }
            return str(address, "id");
        });
        on("/planet/removeAddress", r -> {
            // Removing the default address leaves none marked as default.
            arr(r.user, "addresses").remove(need(arr(r.user, "addresses"), "id", r.q("id"), "地址"));
            return "删除成功";
        });
        on("/planet/setAddress", r -> {
            need(arr(r.user, "addresses"), "id", r.q("id"), "地址");
            setDefault(arr(r.user, "addresses"), r.q("id"));
            return "设置成功";
        });
    }

    /**
     * Sets defaultAddress to 1 on the address with this id and 0 on all the others.
     */
    private static void setDefault(JsonArray addresses, String id) {
        for (JsonElement a : addresses) {
            a.getAsJsonObject().addProperty("defaultAddress", id.equals(str(a.getAsJsonObject(), "id")) ? 1 : 0);
        }
    }

    private static void shop() {
        open("/planet/getClassList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement g : arr(db, "goods")) {
                JsonObject goods = g.getAsJsonObject();
                // Each filter applies only when its parameter is given; category and type must
                // match exactly, while the name filter is a substring match.
                if ((r.q("goodsCategory") == null || r.q("goodsCategory").equals(str(goods, "goodsCategory")))
                        && (r.q("goodsType") == null || r.q("goodsType").equals(str(goods, "goodsType")))
                        && (r.q("goodsName") == null || str(goods, "name").contains(r.q("goodsName")))) {
                    out.add(goods);
                }
            }
            return page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        open("/planet/getClassInfo", r -> need(arr(db, "goods"), "id", r.q("id"), "课程"));
        // The spec groups of the goods, whose skuModel ids make up the skuIds strings.
        open("/planet/getClassInfoRule", r -> arr(need(arr(db, "goods"), "id", r.q("id"), "课程"), "specs"));
        open("/planet/getClassRulePrice", r -> {
            for (JsonElement g : arr(db, "goods")) {
                // skuIds must equal the stored text exactly, so "3,7" and "7,3" differ.
                JsonObject sku = find(arr(g.getAsJsonObject(), "skus"), "skuIds", r.q("skuIds"));
                if (sku != null) {
                    return sku;
                }
            }
            throw new Fail(FAIL, "该规格暂不可选");
        });
        open("/planet/getTeacherList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : arr(db, "teachers")) {
                JsonObject teacher = t.getAsJsonObject();
                if ((r.q("name") == null || str(teacher, "name").contains(r.q("name"))) && (r.q("stage") == null || r.q("stage").equals(str(teacher, "stage")))) {
                    out.add(teacher);
                }
            }
            return page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        open("/planet/getTeacherInfo", r -> need(arr(db, "teachers"), "id", r.q("id"), "老师"));
        open("/planet/getTeacherShop", r -> arr(db, "teacherShop"));
        on("/planet/getBusiness", r -> {
            // Milliseconds times 1000 plus the counter mod 1000: right after a reset nextId is
            // 10000, so the first id ends in 000; the increment also uses up one id().
            long id = System.currentTimeMillis() * 1000 + nextId++ % 1000;
            businessIds.add(id);
            return id;
        });
        on("/planet/createOrder", r -> {
            // The business id is spent before any check, so a call that then fails needs a fresh
            // one from getBusiness.
            business(r.q("businessId"));
            for (JsonElement g : arr(db, "goods")) {
                JsonObject goods = g.getAsJsonObject();
                // Goods without the requested SKU are skipped; a SKU found in none ends in the
                // error after the loop.
                JsonObject sku = find(arr(goods, "skus"), "id", r.b("goodsSkuId"));
                if (sku == null) {
                    continue;
                }
                // A shipping address is checked only for goods with logistics 1; a student is
                // checked for every order.
                if (num(goods, "logistics") == 1 && find(arr(r.user, "addresses"), "id", r.b("addressId")) == null) {
                    throw new Fail(FAIL, "请选择收货地址");
                }
                if (find(arr(r.user, "students"), "id", r.b("stuId")) == null) {
                    throw new Fail(FAIL, "请选择学员");
                }
                int n = r.bi("num", 1);
                // Stock is reduced only once all checks have passed.
                if (num(sku, "stock") < n) {
                    throw new Fail(FAIL, "库存不足");
                }
                sku.addProperty("stock", num(sku, "stock") - n);
                List<String> names = new ArrayList<>();
                for (JsonElement spec : arr(goods, "specs")) {
                    for (JsonElement m : arr(spec.getAsJsonObject(), "skuModel")) {
                        // Commas on both sides stop partial matches: skuIds "11,2" becomes
                        // ",11,2,", which contains ",2," but not ",1,".
                        if (("," + str(sku, "skuIds") + ",").contains("," + str(m.getAsJsonObject(), "id") + ",")) {
                            names.add(str(m.getAsJsonObject(), "name"));
                        }
                    }
                }
                // Unit price times quantity to two decimals: "19.90" times 3 gives "59.70".
                String amount = String.format("%.2f", Double.parseDouble(str(sku, "price")) * n);
                // New orders start at status 0; payment does not change that, only markPaid sets
                // status 1.
                JsonObject order = obj("id", id(), "orderNo", "RT" + System.currentTimeMillis(), "goodsId", str(goods, "id"),
                        "name", str(goods, "name"), "picture", str(goods, "coverImage"), "skuId", str(sku, "id"), "skuName", String.join("/", names),
                        "price", str(sku, "price"), "amount", amount, "factAmount", amount, "deposit", "0.00", "num", n, "status", 0,
                        "orderCategory", 0, "payStyle", r.bi("payStyle", 0), "createTime", now(), "payTime", "",
                        "memberPhone", str(r.user, "phone"), "stuId", r.b("stuId"), "addressId", r.b("addressId"),
                        "remark", r.b("remark"), "jsonRemark", r.b("jsonRemark"));
                arr(r.user, "orders").add(order);
                return str(order, "id");
            }
            throw new Fail(FAIL, "商品规格不存在");
        });
        on("/planet/orderPay", r -> {
            // Each payment attempt needs its own business id.
            business(r.q("businessId"));
            JsonObject order = need(arr(r.user, "orders"), "id", r.b("orderId"), "订单");
            if (num(order, "status") != 0) {
                throw new Fail(FAIL, "订单状态不可支付");
            }
            // The pay number is "PAY" plus the next id, for example "PAY10057"; markPaid and
            // payResult also accept it in place of the order id.
            String payNo = "PAY" + id();
            order.addProperty("payNo", payNo);
            order.addProperty("payStyle", r.bi("payStyle", 0));
            // payStyle 1 gets a query-string payment text; any other value gets an object of fixed
            // app fields whose prepayId is the pay number.
            Object payment = r.bi("payStyle", 0) == 1 ? "app_id=stub&out_trade_no=" + payNo + "&total_amount=" + str(order, "factAmount")
                    : obj("appid", "stub-wx-app", "partnerId", "stub-partner", "prepayId", payNo, "packageValue", "Sign=WXPay",
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "noncestr", id(), "sign", "stub-sign");
            return obj("result", payment, "code", 0, "payNo", payNo);
        });
        on("/planet/payResult", r -> {
            // The orderId parameter may hold either the order id or its pay number.
            JsonObject order = find(arr(r.user, "orders"), "id", r.q("orderId"));
            if (order == null) {
                order = need(arr(r.user, "orders"), "payNo", r.q("orderId"), "订单");
            }
            return num(order, "status") == 1 ? 1 : 0;
        });
        on("/planet/getOrderList", r -> {
            // -1 (the default) lists all orders; filter 5 also includes status 4; the newest order
            // comes first.
            int status = r.qi("status", -1);
            JsonArray out = new JsonArray();
            for (JsonElement o : reversed(arr(r.user, "orders"))) {
                int s = num(o.getAsJsonObject(), "status");
                if (status == -1 || s == status || status == 5 && s == 4) {
                    out.add(o);
                }
            }
            return page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        on("/planet/getOrderInfo", r -> {
            // A deep copy, so the fields added below never reach the stored order.
            JsonObject order = need(arr(r.user, "orders"), "id", r.q("id"), "订单").deepCopy();
            JsonArray records = new JsonArray();
            // A payment record appears only once markPaid has set payTime.
            if (!str(order, "payTime").isEmpty()) {
                records.add(obj("id", str(order, "payNo"), "completeTime", str(order, "payTime"), "amount", str(order, "factAmount"),
                        "memberPhone", str(order, "memberPhone"), "payStyle", num(order, "payStyle")));
            }
            // For an unpaid order made an hour ago the countdown is (259200 - 3600) * 1000 =
            // 255600000 ms; it stops at 0 and is 0 for any other status.
            return merge(order, obj("goodsName", str(order, "name"), "goodsPicture", str(order, "picture"), "totalPrice", str(order, "amount"),
                    // An unpaid order is cancelled three days after it was made; the app counts down the milliseconds left.
                    "cancelCountdown", num(order, "status") == 0 ? Math.max(0, 3 * 24 * 3600 - since(str(order, "createTime"))) * 1000 : 0,
                    "payRecords", records));
        });
        on("/planet/cancelOrder", r -> {
            JsonObject order = need(arr(r.user, "orders"), "id", r.q("id"), "订单");
            int status = num(order, "status");
            if (status != 0 && status != 1) {
                throw new Fail(FAIL, "该订单不能取消");
            }
            // An unpaid order (0) becomes 3, a paid one (1) becomes 5 with the refund message; any
            // other status is refused.
            order.addProperty("status", status == 0 ? 3 : 5);
            return status == 0 ? "订单已取消" : "已提交退款申请";
        });
    }

    private static void points() {
        // Balance, total and level figures as computed by score().
        on("/planet/getHomeScore", r -> score(r.user));
        on("/planet/getLeave", r -> {
            JsonArray out = new JsonArray();
            for (int level : LEVELS) {
                // One entry per threshold reached: 8000 spent lists 1500 and 7501.
                if (num(r.user, "useScore") - num(r.user, "score") >= level) {
                    out.add(obj("beginLv", String.valueOf(level), "createTime", LocalDate.now().toString(), "granted", 1));
                }
            }
            return out;
        });
        on("/planet/getScoreChange", r -> {
            // Year and month are zero-padded into the createTime prefix, so month 3 becomes "-03";
            // year 0 (the default) skips the filter.
            String month = String.format("%04d-%02d", r.qi("year", 0), r.qi("month", 0));
            JsonArray out = new JsonArray();
            for (JsonElement c : reversed(arr(r.user, "scoreChanges"))) {
                if (r.qi("year", 0) == 0 || str(c.getAsJsonObject(), "createTime").startsWith(month)) {
                    out.add(c);
                }
            }
            return page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        on("/planet/getQiJob", r -> arr(db, "tasks"));
        open("/planet/getShopTitle", r -> arr(db, "shopTitles"));
        open("/planet/getQiShopList", r -> {
            // A title name resolves to its id; without a matching title the propertyId parameter
            // filters instead, and with neither all goods pass.
            JsonObject title = find(arr(db, "shopTitles"), "typeName", r.q("titles"));
            String property = title != null ? str(title, "id") : r.q("propertyId");
            JsonArray out = new JsonArray();
            for (JsonElement g : arr(db, "pointsGoods")) {
                JsonObject goods = g.getAsJsonObject();
                if ((property == null || property.equals(str(goods, "propertyId")))
                        && (r.qi("goodsType", 0) == 0 || r.qi("goodsType", 0) == num(goods, "goodsType"))) {
                    out.add(goods);
                }
            }
            return page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        // The prize detail of the gift task is read here too, by its goodsId.
        open("/planet/getQiShopDetail", r -> {
            // A prize with this goodsId wins over a points goods with the same id.
            JsonObject prize = find(arr(db, "prizes"), "goodsId", r.q("id"));
            return prize != null ? prize : need(arr(db, "pointsGoods"), "id", r.q("id"), "商品");
        });
        on("/planet/scoreExchange", r -> {
            business(r.q("businessId"));
            JsonObject goods = need(arr(db, "pointsGoods"), "id", r.b("goodsId"), "商品");
            int n = r.bi("goodsNum", 1);
            // The unit score times the quantity: "300" times 2 costs 600.
            int cost = Integer.parseInt(str(goods, "score")) * n;
            // Stock is checked before the balance; nothing changes unless both checks pass.
            if (num(goods, "repertory") < n) {
                throw new Fail(FAIL, "库存不足");
            }
            if (num(r.user, "score") < cost) {
                throw new Fail(FAIL, "骑士盾不足");
            }
            goods.addProperty("repertory", num(goods, "repertory") - n);
            // A negative change lowers the balance but not useScore, so the amount spent grows by
            // the cost.
            addScore(r.user, -cost, "兑换" + str(goods, "goodsName"));
            JsonObject order = obj("id", id(), "orderNo", "EX" + System.currentTimeMillis(), "memberId", Long.parseLong(str(r.user, "id")),
                    "goodsName", str(goods, "goodsName"), "goodsPicture", str(goods, "goodsPicture"), "score", String.valueOf(cost),
                    "startTime", now(), "endTime", str(goods, "endTime"), "createTime", now(), "status", 0,
                    "goodsType", num(goods, "goodsType"), "memberPhone", str(r.user, "phone"), "addressId", r.b("addressId"), "shipping", new JsonArray());
            arr(r.user, "scoreOrders").add(order);
            return str(order, "id");
        });
        // Unlike the other lists, paging here comes from the JSON body.
        on("/planet/getScoreList", r -> page(reversed(arr(r.user, "scoreOrders")), r.bi("pageNum", 1), r.bi("pageSize", 20)));
        on("/planet/getScoreOrderInfo", r -> need(arr(r.user, "scoreOrders"), "id", r.q("id"), "订单"));
        on("/planet/shareScore", r -> {
            // doneBy holds a single user id for task "5"; a share adds the task's points only when
            // the sharer differs from that id, and then records the sharer.
            JsonObject task = find(arr(db, "tasks"), "id", "5");
            if (!str(r.user, "id").equals(str(task, "doneBy"))) {
                task.addProperty("doneBy", str(r.user, "id"));
                addScore(r.user, Integer.parseInt(str(task, "score")), str(task, "typeName"));
            }
            return null;
        });
        on("/planet/shareUpImg", r -> {
            // Each upload is kept with the pending check status.
            arr(r.user, "shares").add(obj("img", r.b("img"), "type", r.bi("type", 0), "checkStatus", "待审核", "reason", "", "createTime", now()));
            return null;
        });
        on("/planet/getShareList", r -> page(reversed(arr(r.user, "shares")), r.qi("pageNum", 1), r.qi("pageSize", 20)));
        on("/planet/getInvite", r -> arr(db, "invites"));
        // Type 1 invited, 2 attended a trial, 3 bought; any other type lists them all.
        on("/planet/getInviteList", r -> {
            // Each invite counts once for every stage it has a non-empty time for.
            String[] stages = {"inviteTime", "attendTime", "filledTime"};
            int[] counts = new int[3];
            JsonArray out = new JsonArray();
            JsonArray records = arr(db.getAsJsonObject("inviteRecord"), "referralList");
            for (JsonElement e : records) {
                JsonObject invite = e.getAsJsonObject();
                for (int i = 0; i < 3; i++) {
                    counts[i] += str(invite, stages[i]).isEmpty() ? 0 : 1;
                }
                // The default 4, like 0 or any value outside 1 to 3, lists every invite.
                int type = r.qi("type", 4);
                if (type < 1 || type > 3 || !str(invite, stages[type - 1]).isEmpty()) {
                    out.add(invite);
                }
            }
            return obj("count", String.valueOf(records.size()), "invitedCount", String.valueOf(counts[0]),
                    "attendedCount", String.valueOf(counts[1]), "filledCount", String.valueOf(counts[2]), "referralList", out);
        });
        on("/planet/getReqList", r -> page(arr(db, "requests"), r.qi("pageNum", 1), r.qi("pageSize", 20)));
        // Each poster carries its QR code as a data URI (text, comma, Base64), which the poster screen decodes.
        on("/planet/getPosterList", r -> {
            // Each poster is copied before the QR data URI is added, so the seeded posters stay
            // unchanged.
            JsonArray out = new JsonArray();
            for (JsonElement p : arr(db, "posters")) {
                out.add(merge(p.getAsJsonObject().deepCopy(), obj("qrcode", "data:image/png;base64," + Base64.getEncoder().encodeToString(PNG))));
            }
            return out;
        });
        on("/planet/generatePosterQRCode", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : arr(db, "posters")) {
                // The QR link carries the user id, but the /img/ branch ignores the query and
                // returns the same image.
                out.add(merge(p.getAsJsonObject().deepCopy(), obj("qrcode", base + "img/qrcode.png?u=" + str(r.user, "id"), "createTime", now())));
            }
            return out;
        });
        on("/planet/getPosterDetail", r -> {
            JsonArray prizes = new JsonArray();
            for (JsonElement p : arr(db, "prizes")) {
                JsonObject prize = p.getAsJsonObject().deepCopy();
                // A prize counts as claimed when one of the caller's points orders has its goodsId
                // as prizeId, which getPosterAward sets.
                JsonObject claimed = find(arr(r.user, "scoreOrders"), "prizeId", str(prize, "goodsId"));
                // -1: not claimed yet; a claimed prize carries the status of its order.
                prize.addProperty("status", claimed == null ? -1 : num(claimed, "status"));
                // An unclaimed prize has an empty orderId.
                prize.addProperty("orderId", claimed == null ? "" : str(claimed, "id"));
                prizes.add(prize);
            }
            return merge(db.getAsJsonObject("poster").deepCopy(), obj("prizes", prizes));
        });
        on("/planet/getPosterRecords", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement o : arr(r.user, "scoreOrders")) {
                JsonObject order = o.getAsJsonObject();
                if (order.has("prizeId")) {
                    // Ids are sent as numbers; num() parses the stored text.
                    out.add(obj("goodsId", num(order, "prizeId"), "goodsName", str(order, "goodsName"), "goodsImage", str(order, "goodsPicture"),
                            "status", num(order, "status"), "orderId", num(order, "id")));
                }
            }
            return out;
        });
        on("/planet/getPosterAward", r -> {
            // This route reads the parameter "businessIds", not "businessId" as the others do.
            business(r.q("businessIds"));
            // The prize is chosen by exact checkCount, and the check-in count compared against it
            // is the shared poster's.
            JsonObject prize = need(arr(db, "prizes"), "checkCount", String.valueOf(r.bi("checkCount", 0)), "奖品");
            if (num(db.getAsJsonObject("poster"), "checkCount") < num(prize, "checkCount")) {
                throw new Fail(FAIL, "打卡次数不足");
            }
            // One claim per prize per user.
            if (find(arr(r.user, "scoreOrders"), "prizeId", str(prize, "goodsId")) != null) {
                throw new Fail(FAIL, "奖品已领取");
            }
            // The award is stored as a points order with score "0", so it shows in the points
            // order list too.
            JsonObject order = obj("id", id(), "prizeId", str(prize, "goodsId"), "goodsName", str(prize, "goodsName"),
                    "goodsPicture", str(prize, "goodsImage"), "score", "0", "status", 0, "goodsType", num(prize, "goodsType"),
                    "startTime", now(), "createTime", now(), "memberPhone", str(r.user, "phone"), "addressId", r.b("addressId"), "shipping", new JsonArray());
            arr(r.user, "scoreOrders").add(order);
            return str(order, "id");
        });
    }

    private static void courses() {
        on("/planet/getStudentPosters", r -> arr(db, "studentPosters"));
        on("/planet/getStudyPoster", r -> arr(db, "studyPosters"));
        on("/planet/getTyClass", r -> arr(db, "trials"));
        on("/planet/enterTyClass", r -> obj("code", 0, "msg", "进入体验课"));
        on("/planet/getClassNum", r -> String.valueOf(num(r.user, "availableLessons")));
        on("/planet/getClassData", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement l : arr(db, "lessons")) {
                // Lessons whose beginTime starts with the date parameter; with no date the list is
                // empty.
                if (r.q("date") != null && str(l.getAsJsonObject(), "beginTime").startsWith(r.q("date"))) {
                    out.add(l);
                }
            }
            return out;
        });
        on("/planet/getClassIsGo /planet/getMonthIsGo", r -> {
            Map<String, Integer> days = new java.util.TreeMap<>();
            for (JsonElement l : arr(db, "lessons")) {
                // The first ten characters of beginTime are its yyyy-MM-dd day.
                String day = str(l.getAsJsonObject(), "beginTime").substring(0, 10);
                // Only the first seven characters of the parameter are used, so any date within a
                // month selects that whole month.
                if (r.q("date") == null || day.startsWith(r.q("date").substring(0, Math.min(7, r.q("date").length())))) {
                    days.merge(day, 1, Integer::sum);
                }
            }
            JsonArray out = new JsonArray();
            // The TreeMap yields days in ascending order, each with its lesson count as text.
            days.forEach((day, n) -> out.add(obj("date", day, "exist", true, "count", String.valueOf(n))));
            return out;
        });
        on("/planet/getLiveList", r -> page(arr(db, "records"), r.qi("pageNum", 1), r.qi("pageSize", 20)));
        on("/planet/getRecordSmall", r -> {
            // A deep copy of the course's lessons, so the merged watch fields stay out of db.
            JsonArray out = arr(need(arr(db, "records"), "id", r.q("courseId"), "课程"), "lessons").deepCopy();
            JsonObject watched = r.user.has("watched") ? r.user.getAsJsonObject("watched") : new JsonObject();
            // A lesson never watched has no entry, and merge with null leaves it unchanged.
            out.forEach(l -> merge(l.getAsJsonObject(), watched.getAsJsonObject(str(l.getAsJsonObject(), "id"))));
            return out;
        });
        on("/planet/saveWatch", r -> watch(r, 0));
        on("/planet/finishWatch", r -> watch(r, 1));
        on("/planet/getCardSquare", r -> {
            JsonArray out = new JsonArray();
            // Cards are appended when posted, so reversing shows the newest first.
            for (JsonElement c : reversed(arr(db, "cards"))) {
                JsonObject card = c.getAsJsonObject();
                if ((r.q("courseLessonId") == null || r.q("courseLessonId").equals(str(card, "courseLessonId")))
                        && (r.q("courseId") == null || r.q("courseId").equals(str(card, "courseId")))) {
                    JsonObject view = card.deepCopy();
                    view.addProperty("likeNum", arr(card, "likes").size());
                    // likes holds user ids as the same JSON primitives setLike adds, so contains
                    // compares them directly.
                    view.addProperty("like", arr(card, "likes").contains(r.user.get("id")) ? 1 : 0);
                    view.addProperty("commentNum", arr(card, "comments").size());
                    out.add(view);
                }
            }
            return page(out, r.qi("pageNum", 1), r.qi("pageSize", 20));
        });
        on("/planet/getMoreTalk", r -> page(arr(need(arr(db, "cards"), "id", r.q("id"), "卡片"), "comments"), r.qi("pageNum", 1), r.qi("pageSize", 20)));
        on("/planet/commitCard", r -> {
            String lessonId = r.b("courseLessonId");
            JsonObject lesson = null;
            JsonObject course = null;
            // The course is the first record whose lessons include the lesson; if none does, the
            // course and lesson names are stored as empty text.
            for (JsonElement c : arr(db, "records")) {
                lesson = find(arr(c.getAsJsonObject(), "lessons"), "id", lessonId);
                if (lesson != null) {
                    course = c.getAsJsonObject();
                    break;
                }
            }
            arr(db, "cards").add(obj("id", id(), "memberId", str(r.user, "id"), "memberName", str(r.user, "nickname"),
                    "memberAvatar", str(r.user, "avatar"), "memberPhone", str(r.user, "phone"), "concat", r.b("concat"), "status", 1,
                    "updateTime", now(), "courseName", course == null ? "" : str(course, "courseName"), "courseId", course == null ? "" : str(course, "id"),
                    "courseLesson", lesson == null ? "" : str(lesson, "courseLessonName"), "courseLessonId", lessonId,
                    "likes", new JsonArray(), "comments", new JsonArray()));
            return null;
        });
        on("/planet/addComment", r -> {
            JsonObject card = need(arr(db, "cards"), "id", r.b("courseCardId"), "卡片");
            String id = id();
            for (JsonElement c : arr(card, "comments")) {
                JsonObject first = c.getAsJsonObject();
                // A reply to a first-level comment is stored as its single second-level reply,
                // replacing any earlier one.
                if (r.b("commentId") != null && r.b("commentId").equals(str(first.getAsJsonObject("communityReplay"), "id"))) {
                    first.add("communityReplaySecond", obj("id", id, "firstId", r.b("commentId"), "memberId", str(r.user, "id"),
                            "memberNickName", str(r.user, "nickname"), "memberAvator", str(r.user, "avatar"), "content", r.b("content"),
                            "contentId", str(card, "id"), "type", 2));
                    return null;
                }
            }
            // Without a matching commentId the text becomes a new first-level comment.
            arr(card, "comments").add(obj("memberId", str(r.user, "id"), "avator", str(r.user, "avatar"), "nickName", str(r.user, "nickname"),
                    "createTime", now(), "communityReplay", obj("id", id, "memberId", str(r.user, "id"), "content", r.b("content"),
                            "contentId", str(card, "id"), "type", 1)));
            return null;
        });
        on("/planet/setLike", r -> {
            JsonArray likes = arr(need(arr(db, "cards"), "id", r.q("id"), "卡片"), "likes");
            // Toggles: a like already present is removed, otherwise it is added.
            if (!likes.remove(r.user.get("id"))) {
                likes.add(r.user.get("id"));
            }
            return null;
        });
        // The leader status: 0 at registration, 1 after a request.
        on("/planet/getCheckStat /planet/getLeaderStat", r -> num(r.user.getAsJsonObject("leader"), "status"));
        on("/planet/getCheckResult", r -> r.user.get("leader"));
        on("/planet/leaderRequest", r -> {
            // A request replaces the stored record with status 1 and the introduction as remark.
            r.user.add("leader", obj("status", 1, "remark", r.b("introduction"), "checkTime", now()));
            return null;
        });
        open("/planet-login/stuEntClass", r -> {
            // An open route that takes the token from the query instead of the header.
            JsonObject user = user(r.q("token"));
            if (user == null) {
                throw new Fail(NOT_LOGGED_IN, "暂未登录或token已经过期");
            }
            // The student must belong to that account; the new session still maps to the account,
            // while the returned id is the student's.
            need(arr(user, "students"), "id", r.q("studentId"), "学员");
            return login(user, r.q("studentId"));
        });
    }

    private static void classroom() {
        // sdkAppId and the signature are fixed values derived from nothing but the user id.
        on("/api/getTxParam", r -> obj("sdkAppId", 1400000000, "userId", str(r.user, "id"), "nickname", str(r.user, "nickname"),
                "userSig", "stub-sig-" + str(r.user, "id"), "phone", str(r.user, "phone"), "roomId", ""));
        // A room listed under classServers runs on its own class server, a lesson with rtcClient on that one.
        on("/api/getClassSever", r -> {
            // A code listed under classServers wins; next a lesson whose classId matches and that
            // has rtcClient; otherwise the default classServer.
            if (db.getAsJsonObject("classServers").has(r.q("code"))) {
                return db.getAsJsonObject("classServers").get(r.q("code"));
            }
            JsonObject lesson = find(arr(db, "lessons"), "classId", r.q("code"));
            return lesson != null && lesson.has("rtcClient") ? obj("rtcClient", num(lesson, "rtcClient"), "boardClient", 1) : db.get("classServer");
        });
        on("/api/getTyVideo", r -> merge(db.getAsJsonObject("tyVideo").deepCopy(), obj("classLv", r.qi("classLv", 1))));
        on("/api/getRoomInfo", r -> {
            JsonObject lesson = find(arr(db, "lessons"), "classId", r.q("roomId"));
            // Without a matching lesson: 45 minutes, the start distance 0 and the end distance
            // -2700, which by since()'s sign means 45 minutes still to go.
            return obj("classId", r.q("roomId"), "courseLessonId", lesson == null ? r.q("roomId") : str(lesson, "id"),
                    "courseLessonName", lesson == null ? "圆桌课堂" : str(lesson, "lessonName"), "createTime", now(),
                    "courseTime", lesson == null ? "45" : String.valueOf(num(lesson, "duration")), "createRoomTime", System.currentTimeMillis(),
                    "showTime", lesson == null ? now() : str(lesson, "beginTime"), "distanceClassTime", lesson == null ? 0 : since(str(lesson, "beginTime")),
                    "distanceAfterClassTime", lesson == null ? -2700 : since(str(lesson, "endTime")));
        });
        on("/api/getRoomModel", r -> "0");
        on("/api/getRoomAllInfo", r -> {
            JsonObject info = room(r.q("roomId")).getAsJsonObject("info");
            // A stored info value is returned as text; otherwise the data is the JSON text of an
            // array listing the room's socket participants.
            if (info.has(r.q("key"))) {
                return str(info, r.q("key"));
            }
            // roomChatStatus: chat is open to everyone in the class's room until the teacher mutes someone.
            JsonArray all = new JsonArray();
            // Every participant is listed with chatStatus true.
            RoomServer.nicknames(r.q("roomId")).keySet().forEach(id -> all.add(obj("userId", id, "chatStatus", true)));
            return all.toString();
        });
        on("/api/getStuInfo", r -> {
            JsonArray out = new JsonArray();
            // The caller's students come first, then the participants RoomServer has in the room.
            for (JsonElement s : arr(r.user, "students")) {
                JsonObject student = s.getAsJsonObject();
                out.add(obj("userId", str(student, "id"), "nickname", str(student, "name"), "appraisalStuId", str(student, "id"),
                        "appraisalStuStatus", 0, "roomAppraisalStatus", 0, "trophyNum", cups.getOrDefault(r.q("roomId") + "/" + str(student, "id"), 0)));
            }
            // Who is in the class's room (the classroom SDK's room server), by the names they joined with.
            RoomServer.nicknames(r.q("roomId")).forEach((id, name) -> out.add(obj("userId", id, "nickname", name, "appraisalStuId", id,
                    "appraisalStuStatus", 0, "roomAppraisalStatus", 0, "trophyNum", cups.getOrDefault(r.q("roomId") + "/" + id, 0))));
            return out;
        });
        // The key is lessonId/userId, while sendCupApi writes chatId/userId, so a count appears
        // only when lessonId equals that chatId.
        on("/api/getStudentCupNum", r -> cups.getOrDefault(r.q("lessonId") + "/" + r.q("userId"), 0));
        // merge returns the new total: 2 plus num 1 gives 3, and num defaults to 1.
        on("/api/sendCupApi", r -> cups.merge(r.b("chatId") + "/" + r.b("userId"), r.bi("num", 1), Integer::sum));
        on("/api/getMoveInfo", r -> new JsonArray());
        on("/api/getTkRoomInfo", r -> obj("appId", "stub-tk-app", "roomId", r.q("roomId"), "userId", str(r.user, "id"),
                "userSign", "stub-sig-" + str(r.user, "id"), "nickName", str(r.user, "nickname")));
        // record is 0 before recording, 1 while recording and 2 once committed;
        // videoHomeworkStatus is 1 only at 2.
        on("/api/getVideoStatus", r -> obj("seconds", 60, "videoHomeworkStudentDTOList", new JsonArray(),
                "stuRecordStatus", num(room(r.q("roomId")), "record"), "videoHomeworkStatus", num(room(r.q("roomId")), "record") == 2 ? 1 : 0));
        on("/api/getPrivateChatStatus /api/getPrivateAiChat", r -> obj("isCall", "0", "stuId", str(r.user, "id"), "teacherId", "t1", "version", 1));
        on("/api/startVideoRecord /api/aiVideoRecord", r -> {
            // The start and AI-recording paths both mark the room as recording.
            room(r.q("roomId")).addProperty("record", 1);
            return null;
        });
        on("/api/commitVideoRecord", r -> {
            room(r.q("roomId")).addProperty("record", 2);
            return null;
        });
        on("/api/recordCount", r -> {
            JsonObject room = room(r.q("roomId"));
            // Counts calls per room; the count is not reported by any route here.
            room.addProperty("count", num(room, "count") + 1);
            return null;
        });
        on("/api/handsUpService", r -> null);
        on("/api/sendNotify", r -> {
            // A class on the classroom SDK (rtcClient 1) hears the notice in its room.
            if (r.bi("rtcClient", 0) == 1) {
                // The content goes to everyone in the room as a pubMsg; other rtcClient values
                // only get the true reply.
                RoomServer.publish(r.b("chatId"), r.b("content"));
            }
            return true;
        });
        on("/api/getEffectResources /api/selectUserEffect", r -> db.get("effect"));
        on("/api/getCourseAnswer", r -> {
            JsonObject answers = r.user.has("answers") ? r.user.getAsJsonObject("answers") : new JsonObject();
            // The exam is copied so that removing rightAnswer does not touch the stored topics.
            JsonArray exam = arr(db, "exam").deepCopy();
            for (JsonElement t : exam) {
                for (JsonElement d : arr(t.getAsJsonObject(), "dtos")) {
                    JsonObject topic = d.getAsJsonObject();
                    topic.remove("rightAnswer");
                    // A topic gets the answer the caller saved for it, or empty text.
                    topic.addProperty("answerId", answers.has(str(topic, "id")) ? str(answers, str(topic, "id")) : "");
                }
            }
            long now = System.currentTimeMillis() / 1000;
            // The distribution time is set 10 seconds before now, with 600 seconds left.
            return obj("id", 1, "distributeTime", now - 10, "nowTime", now, "residueTime", "600", "stuRecordDTO", exam);
        });
        on("/api/saveAnswer", r -> {
            if (!r.user.has("answers")) {
                r.user.add("answers", new JsonObject());
            }
            // One answer per topic id; a later save overwrites the earlier one.
            r.user.getAsJsonObject("answers").addProperty(r.b("id"), r.b("answerId"));
            return null;
        });
        on("/api/getExamScore", r -> {
            int right = 0;
            int all = 0;
            JsonObject answers = r.user.has("answers") ? r.user.getAsJsonObject("answers") : new JsonObject();
            for (JsonElement t : arr(db, "exam")) {
                for (JsonElement d : arr(t.getAsJsonObject(), "dtos")) {
                    JsonObject topic = d.getAsJsonObject();
                    all++;
                    right += str(topic, "rightAnswer").equals(str(answers, str(topic, "id"))) ? 1 : 0;
                }
            }
            JsonArray scores = new JsonArray();
            scores.add(obj("category", "答对题数", "value", right + "/" + all));
            // Integer percentage: 2 right out of 3 gives 66; no topics gives 0.
            scores.add(obj("category", "得分", "value", String.valueOf(all == 0 ? 0 : right * 100 / all)));
            return obj("id", r.q("id"), "stuTotalScore", scores);
        });
        on("/api/setExamStat", r -> {
            r.user.addProperty("examStatus", r.bi("status", 0));
            return null;
        });
    }

    private static void ai() {
        on("/api/getAiAllStatus /api/getNewAiAllStatus", r -> {
            JsonObject room = room(r.q("roomId"));
            JsonArray records = new JsonArray();
            JsonArray messages = new JsonArray();
            for (JsonElement c : arr(room, "chat")) {
                JsonObject chat = c.getAsJsonObject();
                // Record ids come from id(), so each call hands out new ones and advances the
                // counter.
                records.add(obj("id", id(), "question", str(chat, "question"), "answer", str(chat, "answer"), "createTime", str(chat, "createTime")));
                // Each exchange becomes a user message followed by an assistant message.
                messages.add(obj("role", "user", "content", str(chat, "question")));
                messages.add(obj("role", "assistant", "content", str(chat, "answer")));
            }
            JsonArray companions = new JsonArray();
            companions.add(obj("id", r.q("roomId"), "roomId", r.q("roomId"), "studentId", str(r.user, "id"), "stuName", str(r.user, "nickname"),
                    "records", records, "messageDTO", messages, "pagination", num(room, "progress"), "status", num(room, "ai")));
            return obj("beginTime", now(), "nowTime", now(), "key", str(room, "key"), "modelId", str(room, "model"), "status", num(room, "ai"),
                    "lessonStatus", 1, "aiCompanionDTOS", companions);
        });
        on("/api/getAiConfigData", r -> {
            for (JsonElement d : arr(db, "aiDict")) {
                JsonObject dict = d.getAsJsonObject();
                // The first dictionary entry of the type that matches; the key filter applies only
                // when given.
                if (str(dict, "dictType").equals(r.q("type")) && (r.q("key") == null || r.q("key").equals(str(dict, "dictLabel")))) {
                    return dict;
                }
            }
            throw new Fail(FAIL, "配置不存在");
        });
        // The page the class is on: the room's AI runs that model from then on.
        on("/api/getAiNewData", r -> {
            JsonObject page = aiPage(r.q("aiModelConfigId"), r.q("pageId"), r.q("keyWord"));
            JsonObject room = room(r.q("roomId"));
            // The page sets the room's model and progress and turns its AI on, values
            // getAiAllStatus and getAiCompanion report.
            room.addProperty("model", r.q("aiModelConfigId"));
            room.addProperty("progress", num(page, "pageId"));
            room.addProperty("ai", 1);
            return page;
        });
        on("/api/getAiDialogMsg", r -> arr(db, "aiDialogMsg"));
        on("/api/getAiChatContent", r -> {
            JsonArray chat = arr(room(r.q("roomId")), "chat");
            // An empty history yields an empty question with the ask-again reply.
            JsonObject last = chat.size() == 0 ? obj("question", "", "answer", answer("")) : chat.get(chat.size() - 1).getAsJsonObject();
            JsonArray out = new JsonArray();
            out.add(obj("content", str(last, "question")));
            out.add(obj("content", str(last, "answer")));
            return out;
        });
        on("/api/getAiCompanion", r -> String.valueOf(num(room(r.q("roomId")), "progress")));
        // The room id and text come from the body; the exchange is stored when a room id is given.
        on("/api/getAiText", r -> chat(r.b("roomId"), r.b("text")));
        on("/api/getAiNewText", r -> obj("responseStr", chat(r.b("roomId"), r.b("text"))));
        // Without a text it is the page's opening words.
        on("/api/getAiChatRead", r -> r.b("text") != null ? answer(r.b("text"))
                : str(aiPage(r.b("modelConfigId"), r.b("pageId"), null), "comment"));
        on("/api/recordProgressAi", r -> {
            // pagination defaults to 0.
            room(r.b("roomId")).addProperty("progress", r.bi("pagination", 0));
            return null;
        });
        on("/api/recordStuAi", r -> {
            room(r.b("roomId")).addProperty("stu", r.bi("status", 0));
            return null;
        });
        on("/api/saveAiRecord", r -> {
            // The student's option is stored as the question and the remark as the answer.
            arr(room(r.b("roomId")), "chat").add(obj("question", r.b("optionStr"), "answer", r.b("remarkStr"), "createTime", now()));
            return null;
        });
        // The multi-round chat with the AI: its task runs until closed.
        on("/api/startAiChat", r -> {
            // One task per room: a new start replaces the stored id, so closing the older id then
            // fails.
            String task = "task" + id();
            room(r.b("roomId")).addProperty("task", task);
            return task;
        });
        on("/api/closeAiChat /ai/closeAiChat", r -> {
            JsonObject room = room(r.b("roomId"));
            // Only the current task id closes it; after closing, the same id fails.
            if (r.b("taskId") == null || !r.b("taskId").equals(str(room, "task"))) {
                throw new Fail(FAIL, "对话不存在");
            }
            room.remove("task");
            return true;
        });
        on("/api/startAiModel", r -> {
            room(r.b("roomId")).addProperty("ai", 1);
            return null;
        });
        on("/api/stopAiModel", r -> {
            // Sets ai to the given status, 0 by default, rather than always clearing it.
            room(r.b("roomId")).addProperty("ai", r.bi("status", 0));
            return null;
        });
        on("/api/startAiRobot", r -> {
            room(r.b("roomId")).addProperty("robot", 1);
            return null;
        });
        // The student's answer on a page: the AI replies, and the class moves on to the next page.
        on("/ai/aiChatCopy", r -> {
            String model = r.b("modelConfigId");
            JsonObject current = aiPage(model, r.b("pageId"), null);
            // Without nextPageId the reply is attached to the current page again.
            JsonObject next = current.has("nextPageId") ? aiPage(model, str(current, "nextPageId"), null) : current;
            // aiPage builds a fresh copy, so setting comment does not change the stored page.
            next.addProperty("comment", chat(r.b("roomId"), r.b("text")));
            // The room's progress moves to the page that is returned.
            room(r.b("roomId")).addProperty("progress", num(next, "pageId"));
            return next;
        });
        on("/ai/aiCloseVideoRecord", r -> {
            room(r.q("roomId")).addProperty("record", 2);
            return null;
        });
        // An open route; a two-character text gives 44 + 800 bytes, which is 1688 hex digits.
        open("/mini/t2a", r -> obj("audio", speech(r.b("text") == null ? "" : r.b("text"))));
    }
}
