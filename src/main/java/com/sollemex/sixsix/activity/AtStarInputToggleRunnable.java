package com.sollemex.sixsix.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class AtStarInputToggleRunnable implements Runnable {

    final AtStarListActivity activity;
    final boolean showKeyboard;

    AtStarInputToggleRunnable(AtStarListActivity activity, boolean showKeyboard) {
        this.activity = activity;
        this.showKeyboard = showKeyboard;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.etAtInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With true, the keyboard is shown for etAtInput. With false, the keyboard is
        // always hidden for etAtInput's window token.
        if (showKeyboard) {
            inputMethodManager.showSoftInput(activity.etAtInput, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(activity.etAtInput.getWindowToken(), 0);
        }
    }
}
