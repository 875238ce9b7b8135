/*
 * Keeps a single bitmap in a static field, so that one screen can store it and another can read it
 * later; each set replaces the previous one.
 */
package com.sollemex.sixsix.view.capture;

import android.graphics.Bitmap;

/**
 * Hands the last screenshot from ScreenShotDialog to ScreenShotActivity.
 */
public class ScreenCaptureHolder {

    private static Bitmap capturedBitmap;

    private ScreenCaptureHolder() {
    }

    public static Bitmap getCapturedBitmap() {
        return capturedBitmap;
    }

    public static void setCapturedBitmap(Bitmap bitmap) {
        capturedBitmap = bitmap;
    }
}
