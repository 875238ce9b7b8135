/*
 * Forwards each click on its view to the activity's clickMyView, passing the clicked view so that
 * method can tell sources apart.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SetNameClickListener
    implements View.OnClickListener
{


    final SetNameActivity_ activity;

    SetNameClickListener(final SetNameActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        activity.clickMyView(view);
    }


}
