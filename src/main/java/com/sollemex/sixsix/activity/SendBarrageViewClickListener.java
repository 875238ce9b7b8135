/*
 * Forwards each click on its view to the activity's onClick, passing the clicked view unchanged
 * for that method to dispatch.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SendBarrageViewClickListener
    implements View.OnClickListener
{


    final SendBarrageActivity_ activity;

    SendBarrageViewClickListener(final SendBarrageActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        activity.onClick(view);
    }


}
