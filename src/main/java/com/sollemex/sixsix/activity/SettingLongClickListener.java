/*
 * On a long press, shows the channel information from ChannelUtils as a long toast over the
 * settings activity.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

import com.sollemex.sixsix.util.ChannelUtils;
import com.sollemex.sixsix.util.MessageUtils;

class SettingLongClickListener
    implements View.OnLongClickListener{


    final SettingActivity activity;

    SettingLongClickListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view){
        MessageUtils.showToastTextLong(activity, ChannelUtils.getChannelInfo());
        // Returning false leaves the long press unconsumed, so a normal click can still follow.
        return false;
    }


}
