// Plain stand-in for the Tencent MTA statistics SDK, which can't be had (a reporting service,
// not rebuilt). Nothing is sent.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
