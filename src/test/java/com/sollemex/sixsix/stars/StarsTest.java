package com.sollemex.sixsix.stars;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.StarHomeActivity_;
import com.sollemex.sixsix.activity.SendBarrageActivity_;
import com.sollemex.sixsix.activity.StarImageDetailActivity_;
import com.sollemex.sixsix.activity.StarPhotoDetailActivity_;
import com.sollemex.sixsix.model.Table.UserInfo;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.net.URL;
import java.nio.file.Files;

import backend.Backend;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StarsTest {

    @Before
    public void setUp() throws Exception {
        SettingsStore.getInstance().clearAll();
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("backend.data");
        Backend.reset();
    }

    /** The replacement's data with extra older photos of star 101 (林夏), so her photos fill more than a page. */
    private static void morePhotosOf101(int count) throws Exception {
        JsonObject db = new JsonParser().parse(new String(Files.readAllBytes(new File(Backend.DATA).toPath()), UTF_8))
                .getAsJsonObject();
        JsonArray feeds = db.getAsJsonArray("feeds");
        for (int i = 0; i < count; i++) {
            JsonObject f = feeds.get(0).getAsJsonObject().deepCopy();
            f.addProperty("id", String.valueOf(3000 + i));
            f.addProperty("created_time", 1700000000L - i);
            feeds.add(f);
        }
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), db.toString().getBytes(UTF_8));
        System.setProperty("backend.data", file.getPath());
        Backend.reset();
    }

    /** From the Find tab's star list, the user taps a star's row. */
    private static StarHomeActivity_ openStarHome(MainActivity_ main, int row) throws Exception {
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(100);
        main.findViewById(R.id.rg_find_start).performClick();
        final ListView list = (ListView) main.findViewById(R.id.lv_start);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 6);
        list.performItemClick(null, row, 0);
        return AppTestSupport.next(main, StarHomeActivity_.class);
    }

    /** The user 10001 (tester) as the login screen stores it. */
    private static void logIn() {
        UserInfo user = new UserInfo();
        user.setId("10001");
        user.setUserName("tester");
        user.setName("测试用户");
        SettingsStore.getInstance().saveUserInfo(user);
    }

    /** What the replacement holds: a star as user uid sees it. */
    private static JsonObject star(String uid, String starId) throws Exception {
        URL url = new URL("http://api.newsapp.example/v2/artists/" + starId + "?uid=" + uid);
        try (InputStream in = url.openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starHomeShowsProfileAndPhotosAndPagesOn() throws Exception {
        morePhotosOf101(31);
        StarHomeActivity_ home = openStarHome(AppTestSupport.launchMain(), 1);
        final ListView grid = (ListView) home.findViewById(R.id.lv_star_photo_root);
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() >= 10 + 2);
        assertEquals("演员", ((TextView) home.findViewById(R.id.tv_star_desc)).getText().toString());
        assertEquals("33", ((TextView) home.findViewById(R.id.tv_tiezi_count)).getText().toString());
        grid.setSelection(grid.getAdapter().getCount() - 1);
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 11 + 2);
    }

    @Test
    public void followThenUnfollowOnStarHome() throws Exception {
        logIn();
        StarHomeActivity_ home = openStarHome(AppTestSupport.launchMain(), 3);
        final ImageView follow = (ImageView) home.findViewById(R.id.ib_star_follow);
        final TextView followers = (TextView) home.findViewById(R.id.tv_attention_count);
        AppTestSupport.waitFor(() -> follow.getDrawable() != null);
        assertEquals(R.drawable.btn_bottom_follow_selector, drawableOf(follow));
        assertEquals("1", followers.getText().toString());

        follow.performClick();
        AppTestSupport.waitFor(() -> "1".equals(star("10001", "103").get("following").getAsString()));
        AppTestSupport.idleFor(2000);
        assertEquals(R.drawable.selector_btn_attentioned, drawableOf(follow));
        assertEquals("2", followers.getText().toString());

        follow.performClick();
        AppTestSupport.waitFor(() -> "0".equals(star("10001", "103").get("following").getAsString()));
        AppTestSupport.idleFor(2000);
        assertEquals(R.drawable.selector_btn_attention, drawableOf(follow));
        assertEquals("1", followers.getText().toString());
    }

    /** What the replacement holds: the barrages on a feed's photo (a signed request of the pic server). */
    private static String barrages(String feedId, String imageId) throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("{}" + Backend.SIGNING_SALT).getBytes(UTF_8))));
        URL url = new URL("http://pic.newsapp.example:8080/pic_news/grils/findBarrages/" + feedId + "/" + imageId
                + "?md5=" + md5 + "&json=%7B%7D");
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** The texts the barrage layer shows now. */
    private static String shown(ViewGroup layer) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < layer.getChildCount(); i++) {
            texts.append(((TextView) layer.getChildAt(i)).getText()).append('|');
        }
        return texts.toString();
    }

    @Test
    public void photoBarragesShowAndANewOneIsKept() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        logIn();
        MainActivity_ main = AppTestSupport.launchMain();
        final StickyListHeadersListView feed = (StickyListHeadersListView) main.findViewById(R.id.lvDynamicFollow);
        final ListView rows = feed.getWrappedList();
        AppTestSupport.idleFor(2000);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getCount() > feed.getHeaderViewsCount() + 3);
        // followed stars 101 and 102: feeds 2008, 2007, 2002, 2001 newest first
        rows.performItemClick(null, feed.getHeaderViewsCount() + 3, 0);
        StarPhotoDetailActivity_ photo = AppTestSupport.next(main, StarPhotoDetailActivity_.class);
        final ViewGroup layer = (ViewGroup) photo.findViewById(R.id.fl_barrage_root);
        AppTestSupport.idleFor(3000); Thread.sleep(3000); AppTestSupport.idleFor(3000);
        System.err.println("DBG pb=" + photo.findViewById(R.id.pb_loading).getVisibility() + " refresh=" + photo.findViewById(R.id.iv_refresh_image).getVisibility() + " layer=" + layer.getVisibility() + " n=" + layer.getChildCount() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(8000); AppTestSupport.idleFor(10);
        for (String f : new String[]{"barrageCount", "barrageIndex", "barrageLoopThread", "isNoticePauseOrPlay", "barrages"}) { java.lang.reflect.Field fl = com.sollemex.sixsix.activity.StarPhotoDetailActivity.class.getDeclaredField(f); fl.setAccessible(true); System.err.println("DBG " + f + "=" + fl.get(photo)); }
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) { for (StackTraceElement el : e.getValue()) { if (el.toString().contains("Barrage")) { System.err.println("DBG thread " + e.getKey() + " " + java.util.Arrays.toString(e.getValue())); break; } } }
        for (int k = 0; k < 5; k++) { Thread.sleep(3000); shadowOf(android.os.Looper.getMainLooper()).idle(); System.err.println("DBG k=" + k + " n=" + layer.getChildCount() + " queued=" + shadowOf(android.os.Looper.getMainLooper()).isIdle() + " " + shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime()); }
        System.err.println("DBG n=" + layer.getChildCount() + " " + layer.getWidth() + " " + layer.getVisibility() + " shown=" + layer.isShown());
        AppTestSupport.waitFor(() -> shown(layer).contains("加油"));

        photo.findViewById(R.id.iv_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("好美");
        input.findViewById(R.id.input_send_btn).performClick();
        SendBarrageActivity_ send = AppTestSupport.next(photo, SendBarrageActivity_.class);
        send.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_custom_right).performClick();
        AppTestSupport.waitFor(() -> barrages("2001", "i2001").contains("好美"));
        AppTestSupport.waitFor(() -> shown(layer).contains("好美"));
    }
}
