/*
 * On click, calls the activity's downLoadApk with its current uri field, the same action as
 * SettingDownloadClickListener, for a second view.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SettingDownloadClickListener2
    implements View.OnClickListener
{

    final SettingActivity activity;

    SettingDownloadClickListener2(final SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){

        activity.downLoadApk(activity.uri);

    }
}
