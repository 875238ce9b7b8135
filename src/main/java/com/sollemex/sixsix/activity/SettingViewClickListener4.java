/*
 * Forwards each click on its view to the activity's onMyClick, with the clicked view passed
 * through unchanged for dispatch there.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SettingViewClickListener4
    implements View.OnClickListener
{

    final SettingActivity_ activity;

    SettingViewClickListener4(final SettingActivity_ activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View view){

        activity.onMyClick(view);

    }


}
