package com.sollemex.sixsix.app;

/**
 * Remembers whether the app was opened from a push, so that MainActivity reports the start only
 * for a launch of its own.
 */
public class AppLifecycleTracker {

    private static boolean launchedFromPush;

    public static void setLaunchedFromPush(boolean fromPush) {
        launchedFromPush = fromPush;
    }

    public static boolean isForeground() {
        return launchedFromPush;
    }
}
