/*
 * Forwards each click on its view to the activity's onClick, passing the clicked view so that
 * method can tell sources apart.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class ShareSdkViewClickListener3
    implements View.OnClickListener
{


    final ShareSdkActivity_ activity;

    ShareSdkViewClickListener3(final ShareSdkActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View view){

        activity.onClick(view);

    }


}
