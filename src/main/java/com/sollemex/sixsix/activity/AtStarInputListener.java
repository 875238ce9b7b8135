/*
 * Moves focus to the activity's etAtInput when a focus request arrives, then passes whether that
 * field actually took focus to isShowInput.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

import com.sollemex.sixsix.view.ExEditText.ExEditTextFocusListener;

class AtStarInputListener implements ExEditTextFocusListener {

    final AtStarListActivity activity;

    AtStarInputListener(AtStarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFocusRequested(View view) {
        activity.etAtInput.requestFocus();
        activity.isShowInput(activity.etAtInput.isFocused());
    }
}
