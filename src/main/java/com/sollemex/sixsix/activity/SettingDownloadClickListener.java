/*
 * On click, starts the download through the activity's downLoadApk, using the activity's uri field
 * as read at the moment of the click.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SettingDownloadClickListener
    implements View.OnClickListener
{

    final SettingActivity activity;

    SettingDownloadClickListener(final SettingActivity activity){

        this.activity = activity;
    }
    @Override
    public void onClick(View v){

        activity.downLoadApk(activity.uri);

    }
}
