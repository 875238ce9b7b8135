// Stand-in for the app's backend, which can't be had (test scope): the in-memory store behind Backend. It loads
// the data file (stars, feeds, news topics, users, follows, comments, stickers...) and computes each reply from
// that data and from what was sent before: accounts, follows, comments and barrages, sticker likes, uploads.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

class Store {

    static final String IMG = "http://pic.newsapp.example:8080/pic_news/img/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new Gson();
    /** Keys of a feed reply (StarsPhoto, FindDetail, DynamicFollow, StarImage) taken from its star. */
    static final String[][] STAR_TO_FEED = {{"cnname", "cnname"}, {"user_cnname", "cnname"}, {"user_name", "username"},
            {"user_avatar", "avatar_url"}, {"user_bio", "user_bio"}, {"user_website", "user_website"},
            {"user_full_name", "user_full_name"}, {"baike_url", "baike_url"}, {"desc", "desc"}};

    final File dir;
    final JsonObject db;
    final Map<String, byte[]> uploads = new HashMap<>();
    final Set<String> tokens = new HashSet<>();
    final Map<String, Integer> hits = new HashMap<>();
    private int seq = 50000;
    private String lastTime = "";

    Store(File file) throws IOException {
        dir = file.getAbsoluteFile().getParentFile();
        try (Reader r = Files.newBufferedReader(file.toPath(), UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---- replies and helpers

    static JsonObject api(Object data) {
        JsonObject o = obj("errno", 1, "errmsg", "succ");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String errmsg) {
        return obj("errno", 0, "errmsg", errmsg, "code", 1);
    }

    static JsonObject pic(int code, Object result) {
        JsonObject o = obj("code", code);
        o.add("result", GSON.toJsonTree(result));
        return o;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** The items newest first by a key; among equals, the later entry first. */
    List<JsonObject> newest(String name, String key) {
        List<JsonObject> list = all(name);
        Collections.reverse(list);
        list.sort((a, b) -> str(b, key).compareTo(str(a, key)));
        return list;
    }

    /** The page of items after the one whose id is lastId (from the start when it is missing or unknown). */
    static List<JsonObject> page(List<JsonObject> items, String lastId, int size) {
        int from = 0;
        for (int i = 0; i < items.size(); i++) {
            if (str(items.get(i), "id").equals(lastId)) {
                from = i + 1;
            }
        }
        return items.subList(from, Math.min(items.size(), from + size));
    }

    static String lastId(List<JsonObject> page, String before) {
        return page.isEmpty() ? (before == null ? "" : before) : str(page.get(page.size() - 1), "id");
    }

    String newId() {
        return String.valueOf(++seq);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", always later than the last one given, so createTime pages never tie. */
    String now() {
        String t = TIME.format(LocalDateTime.now());
        if (t.compareTo(lastTime) <= 0) {
            t = TIME.format(LocalDateTime.parse(lastTime, TIME).plusSeconds(1));
        }
        return lastTime = t;
    }

    boolean sensitive(String text) {
        for (JsonElement w : db.getAsJsonArray("sensitiveWords")) {
            if (text != null && text.toLowerCase().contains(w.getAsString().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    // ---- stars and follows (api server)

    JsonArray followed(String uid) {
        JsonObject f = db.getAsJsonObject("follows");
        if (!f.has(String.valueOf(uid))) {
            f.add(String.valueOf(uid), new JsonArray());
        }
        return f.getAsJsonArray(String.valueOf(uid));
    }

    String following(String uid, String starId) {
        return followed(uid).contains(new JsonPrimitive(starId)) ? "1" : "0";
    }

    boolean tagged(JsonObject star, String tagId) {
        return tagId == null || tagId.isEmpty() || star.getAsJsonArray("tags").contains(new JsonPrimitive(tagId));
    }

    /** A star as AllStar / StarInfo: its data plus following ("1"/"0" for uid), followers and counts. */
    JsonObject starView(JsonObject star, String uid) {
        JsonObject o = star.deepCopy();
        o.remove("tags");
        String id = str(star, "user_id");
        int followers = 0, counts = 0;
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("follows").entrySet()) {
            followers += e.getValue().getAsJsonArray().contains(new JsonPrimitive(id)) ? 1 : 0;
        }
        for (JsonObject f : all("feeds")) {
            counts += id.equals(str(f, "user_id")) ? 1 : 0;
        }
        o.addProperty("following", following(uid, id));
        o.addProperty("followers", String.valueOf(followers));
        o.addProperty("counts", String.valueOf(counts));
        return o;
    }

    JsonObject relations(String uid, String tagId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : all("stars")) {
            if (tagged(s, tagId)) {
                out.add(starView(s, uid));
            }
        }
        return api(out);
    }

    /** Follows or unfollows the comma-joined star ids for a known user. */
    JsonObject follow(String uid, String toUids, boolean on) {
        if (find("users", "id", uid) == null || toUids == null) {
            return fail("fail:not login");
        }
        JsonArray list = followed(uid);
        for (String id : toUids.split(",")) {
            JsonPrimitive p = new JsonPrimitive(id.trim());
            list.remove(p);
            if (on && find("stars", "user_id", id.trim()) != null) {
                list.add(p);
            }
        }
        return api(null);
    }

    /** One star by id, else by cnname or username (v2/artist/qname). */
    JsonObject artist(String idOrName, String uid) {
        JsonObject s = find("stars", "user_id", idOrName);
        s = s != null ? s : find("stars", "cnname", idOrName);
        s = s != null ? s : find("stars", "username", idOrName);
        return s == null ? fail("fail:user not found") : api(starView(s, uid));
    }

    // ---- feeds (api server)

    JsonObject feedView(JsonObject feed, String uid) {
        JsonObject o = feed.deepCopy(), star = find("stars", "user_id", str(feed, "user_id"));
        for (String[] k : STAR_TO_FEED) {
            o.add(k[0], star.get(k[1]));
        }
        String time = TIME.format(Instant.ofEpochSecond(feed.get("created_time").getAsLong()).atZone(ZoneId.systemDefault()));
        o.addProperty("tmp_time", time);
        o.addProperty("time", time);
        o.addProperty("following", following(uid, str(feed, "user_id")));
        o.addProperty("uid", uid);
        return o;
    }

    /** v2/feeds (all, or by tagid), v2/feed/following (the stars uid follows) and v2/artist/feed (one star). */
    JsonObject feeds(Backend.Req r, String starId, boolean followedOnly) {
        String uid = r.p("uid"), lastId = r.p("last_id");
        JsonArray mine = followed(uid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest("feeds", "created_time")) {
            String sid = str(f, "user_id");
            if ((starId == null || starId.equals(sid)) && (!followedOnly || mine.contains(new JsonPrimitive(sid)))
                    && tagged(find("stars", "user_id", sid), r.p("tagid"))) {
                out.add(feedView(f, uid));
            }
        }
        List<JsonObject> page = page(out, lastId, 30);
        JsonObject o = api(page);
        o.addProperty("last_id", lastId(page, lastId));
        o.addProperty("count", page.size());
        return o;
    }

    JsonObject feedInfo(String id, String uid) {
        JsonObject f = find("feeds", "id", id);
        return f == null ? fail("fail:feed not found") : api(feedView(f, uid));
    }

    // ---- stickers, pasters and uploads (api server, upload host)

    JsonObject pasters(String feedId, String uid, String lastId) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = all("pasters");
        Collections.reverse(all);
        for (JsonObject p : all) {
            if (p.get("feed_id").getAsString().equals(feedId)) {
                JsonObject o = p.deepCopy();
                o.remove("likes");
                o.addProperty("liked", p.getAsJsonArray("likes").contains(new JsonPrimitive(String.valueOf(uid))));
                list.add(o);
            }
        }
        List<JsonObject> page = page(list, lastId, 10);
        return api(obj("count", list.size(), "last_id", lastId(page, lastId), "list", page));
    }

    /** Likes a paster for uid, or removes it (only its owner may). */
    JsonObject like(String id, String uid, boolean remove) {
        JsonObject p = find("pasters", "id", id);
        if (p == null || uid == null) {
            return fail("fail:sticker not found");
        }
        if (!remove) {
            JsonArray likes = p.getAsJsonArray("likes");
            likes.remove(new JsonPrimitive(uid));
            likes.add(uid);
        } else if (uid.equals(str(p, "uid"))) {
            db.getAsJsonArray("pasters").remove(p);
        } else {
            return fail("fail:not yours");
        }
        return api(null);
    }

    JsonObject token() {
        String t = UUID.randomUUID().toString();
        tokens.add(t);
        return api(t);
    }

    Object upload(String key, String token, byte[] body) {
        if (key == null || !tokens.contains(token)) {
            return new Backend.Reply(401, "application/json", obj("error", "invalid token").toString().getBytes(UTF_8));
        }
        uploads.put(key, body);
        // The hash here is the lowercase hex MD5 of the stored body. Qiniu, the upload service
        // this stands in for, gives its own SHA-1 based etag as the hash instead.
        return obj("key", key, "hash", Backend.md5(body));
    }

    /** v3/stickers POST: a paster made from an uploaded file, added to the feed's (or activity's) list. */
    JsonObject addSticker(Backend.Req r) {
        String key = r.p("qiniu_key"), feed = r.p("feed_id") != null ? r.p("feed_id") : r.p("activity_id");
        JsonObject user = find("users", "id", r.p("uid"));
        if (key == null || !uploads.containsKey(key) || feed == null || user == null) {
            return fail("fail:no upload");
        }
        JsonObject p = obj("id", newId(), "feed_id", feed, "img_url", IMG + key, "uid", str(user, "id"),
                "nickname", str(user, "name"), "likes", new JsonArray());
        db.getAsJsonArray("pasters").add(p);
        return api(str(p, "id"));
    }

    /** The images the data names (img/<name>, uploads first) and the version's APK (apk/<name>). */
    Object file(String kind, String name) throws IOException {
        File f = new File(dir, "img/" + name);
        if (!f.isFile()) { // data handed in from elsewhere still shows the project's images
            f = new File(new File(Backend.DATA).getAbsoluteFile().getParentFile(), "img/" + name);
        }
        byte[] b = "apk".equals(kind) ? ("stand-in apk " + name).getBytes(UTF_8)
                : uploads.containsKey(name) ? uploads.get(name) : f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        String type = "apk".equals(kind) ? "application/vnd.android.package-archive"
                : name.endsWith(".png") ? "image/png" : "image/jpeg";
        return b == null ? Backend.text(404, "no such file: " + name) : new Backend.Reply(200, type, b);
    }

    /** The stats collector: sign = crc32 + "|product|action|...|salt"; counts hits per action. */
    Object stat(String sign) {
        String[] f = String.valueOf(sign).split("\\|");
        if (f.length > 2) {
            hits.merge(f[2], 1, Integer::sum);
        }
        return Backend.text(200, "ok");
    }

    Object share(String kind, String id) {
        boolean news = "news".equals(kind);
        JsonObject t = find(news ? "topics" : "feeds", "id", id);
        if (t == null) {
            return Backend.text(404, "no such " + kind + ": " + id);
        }
        String title = str(t, news ? "title" : "caption_text");
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><img src=\"" + str(t, news ? "coverImage" : "img_url") + "\"></body></html>";
        return new Backend.Reply(200, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    // ---- devices, version (pic server)

    JsonObject device(String id, JsonObject values) {
        JsonObject devices = db.getAsJsonObject("devices");
        if (!devices.has(String.valueOf(id))) {
            devices.add(String.valueOf(id), new JsonObject());
        }
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            devices.getAsJsonObject(String.valueOf(id)).add(e.getKey(), e.getValue());
        }
        return pic(0, null);
    }

    /** versionState: "0" up to date, "2" forced (below minVersion), "3" optional. */
    JsonObject version(String name) {
        JsonObject v = db.getAsJsonObject("version").deepCopy();
        v.addProperty("versionState", compare(name, str(v, "versionId")) >= 0 ? "0"
                : compare(name, str(v, "minVersion")) < 0 ? "2" : "3");
        return pic(0, v);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- news topics (pic server)

    JsonObject topicPage(String lastId, String size) {
        return pic(0, page(newest("topics", "uploadTime"), lastId, Integer.parseInt(size)));
    }

    JsonObject click(String id) {
        JsonObject t = find("topics", "id", id);
        if (t == null) {
            return pic(1, null);
        }
        t.addProperty("clicks", t.get("clicks").getAsInt() + 1);
        return pic(0, t.get("clicks"));
    }

    JsonObject topic(String id) {
        JsonObject t = find("topics", "id", id);
        return pic(t == null ? 1 : 0, t);
    }

    List<JsonObject> topicsOf(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject t = find("topics", "id", id.getAsString());
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    /** topicIds: a JSON array, its text, or an org.json JSONArray as Gson writes it ({"values":[...]}). */
    JsonObject topics(JsonElement ids) {
        if (ids != null && ids.isJsonPrimitive()) {
            ids = new JsonParser().parse(ids.getAsString());
        }
        if (ids != null && ids.isJsonObject()) {
            ids = ids.getAsJsonObject().get("values");
        }
        return pic(0, topicsOf(ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()));
    }

    /** The topics uploaded within the last N days of the newest one, most clicked first. */
    JsonObject ranking(String days) {
        List<JsonObject> list = newest("topics", "uploadTime");
        String from = TIME.format(LocalDateTime.parse(str(list.get(0), "uploadTime"), TIME).minusDays(Long.parseLong(days)));
        list.removeIf(t -> str(t, "uploadTime").compareTo(from) < 0);
        list.sort((a, b) -> b.get("clicks").getAsInt() - a.get("clicks").getAsInt());
        return pic(0, list);
    }

    JsonObject special(String id) {
        JsonObject s = find("specials", "id", id);
        return s == null ? pic(1, null) : pic(0, obj("title", str(s, "title"), "topics", topicsOf(s.getAsJsonArray("topicIds"))));
    }

    // ---- comments on news images ("comment") and barrages on star feeds ("grils")

    JsonObject barrages(String kind, String targetId, String imageId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("comments")) {
            if (kind.equals(str(c, "kind")) && targetId.equals(str(c, "targetId"))
                    && (imageId.isEmpty() || imageId.equals(str(c, "imageId")))) {
                out.add(c);
            }
        }
        return pic(0, out);
    }

    JsonObject create(String kind, Backend.Req r) {
        boolean news = "comment".equals(kind);
        String targetId = r.p(news ? "topicId" : "grilsId");
        if (find("users", "id", r.p("uid")) == null || find(news ? "topics" : "feeds", "id", targetId) == null) {
            return pic(1013, null);
        }
        if (sensitive(r.p("content"))) {
            return pic(1031, null);
        }
        JsonObject c = obj("id", newId(), "kind", kind, "uid", r.p("uid"), "targetId", targetId, "imageId", r.p("imageId"),
                "XAxis", r.p("x_axis"), "YLine", r.p("y_line"), "content", r.p("content"), "createTime", now());
        db.getAsJsonArray("comments").add(c);
        return pic(0, obj(news ? "commentId" : "barrageId", str(c, "id")));
    }

    /** A user's comments (CommentNews) or barrages (CommentStar), newest first, 10 older than createTime. */
    JsonObject mine(String kind, String uid, String createTime) {
        boolean news = "comment".equals(kind);
        String[][] keys = news ? new String[][]{{"topicId", "id"}, {"topicTitle", "title"}, {"coverImage", "coverImage"}}
                : new String[][]{{"feedId", "id"}, {"feedImageUrl", "img_url"}, {"feedUserId", "user_id"}, {"title", "caption_text"}};
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest("comments", "createTime")) {
            if (out.size() < 10 && kind.equals(str(c, "kind")) && uid.equals(str(c, "uid"))
                    && (createTime == null || createTime.isEmpty() || str(c, "createTime").compareTo(createTime) < 0)) {
                JsonObject o = c.deepCopy(), t = find(news ? "topics" : "feeds", "id", str(c, "targetId"));
                for (String[] k : keys) {
                    o.add(k[0], t.get(k[1]));
                }
                if (!news) {
                    o.add("feedUserName", find("stars", "user_id", str(t, "user_id")).get("cnname"));
                }
                out.add(o);
            }
        }
        return pic(0, out);
    }

    JsonObject remove(String kind, String uid, String id) {
        for (JsonObject c : all("comments")) {
            if (kind.equals(str(c, "kind")) && uid.equals(str(c, "uid")) && id.equals(str(c, "id"))) {
                db.getAsJsonArray("comments").remove(c);
                return pic(0, null);
            }
        }
        return pic(1, null);
    }

    // ---- accounts (pic server)

    static JsonObject userView(JsonObject u) {
        return obj("id", str(u, "id"), "userName", str(u, "userName"), "name", str(u, "name"), "isPushGrils", str(u, "isPushGrils"));
    }

    JsonObject newUser(Object... keysAndValues) {
        JsonObject u = obj(keysAndValues);
        u.addProperty("id", newId());
        u.addProperty("isPushGrils", "Y");
        db.getAsJsonArray("users").add(u);
        return u;
    }

    JsonObject login(String userName, String password) {
        JsonObject u = find("users", "userName", userName);
        if (u == null) {
            return pic(1013, null);
        }
        return str(u, "password").equalsIgnoreCase(password) ? pic(0, userView(u)) : pic(1012, null);
    }

    JsonObject register(String userName, String password) {
        if (userName == null || password == null || find("users", "userName", userName) != null) {
            return pic(1011, null);
        }
        return pic(0, userView(newUser("userName", userName, "password", password.toLowerCase(), "name", "")));
    }

    /** WeChat / QQ sign-in: the same platform id gives the same account, a new one is made on first use. */
    JsonObject thirdParty(String platformId, String loginType) {
        if (platformId == null || loginType == null) {
            return pic(1, null);
        }
        JsonObject u = find("users", "thirdKey", loginType + ":" + platformId);
        if (u == null) {
            u = newUser("thirdKey", loginType + ":" + platformId, "loginType", loginType, "userName", "");
            u.addProperty("name", loginType + "用户" + str(u, "id"));
        }
        return pic(0, userView(u));
    }

    JsonObject rename(String uid, String name) {
        JsonObject u = find("users", "id", uid), other = find("users", "name", name);
        if (u == null || name == null) {
            return pic(1013, null);
        }
        if (sensitive(name)) {
            return pic(1014, null);
        }
        if (other != null && other != u) {
            return pic(1017, null);
        }
        u.addProperty("name", name);
        return pic(0, null);
    }

    /** "QQ" / "Wechat" for a platform account, the user name for a password account, "gone" for none. */
    JsonObject loginType(String uid) {
        JsonObject u = find("users", "id", uid);
        return pic(0, u == null ? "gone" : u.has("loginType") ? str(u, "loginType") : str(u, "userName"));
    }

    JsonObject pushByStars(String uid, String yesOrNo) {
        JsonObject u = find("users", "id", uid);
        if (u == null) {
            return pic(1013, null);
        }
        u.addProperty("isPushGrils", yesOrNo);
        return pic(0, null);
    }
}
