package com.sollemex.sixsix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.SplashActivity_;
import com.sollemex.sixsix.app.ActivityStack;
import com.sollemex.sixsix.model.Table.UserInfo;
import com.sollemex.sixsix.user.SettingsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend replacement behind the JVM's proxy settings, the start, and waiting. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The screens built through launchMain and next, closed by closeScreens. */
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    /** Starts (once) and resets the backend replacement on its own data and routes the app's HTTP through it. */
    public static void startBackend() throws Exception {
        int port = Backend.start();
        System.clearProperty("backend.data");
        Backend.reset();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Idles the main looper until the condition holds; replies from Volley and the image loader arrive there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Like waitFor, with the main looper's clock running on (timers, delayed fetches, closing dialogs). */
    public static void waitRunning(final Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            idleFor(100);
            return condition.call();
        });
    }

    /**
     * Lets the main looper's clock run on, e.g. past a timer, then draws the top screen as a display would, so
     * that what moves on drawing (scrollers, smooth scrolls) moves on.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity top = screens.get(i).get();
            if (!top.isFinishing() && !top.isDestroyed()) {
                View decor = top.getWindow().getDecorView();
                if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                    decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
                }
                return;
            }
        }
    }

    /** The app from its start: the splash, then the main screen it opens. */
    public static MainActivity_ launchMain() throws Exception {
        Activity splash = track(Robolectric.buildActivity(SplashActivity_.class));
        idleFor(3000);
        return next(splash, MainActivity_.class);
    }

    /**
     * Builds and shows the screen that {@code from} (null: something outside the screens, e.g. a push) started
     * last, checking that it is of the given class.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return track(Robolectric.buildActivity(type, intent));
    }

    private static <T extends Activity> T track(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Destroys the screens the test built, the newest first, as the system does when they go: their
     * loops, receivers and EventBus subscriptions end with the test instead of running into the next,
     * and the editing flow's static stack lets them go. Their image loads are dropped too, so that no
     * picture arriving late calls back into the next test.
     */
    public static void closeScreens() {
        List<ActivityController<?>> open = new ArrayList<ActivityController<?>>(screens);
        screens.clear();
        ActivityStack.getInstance().finishAllActivities();
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).close();
        }
        ImageLoader.getInstance().stop();
    }

    /** A picture the app saved to the gallery: no failure shown, and its entry in the media store under the file's name. */
    public static void assertInGallery(File saved) {
        assertNotEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        Cursor entry = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{saved.getName()}, null);
        assertEquals(1, entry.getCount());
        entry.close();
    }

    /** Puts tester (uid 10001) in the way the login screen stores a password login. */
    public static void logInTester() {
        UserInfo user = new UserInfo();
        user.setId("10001");
        user.setUserName("tester");
        user.setName("测试用户");
        SettingsStore.getInstance().saveUserInfo(user);
    }

    /** What the replacement holds, asked the way the app asks the picture server (a signed GET of path). */
    public static String signedGet(String path, String json) throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((json + Backend.SIGNING_SALT).getBytes(UTF_8))));
        URL url = new URL("http://pic.newsapp.example:8080/pic_news/" + path + "?md5=" + md5
                + "&json=" + URLEncoder.encode(json, "UTF-8"));
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** The replacement's data file, to add records to and hand to useBackendData. */
    public static JsonObject backendData() throws Exception {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(Backend.DATA).toPath()), UTF_8))
                .getAsJsonObject();
    }

    /** Resets the replacement on the given data, until the next startBackend. */
    public static void useBackendData(JsonObject data) throws Exception {
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(UTF_8));
        System.setProperty("backend.data", file.getPath());
        Backend.reset();
    }

    /** The replacement with count older photos of star 101 (copies of feed 2001), so the feeds fill more than a page. */
    public static void morePhotosOf101(int count) throws Exception {
        JsonObject db = backendData();
        JsonArray feeds = db.getAsJsonArray("feeds");
        for (int i = 0; i < count; i++) {
            JsonObject f = feeds.get(0).getAsJsonObject().deepCopy();
            f.addProperty("id", String.valueOf(3000 + i));
            f.addProperty("caption_text", "片场花絮 older " + i);
            f.addProperty("created_time", 1700000000L - i);
            feeds.add(f);
        }
        useBackendData(db);
    }

    /** The texts the barrage layer shows from now on (each fades in and out again). */
    public static List<String> barragesShownOn(ViewGroup layer) {
        final List<String> shown = new CopyOnWriteArrayList<>();
        layer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }
}
