/*
 * Dismisses the MessageDialog, then always forwards the click; there is no null check, so the
 * listener given to the constructor must not be null.
 */
package com.sollemex.sixsix.util;

import android.view.View;

import com.sollemex.sixsix.view.dialog.MessageDialog;

final class DismissAndForwardClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    final View.OnClickListener listener;


    DismissAndForwardClickListener(MessageDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onClick(v);

    }

}
