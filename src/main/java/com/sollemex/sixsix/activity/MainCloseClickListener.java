/*
 * Finishes MainActivity whenever the view this listener is attached to is clicked.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class MainCloseClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
