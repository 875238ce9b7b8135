/*
 * Forwards each click on the view it is attached to straight to the activity's onClick, passing
 * the clicked view unchanged.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class AtStarListClickListener
    implements View.OnClickListener
{


    final AtStarListActivity_ activity;

    AtStarListClickListener(final AtStarListActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        activity.onClick(view);
    }


}
