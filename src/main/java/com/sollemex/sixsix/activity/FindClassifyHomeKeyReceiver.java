/*
 * Listens for the close-system-dialogs broadcast and reads its reason extra. When the reason is
 * the home key, it posts an AskAttention event with the activity's current pos on the default
 * EventBus. The recent-apps reason and all other reasons do nothing.
 */
package com.sollemex.sixsix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollemex.sixsix.model.Entity.AskAttention;

class FindClassifyHomeKeyReceiver extends BroadcastReceiver {

    final FindClassifyDetailsActivity activity;
    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";

    FindClassifyHomeKeyReceiver(FindClassifyDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored.
        if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            // TextUtils.equals accepts a null reason, which then matches neither value.
            if (TextUtils.equals(reason, homeKeyValue)) {
                // pos is read at broadcast time, so it reflects the page last chosen through
                // FindClassifyPageChangeListener.
                de.greenrobot.event.EventBus.getDefault().post(new AskAttention(activity.pos));
            } else if (TextUtils.equals(reason, recentAppsValue)) {

            }
        }
    }
}
