/*
 * Returns the running SDK level, Build.VERSION.SDK_INT, through one static call.
 */
package com.sollemex.sixsix.util;

import android.os.Build;

public class AndroidVersionUtil {

    private AndroidVersionUtil() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
