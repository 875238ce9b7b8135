// Stand-in for the app's backend, which can't be had (test scope): one local HTTP server that answers the api
// server (http://api.newsapp.example/), the signed pic server (http://pic.newsapp.example:8080/pic_news/), the
// stats collector, the share pages and the upload host (http://up.qiniu.example/). The app reaches it through
// the JVM's http.proxyHost/http.proxyPort, so each request URI is the whole URL; this class dispatches on host
// and path, and Store answers from the data file and what was sent before.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {

    /** The pic server's signing salt; the same value as the app's AppConstants.SIGNING_SALT. */
    public static final String SIGNING_SALT = "sixsix-pic-salt";
    /** The data file, relative to the working directory; the system property "backend.data" overrides it. */
    public static final String DATA = "stubs/server/data/backend.json";

    private static HttpServer server;
    private static Store store;

    /** Starts the server on 127.0.0.1 at a free port (once) and returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", Backend::serve);
            server.start();
        }
        return port();
    }

    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Reloads the data file and forgets everything sent since (accounts, follows, comments, uploads, hits). */
    public static synchronized void reset() throws IOException {
        store = new Store(new File(System.getProperty("backend.data", DATA)));
    }

    /** How many stats hits arrived for an action, e.g. "startapp" or "follow". */
    public static synchronized int hits(String action) {
        return store.hits.getOrDefault(action, 0);
    }

    /** What the replacement holds now under a top-level key of its data (e.g. "users", "devices"), as JSON. */
    public static synchronized String data(String key) {
        return String.valueOf(store.db.get(key));
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req req = new Req(ex);
            synchronized (Backend.class) {
                Object out = dispatch(req, store);
                r = out instanceof Reply ? (Reply) out
                        : new Reply(200, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = text(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) {
            ex.getResponseBody().write(r.body);
        }
        ex.close();
    }

    private static Object dispatch(Req r, Store s) throws IOException {
        String a = r.seg(3), b = r.seg(4);
        switch (r.host) {
            case "up.qiniu.example":
                return s.upload(r.p("key"), r.p("token"), r.body);
            case "api.newsapp.example":
                switch (r.path) {
                    case "stat": return s.stat(r.p("sign"));
                    case "share/news": case "share/feed": return s.share(r.seg(1), r.p("id"));
                    case "v2/relations": return s.relations(r.p("uid"), r.p("tagid"));
                    case "v1/relation/follow": case "v2/relation/follow": return s.follow(r.p("uid"), r.p("touids"), true);
                    case "v1/relation/unfo": case "v2/relation/unfo": return s.follow(r.p("uid"), r.p("touids"), false);
                    case "v3/artist/tag": return Store.api(s.db.get("activity".equals(r.p("type")) ? "banners" : "classify"));
                    case "v2/feeds": return s.feeds(r, null, false);
                    case "v2/feed/following": return s.feeds(r, null, true);
                    case "v2/artist/feed": return s.feeds(r, r.p("aid"), false);
                    case "v1/feed/info": return s.feedInfo(r.p("id"), r.p("uid"));
                    case "v2/artist/qname": return s.artist(r.p("name"), r.p("uid"));
                    case "v3/stickers": return "POST".equals(r.method) ? s.addSticker(r) : Store.api(s.db.get("stickerGroups"));
                    case "v3/sticker/feed": return s.pasters(r.p("feed_id"), r.p("uid"), r.p("last_id"));
                    case "v3/sticker/like": return s.like(r.p("id"), r.p("uid"), false);
                    case "v3/sticker/rm": return s.like(r.p("id"), r.p("uid"), true);
                    case "v3/sticker/token": return s.token();
                }
                if (r.path.startsWith("v2/artists/")) {
                    return s.artist(r.seg(2), r.p("uid"));
                }
                break;
            case "pic.newsapp.example":
                if (!"pic_news".equals(r.seg(0))) {
                    break;
                }
                if ("img".equals(r.seg(1)) || "apk".equals(r.seg(1))) {
                    return s.file(r.seg(1), r.seg(2));
                }
                if (!signed(r)) {
                    return Store.pic(1001, "bad signature");
                }
                switch (r.seg(1) + "/" + r.seg(2)) {
                    case "initial/findInitial": return Store.pic(0, s.db.get("splash"));
                    case "device/deviceLogin": return s.device(r.p("deviceId"), r.json);
                    case "device/setPush": return s.device(b, Store.obj("push", a));
                    case "notice/findNoticeNew": return Store.pic(0, s.db.get("notice") instanceof JsonObject ? s.db.get("notice") : "0");
                    case "version/checkVersion": return s.version(b);
                    case "topic/findPage": return s.topicPage(a, b);
                    case "topic/click": return s.click(a);
                    case "topic/getTopicById": return s.topic(a);
                    case "topic/getTopicsById": return s.topics(r.json.get("topicIds"));
                    case "ranking/findRanking": return s.ranking(a);
                    case "specialTopics/getSpecial": return s.special(a);
                    case "comment/findComments": case "grils/findBarrages": return s.barrages(r.seg(1), a, b);
                    case "comment/create": case "grils/create": return s.create(r.seg(1), r);
                    case "comment/findCommentByUid": case "grils/findGrilsBarrageByUid": return s.mine(r.seg(1), a, r.p("createTime"));
                    case "comment/removeCommentByUid": case "grils/removeBarrageByUid": return s.remove(r.seg(1), a, b);
                    case "users/login": return s.login(r.p("userName"), r.p("password"));
                    case "users/register": return s.register(r.p("userName"), r.p("password"));
                    case "users/sendThirdPartyLogin": return s.thirdParty(r.p("sendThirdPartyId"), r.p("loginType"));
                    case "users/updateName": return s.rename(a, r.p("name"));
                    case "users/logout": return Store.pic(s.find("users", "id", a) == null ? 1013 : 0, null);
                    case "users/loginType": return s.loginType(a);
                    case "users/setIsPushByGrils": return s.pushByStars(b, a);
                }
                break;
        }
        return text(404, "no such path: " + r.host + "/" + r.path);
    }

    /** The pic server's check: md5 = lowercase hex md5(json + SIGNING_SALT); a good one also parses the json. */
    private static boolean signed(Req r) {
        String json = r.q.get("json");
        if (json == null || !md5((json + SIGNING_SALT).getBytes(UTF_8)).equals(r.q.get("md5"))) {
            return false;
        }
        JsonElement e = new JsonParser().parse(json);
        if (e.isJsonObject()) {
            r.json = e.getAsJsonObject();
        }
        return true;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body.getBytes(UTF_8));
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: host, path (no leading slash), query, headers, body, and the pic server's json params. */
    static final class Req {
        final String host, method, path;
        final String[] segs;
        final Map<String, String> q = new HashMap<>();
        final Headers headers;
        final byte[] body;
        JsonObject json = new JsonObject();

        Req(HttpExchange ex) throws IOException {
            URI u = ex.getRequestURI();
            headers = ex.getRequestHeaders();
            host = u.getHost() != null ? u.getHost() : String.valueOf(headers.getFirst("Host")).replaceAll(":\\d+$", "");
            method = ex.getRequestMethod();
            body = ex.getRequestBody().readAllBytes();
            path = u.getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            segs = path.split("/");
            if (u.getRawQuery() != null) {
                for (String kv : u.getRawQuery().split("&")) {
                    int i = kv.indexOf('=');
                    q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            }
        }

        /** A parameter: from the signed json, else the query, else a header (the app's POSTs send headers). */
        String p(String key) {
            String v = Store.str(json, key);
            return v != null ? v : q.containsKey(key) ? q.get(key) : headers.getFirst(key);
        }

        String seg(int i) {
            return i < segs.length ? decode(segs[i]) : "";
        }
    }
}
