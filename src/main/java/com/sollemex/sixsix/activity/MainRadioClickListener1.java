/*
 * Forwards each click, with the clicked view, to MainActivity_.clickRadioButton, which handles the
 * radio selection.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class MainRadioClickListener1 implements android.view.View.OnClickListener {

    final MainActivity_ activity;

    MainRadioClickListener1(MainActivity_ activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.clickRadioButton(view);
    }
}
