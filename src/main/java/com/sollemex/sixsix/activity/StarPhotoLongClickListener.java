/*
 * Opens the activity's share flow when the photo is long-pressed.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class StarPhotoLongClickListener implements View.OnLongClickListener {

    final StarPhotoDetailActivity activity;

    StarPhotoLongClickListener( StarPhotoDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick( View view ) {
        activity.shareStarPhoto();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
