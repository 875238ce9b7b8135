/*
 * On click, starts downLoadApk again with the activity's uri as it stands at that moment, read
 * from the field at click time.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class MainRetryDownloadClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainRetryDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.downLoadApk(activity.uri);
    }
}
