package com.sollemex.sixsix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.SplashActivity_;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend replacement behind the JVM's proxy settings, the start, and waiting. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts (once) and resets the backend replacement and routes the app's HTTP through it. */
    public static void startBackend() throws Exception {
        int port = Backend.start();
        Backend.reset();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Idles the main looper until the condition holds; replies from Volley and the image loader arrive there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main looper's clock run on, e.g. past a timer. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app from its start: the splash, then the main screen it opens. */
    public static MainActivity_ launchMain() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        idleFor(3000);
        return next(splash, MainActivity_.class);
    }

    /** Builds and shows the screen that {@code from} started last, checking that it is of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
