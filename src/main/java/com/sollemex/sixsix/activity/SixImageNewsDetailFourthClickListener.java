/*
 * Sends a click on its view on to the six image news detail activity's onClick, where the clicked
 * view picks the action.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SixImageNewsDetailFourthClickListener implements View.OnClickListener {
    final SixImageNewsDetailActivity_ activity;

    SixImageNewsDetailFourthClickListener(SixImageNewsDetailActivity_ sixImageNewsDetailActivity_) {
        this.activity = sixImageNewsDetailActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
