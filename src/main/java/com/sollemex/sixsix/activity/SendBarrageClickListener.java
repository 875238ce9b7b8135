/*
 * On click, sends the barrage message by calling the activity's sendMessage; the clicked view
 * itself is ignored.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SendBarrageClickListener
    implements View.OnClickListener
{


    final SendBarrageActivity activity;




    SendBarrageClickListener(final SendBarrageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.sendMessage();
    }


}
