/*
 * Forwards each click on its view to the activity's onMyClick, passing the clicked view unchanged
 * for that method to dispatch.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SettingViewClickListener
    implements View.OnClickListener
{

    final SettingActivity_ activity;

    SettingViewClickListener(final SettingActivity_ activity){

        this.activity = activity;
    }
    @Override
    public void onClick(View view){

        activity.onMyClick(view);

    }


}
