/*
 * First-button handler for MessageUtils' cancelable confirm dialog: it dismisses the MessageDialog
 * first, then passes the click on to the wrapped listener when one was supplied.
 */
package com.sollemex.sixsix.util;

import android.view.View;

import com.sollemex.sixsix.view.dialog.MessageDialog;

final class PrimaryButtonListener implements View.OnClickListener {
    final MessageDialog dialog;
    final View.OnClickListener listener;

    PrimaryButtonListener(MessageDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

}
