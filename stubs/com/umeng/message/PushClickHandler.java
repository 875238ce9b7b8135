// Plain stand-in for the Umeng push SDK, which can't be had (a push service, not rebuilt).
// What the app registers to hear of a push message the user tapped: the message's custom fields.
package com.umeng.message;

import android.content.Context;

import java.util.Map;

public interface PushClickHandler {
    void onMessageClick(Context context, Map<String, String> fields);
}
