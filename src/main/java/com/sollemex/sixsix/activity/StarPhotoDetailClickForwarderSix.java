/*
 * Hands each click straight through to StarPhotoDetailActivity_.onClick, giving it the same view.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class StarPhotoDetailClickForwarderSix implements View.OnClickListener {
    final StarPhotoDetailActivity_ activity;

    StarPhotoDetailClickForwarderSix( StarPhotoDetailActivity_ activity ){
        this.activity  =  activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onClick( view );
    }
}
