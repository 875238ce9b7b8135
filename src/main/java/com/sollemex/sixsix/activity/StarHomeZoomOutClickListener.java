/*
 * On click, calls the star home activity's zoomImageView with 2. The activity decides what that
 * value means.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class StarHomeZoomOutClickListener implements View.OnClickListener {
    final StarHomeActivity activity;

    StarHomeZoomOutClickListener(StarHomeActivity starHomeActivity) {
        this.activity = starHomeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.zoomImageView(2);
    }
}
