/*
 * Forwards every click to the photo activity's onClick, passing the view that was clicked.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class StarPhotoDetailClickForwarderFour implements View.OnClickListener{

    final StarPhotoDetailActivity_ activity;

    StarPhotoDetailClickForwarderFour( StarPhotoDetailActivity_ activity ){
        this.activity  =  activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onClick( view );
    }
}
