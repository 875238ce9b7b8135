/*
 * Forwards each click on its view to the activity's clickMyView, the same target as
 * SetNameClickListener, with the view unchanged.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SetNameClickListener2
    implements View.OnClickListener
{


    final SetNameActivity_ activity;

    SetNameClickListener2(final SetNameActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        activity.clickMyView(view);
    }



}
