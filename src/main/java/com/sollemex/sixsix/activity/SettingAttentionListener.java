/*
 * Maps the attention switch to a value pushed through the activity: "1" when turned on, "0" when
 * turned off.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.view.SwitchChangeListener;

class SettingAttentionListener
    implements SwitchChangeListener
{

    final SettingActivity activity;

    SettingAttentionListener(final SettingActivity activity){

        this.activity = activity;
    }
    @Override
    public void onSwitchChanged(boolean isChecked){

        if (isChecked) {
            // Turning the switch on while logged out opens the login flow instead, and no "1" is
            // pushed; turning it off never checks login.
            if (!SettingsStore.getInstance().isLoggedIn()) {
                activity.goLogin();
            } else {
                activity.pushAttentionMessage("1");
            }
        } else {
            activity.pushAttentionMessage("0");
        }

    }
}
