/*
 * Single-button handler for MessageUtils' cancelable dialog; a click only dismisses the
 * MessageDialog and forwards nothing.
 */
package com.sollemex.sixsix.util;

import android.view.View;

import com.sollemex.sixsix.view.dialog.MessageDialog;

final class CloseDialogListener implements View.OnClickListener {
    final MessageDialog dialog;

    CloseDialogListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
