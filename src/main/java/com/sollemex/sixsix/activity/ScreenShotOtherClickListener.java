/*
 * Passes each click on its view to the activity's clickMyView, the same target used by
 * ScreenShotClickListener, with the clicked view unchanged.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class ScreenShotOtherClickListener
    implements View.OnClickListener
{


    final ScreenShotActivity_ screenShotActivity;

    ScreenShotOtherClickListener(final ScreenShotActivity_ screenShotActivity){

        this.screenShotActivity = screenShotActivity;

    }

    @Override
    public void onClick(View view){

        screenShotActivity.clickMyView(view);

    }
}
