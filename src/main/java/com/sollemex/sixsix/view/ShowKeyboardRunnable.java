/*
 * Forces the soft keyboard up for the owner dialog's input view through InputMethodManager.
 */
package com.sollemex.sixsix.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final InputOwner owner;

    ShowKeyboardRunnable(InputOwner inputOwner) {
        this.owner = inputOwner;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) owner.dialog.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(owner.dialog.inputView, InputMethodManager.SHOW_FORCED);
        // Follows the view-specific request with a window-wide toggle that carries the forced-show
        // and implicit-only-hide flags.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
