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
        // With true, toggleSoftInput flips the current keyboard state. With false, the keyboard is
        // always hidden for etAtInput's window token.
        if (showKeyboard) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            inputMethodManager.hideSoftInputFromWindow(activity.etAtInput.getWindowToken(), 0);
        }
    }
}
