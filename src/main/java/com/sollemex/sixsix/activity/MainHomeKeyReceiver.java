/*
 * Listens for the close-system-dialogs broadcast. When its reason extra is the home key, it posts
 * an AskAttention event with the fixed value ASK_START on the default EventBus. The recent-apps
 * reason and any other reason do nothing.
 */
package com.sollemex.sixsix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollemex.sixsix.model.Entity.AskAttention;

class MainHomeKeyReceiver extends BroadcastReceiver {

    final MainActivity activity;
    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";

    MainHomeKeyReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            // TextUtils.equals tolerates a null reason, which then matches neither value.
            if (TextUtils.equals(reason, homeKeyValue)) {
                de.greenrobot.event.EventBus.getDefault().post(new AskAttention(AskAttention.ASK_START));
            } else if (TextUtils.equals(reason, recentAppsValue)) {

            }
        }
    }
}
