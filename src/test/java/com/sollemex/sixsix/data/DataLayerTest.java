/*
 * Robolectric tests that call the app's Api classes with a Screen activity as the receiver of
 * their callbacks. They check the parsed replies, the backend's records, and the local ORMLite
 * store. Screen supplies the request parameters for each flag and records each reply and whether
 * it came from the network. text() clears a flag, sends, waits for the reply, rethrows a failure
 * and requires a network reply. reply() parses that text with Gson. setUp empties settings, the
 * image tables and the star table, so counts and lists reflect only what each test saves.
 */
package com.sollemex.sixsix.data;

import com.google.gson.Gson;
import com.j256.ormlite.table.TableUtils;
import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.database.DatabaseHelper;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.model.Response.ResponseAllStart;
import com.sollemex.sixsix.model.Response.ResponseBarrage;
import com.sollemex.sixsix.model.Response.ResponseBarrageGeneral;
import com.sollemex.sixsix.model.Response.ResponseGirlGroupFollow;
import com.sollemex.sixsix.model.Response.ResponseImageNews;
import com.sollemex.sixsix.model.Response.ResponseRoot;
import com.sollemex.sixsix.model.Table.AllStar;
import com.sollemex.sixsix.model.Table.DynamicFollow;
import com.sollemex.sixsix.model.Table.ImageNews;
import com.sollemex.sixsix.server.AllStarApi;
import com.sollemex.sixsix.server.AppApi;
import com.sollemex.sixsix.server.AtStarApi;
import com.sollemex.sixsix.server.DynamicFollowApi;
import com.sollemex.sixsix.server.EventReporter;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.DeviceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /**
     * Built anew for each test, so replies from one test never reach another.
     */
    private Screen screen;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        SettingsStore.getInstance().clearAll();
        DatabaseHelper.getInstance().clearImageTables();
        TableUtils.clearTable(DatabaseHelper.getInstance().getConnectionSource(), AllStar.class);
        // setup() takes the activity through its start to the resumed state before any Api uses
        // it.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    /** (The splash, notice and version replies: StartTest.) */
    @Test
    public void deviceLoginCarriesWhatEveryRequestAddsAndTheStartIsReported() throws Exception {
        AppApi api = new AppApi(screen);
        // Flag 0's parameters for the device login, added on top of those BaseActivity supplies.
        screen.put(0, "sysVersion", "15", "token", "0", "channelId", ChannelUtils.getChannelName(), "deviceType", "3",
                "deviceId", DeviceUtils.getDeviceId(), "uid", SettingsStore.getInstance().getUid(), "idfa", "");
        assertEquals(0, reply(0, ResponseRoot.class, () -> api.deviceLogin("MainActivity0")).getCode());
        // the device the replacement registered, with what BaseActivity adds to every request
        JSONObject device = new JSONObject(Backend.data("devices")).getJSONObject(DeviceUtils.getDeviceId());
        assertEquals("1.0", device.getString("client_version"));
        assertEquals("official", device.getString("channelCode"));
        // The registered time must be exactly 14 digits.
        assertTrue(device.getString("dateTime").matches("\\d{14}"));

        EventReporter.getInstance().reportAppStart(DeviceUtils.getDeviceId(App.getContext()), "10001", "0");
        // The start report must reach the backend exactly once.
        waitFor(() -> Backend.hits("startapp") == 1);
    }

    /** (The pages as the news tab shows them: StartTest.) */
    @Test
    public void newsPagesAreKeptForOfflineReading() throws Exception {
        AppApi api = new AppApi(screen);
        // "-1" asks for the first page. The tenth item's id then asks for the page after it.
        List<ImageNews> first = reply(0, ResponseImageNews.class,
                () -> api.findTopicPage("NewsRecentFragment0", "-1", "10")).getResult();
        String lastId = first.get(9).getId();
        List<ImageNews> second = reply(0, ResponseImageNews.class,
                () -> api.findTopicPage("NewsRecentFragment0", lastId, "10")).getResult();

        // The second page is saved first, so the order checked below does not follow the save
        // order.
        assertTrue(api.saveImageNews(second));
        assertTrue(api.saveImageNews(first));
        api.loadNewsWithImages();
        List<ImageNews> stored = (List<ImageNews>) screen.replies.get(0);
        // Local loading answers with fromNetwork false.
        assertFalse(screen.network.get(0));
        // The first page has 10 items and the second 2, so 12 are stored.
        assertEquals(12, stored.size());
        assertEquals("312", stored.get(0).getId());
        // Each stored news item comes back with its images attached.
        assertEquals(2, stored.get(11).getImages().size());
    }

    /** (Sending, the sensitive word, reading and deleting: NewsFlowTest, StarsTest, AccountTest.) */
    @Test
    public void barrageWithTextToEncodeIsSignedAndReadBack() throws Exception {
        SettingsStore.getInstance().saveUid("10001");
        AtStarApi api = new AtStarApi(screen);
        // the signature covers the json as sent, also with text that must be encoded in the URL
        String content = "好看 & 50%+1";
        screen.put(1, "content", content, "uid", "10001", "imageId", "30101", "x_axis", "0.25", "y_line", "0.5",
                "topicId", "301");
        ResponseBarrageGeneral created = reply(1, ResponseBarrageGeneral.class,
                () -> api.createComment("SendBarrageActivity1", 1));
        assertEquals(0, created.getCode());
        String id = created.getResult().getCommentId();
        List<Barrage> onImage = reply(0, ResponseBarrage.class, () -> api.fetchComments("301", 0, "301", "30101")).getResult();
        // The new comment comes after the two already on the image.
        assertEquals(Arrays.asList("5001", "5002", id), each(onImage, Barrage::getId));
        // The text must come back exactly as it was sent.
        assertEquals(content, onImage.get(2).getContent());
        assertEquals("0.25", onImage.get(2).getXAxis());
    }

    @Test
    public void followedStarsAreKeptPerUser() throws Exception {
        SettingsStore.getInstance().saveUid("10001");
        DynamicFollowApi api = new DynamicFollowApi(screen);
        // Fresh, so only the uid is sent, without BaseActivity's parameters.
        screen.fresh(0, "uid", "10001");
        List<DynamicFollow> followed = reply(0, ResponseGirlGroupFollow.class,
                () -> api.fetchFollowing("DynamicFollowFragment0")).getData();
        // Compared as sets because the reply's order is not fixed.
        assertEquals(new HashSet<String>(Arrays.asList("101", "102")),
                new HashSet<String>(each(followed, DynamicFollow::getUser_id)));
        api.saveFollows(followed);
        api.loadFollowsLocal();
        assertEquals(each(followed, DynamicFollow::getId),
                each((List<DynamicFollow>) screen.replies.get(0), DynamicFollow::getId));
        // The local follows belong to a uid: another user gets an empty list.
        SettingsStore.getInstance().saveUid("10002");
        api.loadFollowsLocal();
        assertTrue(((List<?>) screen.replies.get(0)).isEmpty());
    }

    @Test
    public void localStarsSearchKeepFollowAndAtFlagsAndClearAtFlags() throws Exception {
        AllStarApi api = new AllStarApi(screen);
        screen.fresh(0, "uid", "10001");
        List<AllStar> fromServer = reply(0, ResponseAllStart.class, () -> api.fetchRelations("MainActivity5", 0)).getData();
        api.replaceAllStars(fromServer);
        // The local search matches two stars for this text.
        assertEquals(Arrays.asList("102", "105"), starIds(api.searchStarsLocal("歌手")));
        assertEquals(Arrays.asList("101", "102"), starIds(api.getFollowingStars()));

        // Follows 103 and marks 105 for @ locally only, to check that a reload keeps both flags.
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
        // Clearing the @ flags keeps the star itself, so it is still found.
        assertEquals(Collections.singletonList("105"), starIds(api.searchStarsLocal("白露")));
    }

    // ---- the screen side

    /** A screen as the app writes one: BaseActivity's parameters, or a fresh map, plus its own per flag. */
    public static class Screen extends BaseActivity {
        /**
         * This test's own parameters for each flag.
         */
        final Map<Integer, Map<String, Object>> own = new HashMap<Integer, Map<String, Object>>();
        /**
         * Flags whose parameters skip BaseActivity's and use only the test's own.
         */
        final Set<Integer> freshMaps = new HashSet<Integer>();
        /**
         * The latest reply for each flag: a response, or the exception passed to onFailure.
         */
        final Map<Integer, Object> replies = new HashMap<Integer, Object>();
        /**
         * Whether each flag's last successful reply came from the network.
         */
        final Map<Integer, Boolean> network = new HashMap<Integer, Boolean>();

        /**
         * Takes key-value pairs with String keys. An odd number of arguments throws. Clears any
         * fresh mark, so a later put merges with BaseActivity's parameters again.
         */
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
            // The test's own values are added last, so they replace BaseActivity's values under
            // the same key.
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
            // network is not set for a failure, which text() rethrows before it reads network.
            replies.put(flag, e);
        }

        @Override
        public void releaseObj() {
        }
    }

    /** Sends a request and gives the reply to its flag as text, once it is back on the main looper. */
    private String text(final int flag, Runnable send) throws Exception {
        // Removing the old reply keeps an earlier answer on this flag from passing for this one.
        screen.replies.remove(flag);
        send.run();
        waitFor(() -> screen.replies.containsKey(flag));
        Object reply = screen.replies.get(flag);
        if (reply instanceof Exception) {
            throw (Exception) reply;
        }
        // text() serves network replies only. Local loads are read straight from replies.
        assertTrue(screen.network.get(flag));
        return reply.toString();
    }

    /** The reply parsed with Gson, as the screens do. */
    private <T> T reply(int flag, Class<T> type, Runnable send) throws Exception {
        return new Gson().fromJson(text(flag, send), type);
    }

    /** One field of each item, e.g. the ids, in the order given. */
    private static <T> List<String> each(List<T> items, Function<T, String> field) {
        // The result is a new list in the input order; the input is not changed.
        return items.stream().map(field).collect(Collectors.toList());
    }

    /** The star ids, sorted, as the local queries return no set order. */
    private static List<String> starIds(List<AllStar> stars) {
        return each(stars, AllStar::getUser_id).stream().sorted().collect(Collectors.toList());
    }
}
