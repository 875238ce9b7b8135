/*
 * Handles the close button of the after-effect screen. It finishes all stacked activities and then
 * applies the back slide transition.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ActivityStack;

class ShowAfterEffectCloseClickListener implements View.OnClickListener {
    final ShowAfterEffectActivity activity;

    ShowAfterEffectCloseClickListener(ShowAfterEffectActivity showAfterEffectActivity) {
        this.activity = showAfterEffectActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishAllActivities();
        this.activity.overridePendingTransition(R.anim.activity_back_left_in, R.anim.activity_back_right_out);
    }
}
