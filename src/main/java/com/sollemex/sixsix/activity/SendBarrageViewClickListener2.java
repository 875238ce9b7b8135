/*
 * Forwards each click on its view to the activity's onClick, the same target as
 * SendBarrageViewClickListener, with the view unchanged.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SendBarrageViewClickListener2
    implements View.OnClickListener
{


    final SendBarrageActivity_ activity;

    SendBarrageViewClickListener2(final SendBarrageActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        activity.onClick(view);
    }


}
