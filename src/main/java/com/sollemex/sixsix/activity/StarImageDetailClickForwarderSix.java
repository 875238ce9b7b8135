/*
 * Hands clicks on its view to the activity's onClick method with the original view as the
 * argument.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class StarImageDetailClickForwarderSix implements View.OnClickListener {
    final StarImageDetailActivity_ activity;

    StarImageDetailClickForwarderSix( StarImageDetailActivity_ activity ){
        this.activity =  activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onClick( view );
    }
}
