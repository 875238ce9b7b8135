// Plain stand-in for the Umeng push SDK, which can't be had (a push service, not rebuilt).
// enable() hands back a device token made here; deliver() hands a tapped message to the registered
// click handler.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private PushClickHandler clickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setClickHandler(PushClickHandler handler) {
        clickHandler = handler;
    }

    /** The user tapped a message with these custom fields: the handler hears of it on the main looper. */
    public void deliver(final Context context, final Map<String, String> fields) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (clickHandler != null) {
                    clickHandler.onMessageClick(context, fields);
                }
            }
        });
    }

    /** Registers the device; the callback gets the device token on the main looper. */
    public void enable(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegistered(deviceToken);
            }
        });
    }

    public void onAppStart() {
    }

    public boolean addAlias(String alias, String type) throws Exception {
        return true;
    }
}
