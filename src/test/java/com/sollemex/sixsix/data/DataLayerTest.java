package com.sollemex.sixsix.data;

import com.google.gson.Gson;
import com.j256.ormlite.table.TableUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Entity.CommentNews;
import com.sollemex.sixsix.model.Entity.StarRePaster;
import com.sollemex.sixsix.model.Entity.StarsPhoto;
import com.sollemex.sixsix.model.Response.ResponseAllStart;
import com.sollemex.sixsix.model.Response.ResponseBarrage;
import com.sollemex.sixsix.model.Response.ResponseBarrageGeneral;
import com.sollemex.sixsix.model.Response.ResponseDynamicWorld;
import com.sollemex.sixsix.model.Response.ResponseGirlGroupFollow;
import com.sollemex.sixsix.model.Response.ResponseImageNews;
import com.sollemex.sixsix.model.Response.ResponseNewsCommentSix;
import com.sollemex.sixsix.model.Response.ResponsePaster;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Response.ResponseSplash;
import com.sollemex.sixsix.model.Response.ResponseStarInfo;
import com.sollemex.sixsix.model.Response.ResponseStickerData;
import com.sollemex.sixsix.model.Response.ResponseToken;
import com.sollemex.sixsix.model.Response.ResponseTopicNews;
import com.sollemex.sixsix.model.Response.ResponseVersion;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.server.AppApi;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.server.CommentApi;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.server.InitialApi;
import com.sollemex.sixsix.server.StickerApi;
import com.sollemex.sixsix.server.StickerListApi;
import com.sollemex.sixsix.server.StickerTokenApi;
import com.sollemex.sixsix.server.TopicApi;
import com.sollemex.sixsix.server.UserApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DateUtils;
import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.Md5Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import backend.Backend;

import static com.sollemex.sixsix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data layer: the app's Api classes against the backend replacement, and the local ORMLite store. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private Screen screen;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        SettingsStore.getInstance().clearAll();
        DatabaseHelper.getInstance().clearImageTables();
        TableUtils.clearTable(DatabaseHelper.getInstance().getConnectionSource(), AllStar.class);
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void startUpRequestsSplashDeviceNoticeVersionAndStats() throws Exception {
        ResponseSplash splash = reply(0, ResponseSplash.class, () -> new InitialApi(screen).fetchInitial("SplashActivity0"));
        assertTrue(splash.getResult().get(0).getImage().getImageUrl().endsWith("/img/splash.png"));
        assertEquals("2099-12-31 23:59:59", splash.getResult().get(0).geteTime());

        AppApi api = new AppApi(screen);
        screen.put(0, "sysVersion", "15", "token", "0", "channelId", ChannelUtils.getChannelName(), "deviceType", "3",
                "deviceId", DeviceUtils.getDeviceId(), "uid", SettingsStore.getInstance().getUid(), "idfa", "");
        assertEquals(0, reply(0, ResponseRoot.class, () -> api.deviceLogin("MainActivity0")).getCode());
        // the device the replacement registered, with what BaseActivity adds to every request
        JSONObject device = new JSONObject(Backend.data("devices")).getJSONObject(DeviceUtils.getDeviceId());
        assertEquals("1.0", device.getString("client_version"));
        assertEquals("official", device.getString("channelCode"));
        assertTrue(device.getString("dateTime").matches("\\d{14}"));
        JSONObject notice = new JSONObject(text(1, () -> api.findNotice("MainActivity1")));
        assertEquals("0", notice.getString("code"));
        assertEquals("1", notice.getJSONObject("result").getString("id"));
        // 1.0 is above the minimum version and below the newest: an optional update
        ResponseVersion version = reply(2, ResponseVersion.class, () -> api.checkVersion("MainActivity2", "1.0", "3"));
        assertEquals("3", version.getResult().getVersionState());

        EventReporter.getInstance().reportAppStart(DeviceUtils.getDeviceId(App.getContext()), "10001", "0");
        waitFor(() -> Backend.hits("startapp") == 1);
    }

    @Test
    public void accountLoginRefusesABadPasswordRegisterAndRename() throws Exception {
        UserApi api = new UserApi(screen);
        loginParams(10, "tester", "654321");
        assertEquals("1012", new JSONObject(text(10, () -> api.login("LoginActivity0", 10))).getString("code"));
        loginParams(20, "tester", "123456");
        assertEquals("1011", new JSONObject(text(20, () -> api.register("LoginActivity1", 20))).getString("code"));

        screen.put(1, "name", "违禁者");
        assertEquals(1014, reply(1, ResponseRoot.class, () -> api.updateName("SetNameActivity0", 1, "10001")).getCode());
        screen.put(1, "name", "新名字");
        assertEquals(0, reply(1, ResponseRoot.class, () -> api.updateName("SetNameActivity0", 1, "10001")).getCode());

        loginParams(10, "tester", "123456");
        JSONObject login = new JSONObject(text(10, () -> api.login("LoginActivity0", 10)));
        assertEquals("0", login.getString("code"));
        assertEquals("10001", login.getJSONObject("result").getString("id"));
        assertEquals("新名字", login.getJSONObject("result").getString("name"));
    }

    @Test
    public void newsPagesFollowTheLastIdAndAreKeptForOfflineReading() throws Exception {
        AppApi api = new AppApi(screen);
        List<ImageNews> first = reply(0, ResponseImageNews.class,
                () -> api.findTopicPage("NewsRecentFragment0", "-1", "10")).getResult();
        assertEquals(10, first.size());
        assertEquals("312", first.get(0).getId());
        String lastId = first.get(9).getId();
        List<ImageNews> second = reply(0, ResponseImageNews.class,
                () -> api.findTopicPage("NewsRecentFragment0", lastId, "10")).getResult();
        assertEquals(Arrays.asList("302", "301"), each(second, ImageNews::getId));

        assertTrue(api.saveImageNews(second));
        assertTrue(api.saveImageNews(first));
        api.loadNewsWithImages();
        List<ImageNews> stored = (List<ImageNews>) screen.replies.get(0);
        assertFalse(screen.network.get(0));
        assertEquals(12, stored.size());
        assertEquals("312", stored.get(0).getId());
        assertEquals(2, stored.get(11).getImages().size());
    }

    @Test
    public void topicsOfASpecialAndPushedTopicsById() throws Exception {
        TopicApi api = new TopicApi(screen);
        ResponseTopicNews special = reply(1, ResponseTopicNews.class,
                () -> api.getSpecialTopic("SpecialTopicActivity2", "901"));
        assertEquals(Arrays.asList("301", "302", "303"), each(special.getResult().getTopics(), ImageNews::getId));

        screen.put(3, "topicIds", new JSONArray(Arrays.asList("305", "306")));
        ResponseImageNews pushed = reply(3, ResponseImageNews.class, () -> api.getTopicsById("SpecialTopicActivity4"));
        assertEquals(Arrays.asList("305", "306"), each(pushed.getResult(), ImageNews::getId));
    }

    @Test
    public void barragePostedOnANewsImageIsSignedReadBackAndRemovable() throws Exception {
        SettingsStore.getInstance().saveUid("10001");
        AtStarApi api = new AtStarApi(screen);
        // the signature covers the json as sent, also with text that must be encoded in the URL
        String content = "好看 & 50%+1";
        barrageParams(content);
        ResponseBarrageGeneral created = reply(1, ResponseBarrageGeneral.class,
                () -> api.createComment("SendBarrageActivity1", 1));
        assertEquals(0, created.getCode());
        String id = created.getResult().getCommentId();
        barrageParams("含违禁词");
        assertEquals(1031, reply(1, ResponseRoot.class, () -> api.createComment("SendBarrageActivity1", 1)).getCode());

        List<Barrage> onImage = reply(0, ResponseBarrage.class, () -> api.fetchComments("301", 0, "301", "30101")).getResult();
        assertEquals(Arrays.asList("5001", "5002", id), each(onImage, Barrage::getId));
        assertEquals(content, onImage.get(2).getContent());
        assertEquals("0.25", onImage.get(2).getXAxis());
        List<Barrage> onFeed = reply(0, ResponseBarrage.class, () -> api.fetchBarrages("2001", 0, "2001", "i2001")).getResult();
        assertEquals(Collections.singletonList("5003"), each(onFeed, Barrage::getId));

        CommentApi mine = new CommentApi(screen);
        List<CommentNews> comments = reply(0, ResponseNewsCommentSix.class,
                () -> mine.fetchCommentsByUid("CommentNewsFragment0", "10001")).getResult();
        assertEquals(id, comments.get(0).getId());
        assertEquals(0, reply(1, ResponseRoot.class, () -> mine.removeCommentsByUid("CommentNewsFragment1", "10001", id)).getCode());
        onImage = reply(0, ResponseBarrage.class, () -> api.fetchComments("301", 0, "301", "30101")).getResult();
        assertEquals(Arrays.asList("5001", "5002"), each(onImage, Barrage::getId));
    }

    @Test
    public void followThenReadBackAsFollowed() throws Exception {
        SettingsStore.getInstance().saveUid("10001");
        AllStarApi stars = new AllStarApi(screen);
        screen.fresh(0, "uid", "10001");
        assertEquals(Arrays.asList("1", "1", "0", "0", "0", "0"), following(stars));
        screen.fresh(1, "uid", "10001", "touids", "103,104");
        assertEquals("succ", reply(1, ResponseRoot.class, () -> stars.followStar("fs1", 1)).getErrmsg());
        assertEquals(Arrays.asList("1", "1", "1", "1", "0", "0"), following(stars));

        DynamicFollowApi star = new DynamicFollowApi(screen);
        screen.fresh(3, "uid", "10001", "touids", "101");
        assertEquals(1, (int) reply(3, ResponseRoot.class, () -> star.unfollowArtist("StarHomeActivity3", 3)).getErrno());
        ResponseStarInfo info = reply(0, ResponseStarInfo.class, () -> star.fetchArtistById("StarHomeActivity0", 0, "101"));
        assertEquals("林夏", info.getData().getCnname());
        assertEquals("0", info.getData().getFollowing());
    }

    @Test
    public void feedsComeNewestFirstAndTheFollowedOnesAreKeptPerUser() throws Exception {
        SettingsStore.getInstance().saveUid("10001");
        DynamicFollowApi api = new DynamicFollowApi(screen);
        screen.fresh(0, "last_id", "", "uid", "10001");
        ResponseDynamicWorld world = reply(0, ResponseDynamicWorld.class, () -> api.fetchFeeds("DynamicWorldFragment0", 0));
        assertEquals(Arrays.asList("2008", "2007", "2006", "2005", "2004", "2003", "2002", "2001"),
                each(world.getData(), StarsPhoto::getId));
        assertEquals("2001", world.getLast_id());

        screen.fresh(0, "uid", "10001");
        List<DynamicFollow> followed = reply(0, ResponseGirlGroupFollow.class,
                () -> api.fetchFollowing("DynamicFollowFragment0")).getData();
        assertEquals(new HashSet<String>(Arrays.asList("101", "102")),
                new HashSet<String>(each(followed, DynamicFollow::getUser_id)));
        api.saveFollows(followed);
        api.loadFollowsLocal();
        assertEquals(each(followed, DynamicFollow::getId),
                each((List<DynamicFollow>) screen.replies.get(0), DynamicFollow::getId));
        SettingsStore.getInstance().saveUid("10002");
        api.loadFollowsLocal();
        assertTrue(((List<?>) screen.replies.get(0)).isEmpty());
    }

    @Test
    public void stickersListedAndAnUploadedPasterShownOnItsFeed() throws Exception {
        ResponseStickerData stickers = reply(4, ResponseStickerData.class,
                () -> new StickerListApi(screen).loadStickers("MainActivity4", 4));
        assertEquals(1, (int) stickers.getErrno());
        assertTrue(stickers.getData().get(0).getData().get(0).getUrl().endsWith("/img/sticker1.png"));

        StickerTokenApi tokens = new StickerTokenApi(screen);
        screen.fresh(0);
        final String token = reply(0, ResponseToken.class, () -> tokens.fetchStickerToken("token_request", 0)).getData();
        final File picture = new File(App.getContext().getCacheDir(), "paster.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{1, 2, 3});
        out.close();
        final ResponseInfo[] uploaded = new ResponseInfo[1];
        new Thread(() -> new UploadManager().put(picture.getPath(), "k1.png", token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                uploaded[0] = info;
            }
        }, null)).start();
        waitFor(() -> uploaded[0] != null);
        assertTrue(uploaded[0].isOK());
        screen.fresh(1, "feed_id", "2001", "uid", "10002", "qiniu_key", "k1.png");
        assertEquals(1, (int) reply(1, ResponseRoot.class, () -> tokens.updateStickers("ShowAfterEffectActivity1", 1)).getErrno());

        screen.fresh(1, "feed_id", "2001", "uid", "10001", "last_id", "");
        List<StarRePaster> pasters = reply(1, ResponsePaster.class,
                () -> new StickerApi(screen).loadStickerFeed("StarPhotoDetailActivity1", 1)).getData().getList();
        assertEquals(2, pasters.size());
        assertTrue(pasters.get(0).getImg_url().endsWith("/img/k1.png"));
        assertFalse(pasters.get(0).isLiked());
        assertEquals("7001", pasters.get(1).getId());
        assertTrue(pasters.get(1).isLiked());
    }

    @Test
    public void localStarsSearchKeepFollowAndAtFlagsAndClearAtFlags() throws Exception {
        AllStarApi api = new AllStarApi(screen);
        screen.fresh(0, "uid", "10001");
        List<AllStar> fromServer = reply(0, ResponseAllStart.class, () -> api.fetchRelations("MainActivity5", 0)).getData();
        api.replaceAllStars(fromServer);
        assertEquals(Arrays.asList("102", "105"), starIds(api.searchStarsLocal("歌手")));
        assertEquals(Arrays.asList("101", "102"), starIds(api.getFollowingStars()));

        AllStar followed = api.findStarById("103");
        followed.setFollowing("1");
        api.saveStarsBatch(Collections.singletonList(followed));
        api.markAtStar(api.findStarById("105"));
        // a reload of the directory keeps the local follow and @ flags
        api.replaceAllStars(fromServer);
        assertEquals(Arrays.asList("101", "102", "103"), starIds(api.getFollowingStars()));
        assertEquals(Collections.singletonList("105"), starIds(api.getAtStars()));

        api.clearAtFlags();
        assertTrue(api.getAtStars().isEmpty());
        assertEquals(Collections.singletonList("105"), starIds(api.searchStarsLocal("白露")));
    }

    // ---- the screen side

    /** A screen as the app writes one: BaseActivity's parameters, or a fresh map, plus its own per flag. */
    public static class Screen extends BaseActivity {
        final Map<Integer, Map<String, Object>> own = new HashMap<Integer, Map<String, Object>>();
        final Set<Integer> freshMaps = new HashSet<Integer>();
        final Map<Integer, Object> replies = new HashMap<Integer, Object>();
        final Map<Integer, Boolean> network = new HashMap<Integer, Boolean>();

        void put(int flag, Object... keysAndValues) {
            Map<String, Object> map = new HashMap<String, Object>();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            own.put(flag, map);
            freshMaps.remove(flag);
        }

        void fresh(int flag, Object... keysAndValues) {
            put(flag, keysAndValues);
            freshMaps.add(flag);
        }

        @Override
        public Map<String, Object> onParams(int flag) {
            Map<String, Object> params = freshMaps.contains(flag) ? new HashMap<String, Object>() : super.onParams(flag);
            if (own.containsKey(flag)) {
                params.putAll(own.get(flag));
            }
            return params;
        }

        @Override
        public void onSuccess(Object response, int flag, boolean fromNetwork) {
            replies.put(flag, response);
            network.put(flag, fromNetwork);
        }

        @Override
        public void onFailure(Exception e, int flag) {
            replies.put(flag, e);
        }

        @Override
        public void releaseObj() {
        }
    }

    private void loginParams(int flag, String userName, String password) {
        screen.fresh(flag, "channelCode", ChannelUtils.getChannelName(), "dateTime", DateUtils.getDateTime(),
                "deviceId", DeviceUtils.getDeviceId(), "userName", userName, "password", Md5Utils.encode(password));
    }

    private void barrageParams(String content) {
        screen.put(1, "content", content, "uid", SettingsStore.getInstance().getUid(), "imageId", "30101",
                "x_axis", "0.25", "y_line", "0.5", "topicId", "301");
    }

    /** Sends a request and gives the reply to its flag as text, once it is back on the main looper. */
    private String text(final int flag, Runnable send) throws Exception {
        screen.replies.remove(flag);
        send.run();
        waitFor(() -> screen.replies.containsKey(flag));
        Object reply = screen.replies.get(flag);
        if (reply instanceof Exception) {
            throw (Exception) reply;
        }
        assertTrue(screen.network.get(flag));
        return reply.toString();
    }

    /** The reply parsed with Gson, as the screens do. */
    private <T> T reply(int flag, Class<T> type, Runnable send) throws Exception {
        return new Gson().fromJson(text(flag, send), type);
    }

    /** The following flags of stars 101-106, as FindStarFragment asks for them. */
    private List<String> following(AllStarApi stars) throws Exception {
        return each(reply(0, ResponseAllStart.class, () -> stars.fetchRelations("fs0", 0)).getData(), AllStar::getFollowing);
    }

    /** One field of each item, e.g. the ids, in the order given. */
    private static <T> List<String> each(List<T> items, Function<T, String> field) {
        return items.stream().map(field).collect(Collectors.toList());
    }

    /** The star ids, sorted, as the local queries return no set order. */
    private static List<String> starIds(List<AllStar> stars) {
        return each(stars, AllStar::getUser_id).stream().sorted().collect(Collectors.toList());
    }
}
