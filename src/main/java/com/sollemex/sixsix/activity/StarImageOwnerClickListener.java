/*
 * Opens the photo owner's StarHomeActivity when its view is clicked, using the user id from the
 * activity's starsPhoto.
 */
package com.sollemex.sixsix.activity;

import android.text.TextUtils;
import android.view.View;

class StarImageOwnerClickListener implements View.OnClickListener {

    final StarImageDetailActivity activity;

    StarImageOwnerClickListener( StarImageDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        String star_id = activity.starsPhoto.getUser_id();
        // TextUtils.isEmpty treats null and "" alike, so a click with no user id does nothing.
        if ( !TextUtils.isEmpty(star_id)) {
            StarHomeActivity.startAciton( activity , star_id , null );
        }
    }
}
