/*
 * Passes every click and its view on to MainActivity_.clickRadioButton, so the activity handles
 * this radio button.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class MainRadioClickListener2 implements android.view.View.OnClickListener {

    final MainActivity_ activity;

    MainRadioClickListener2(MainActivity_ activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.clickRadioButton(view);
    }
}
