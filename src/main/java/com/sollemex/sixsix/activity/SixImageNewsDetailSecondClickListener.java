/*
 * Routes a click on its view into the six image news detail activity's onClick, which uses the
 * view to choose the action.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class SixImageNewsDetailSecondClickListener implements View.OnClickListener {
    final SixImageNewsDetailActivity_ activity;

    SixImageNewsDetailSecondClickListener(SixImageNewsDetailActivity_ sixImageNewsDetailActivity_) {
        this.activity = sixImageNewsDetailActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
