/*
 * Turns the push switch state into "1" for on or "0" for off and passes it to the activity's
 * pushMessage, with no login check.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.view.SwitchChangeListener;

class SettingPushMessageListener
    implements SwitchChangeListener
{


    final SettingActivity activity;

    SettingPushMessageListener(final SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(boolean isChecked){

        if (isChecked) {
            activity.pushMessage("1");
        } else {
            activity.pushMessage("0");
        }
    }
}
