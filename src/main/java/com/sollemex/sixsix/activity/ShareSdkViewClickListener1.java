/*
 * Forwards each click on its view to the activity's onClick, passing the clicked view unchanged
 * for that method to dispatch.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class ShareSdkViewClickListener1
    implements View.OnClickListener
{


    final ShareSdkActivity_ activity;

    ShareSdkViewClickListener1(final ShareSdkActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View view){

        activity.onClick(view);

    }


}
