package com.sollemex.sixsix;

import android.os.Looper;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend replacement behind the JVM's proxy settings, and waiting on the main looper. */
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
}
