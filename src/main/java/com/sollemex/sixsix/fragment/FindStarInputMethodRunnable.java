/*
 * Shows or hides the soft keyboard for the star search field, with the choice fixed at
 * construction by show.
 */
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

        if (show) {
            inputMgr.showSoftInput(fragment.etSearchInput, 0);
        } else {
            // Showing targets the field itself, while hiding uses the field's window token, so the
            // field needs to be attached to a window for either call to act.
            inputMgr.hideSoftInputFromWindow(fragment.etSearchInput.getWindowToken(), 0);
        }
    }
}
