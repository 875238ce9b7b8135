/*
 * On click, finishes every activity tracked by ActivityUtils; it reads neither the clicked view
 * nor the activity it holds.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

import com.sollemex.sixsix.util.ActivityUtils;

class SettingActionClickListener
    implements View.OnClickListener
{

    final SettingActivity activity;

    SettingActionClickListener(final SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){


        ActivityUtils.finishAll();


    }

}
