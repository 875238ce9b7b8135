/*
 * Converts between dp and px using the display density, and reads the screen size in pixels.
 */
package com.sollemex.sixsix.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 and 10 dp give
        // 27.5 + 0.5, so 28.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        // Rounds the same way: 100 px at density 3 gives 33.33 + 0.5, so 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
