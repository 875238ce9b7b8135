/*
 * On click, calls the star home activity's zoomImageView with 1. The activity interprets that
 * value.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class StarHomeZoomInClickListener implements View.OnClickListener {
    final StarHomeActivity activity;

    StarHomeZoomInClickListener(StarHomeActivity starHomeActivity) {
        this.activity = starHomeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.zoomImageView(1);
    }
}
