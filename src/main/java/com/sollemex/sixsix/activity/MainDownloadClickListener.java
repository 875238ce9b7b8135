/*
 * On click, passes the activity's uri to downLoadApk, reading the field at click time rather than
 * when the listener was made.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class MainDownloadClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downLoadApk(activity.uri);
    }
}
