/*
 * Static wrappers over android.util.Log at four levels: e maps to error, info to info, d to debug
 * and log to verbose.
 */
package com.sollemex.sixsix.util;

import android.util.Log;

/**
 * android.util.Log with null messages printed as "null" instead of throwing.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
