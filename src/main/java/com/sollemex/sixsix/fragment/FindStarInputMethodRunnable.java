package com.sollemex.sixsix.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FindStarInputMethodRunnable implements Runnable {
    private final FindStarFragment fragment;
    private final boolean show;

    FindStarInputMethodRunnable(FindStarFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void run() {
        InputMethodManager inputMgr = (InputMethodManager) fragment.etSearchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput flips the keyboard rather than forcing it open, so two show runs in a
        // row close it again.
        if (show) {
            inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            // A null window token, when the field is detached, hides nothing.
            inputMgr.hideSoftInputFromWindow(fragment.etSearchInput.getWindowToken(), 0);
        }
    }
}
