package com.sollemex.sixsix.view;

import android.view.View;

/**
 * Focus listener of the comment dialog's input: when it gains focus the keyboard is shown.
 */
class InputOwner implements View.OnFocusChangeListener {

    final CommentDialog dialog;

    InputOwner(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.post(new ShowKeyboardRunnable(this));
        }
    }
}
