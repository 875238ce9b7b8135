/*
 * Sends every click on its view to the activity's onClick, with the view itself as the argument.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class StarImageDetailClickForwarderFour implements View.OnClickListener {

    final StarImageDetailActivity_ activity;

    StarImageDetailClickForwarderFour( StarImageDetailActivity_ activity ){
        this.activity =  activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onClick( view );
    }
}
