/*
 * On click, asks imageNewsServer to check the version under REQUEST_TAG_VERSION. It passes the
 * installed version name from ActivityUtils and the fixed argument "3".
 */
package com.sollemex.sixsix.activity;

import android.view.View;

import com.sollemex.sixsix.util.ActivityUtils;

class MainVersionCheckClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainVersionCheckClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageNewsServer.checkVersion(MainActivity.REQUEST_TAG_VERSION, ActivityUtils.getVersionName(activity), "3");
    }
}
