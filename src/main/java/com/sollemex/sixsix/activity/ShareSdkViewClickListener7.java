/*
 * Forwards each click on its view to the activity's onClick, the same target as the other share
 * view listeners, unchanged.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class ShareSdkViewClickListener7
    implements View.OnClickListener
{


    final ShareSdkActivity_ activity;

    ShareSdkViewClickListener7(final ShareSdkActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View view){

        activity.onClick(view);

    }


}
