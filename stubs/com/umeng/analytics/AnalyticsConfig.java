// Plain stand-in for the Umeng analytics SDK, which can't be had (a reporting service, not rebuilt).
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enabled) {
    }
}
