/*
 * Button handler for MessageUtils.showDialog: each click dismisses the given MessageDialog and
 * does nothing else.
 */
package com.sollemex.sixsix.util;

import android.view.View;

import com.sollemex.sixsix.view.dialog.MessageDialog;

final class DismissClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
