/*
 * Routes each click to StarImageDetailActivity_.onClick, passing the clicked view through as is.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class StarImageDetailClickForwarderThree implements View.OnClickListener {
    final StarImageDetailActivity_ activity;

    StarImageDetailClickForwarderThree( StarImageDetailActivity_ activity ){
        this.activity =  activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onClick( view );
    }
}
