/*
 * A dialog item for a CommentNewsFragment. The name and id go to DialogItem, and a click calls the
 * fragment's delSixGirlComment without using the dialog or view.
 */
package com.sollemex.sixsix.fragment;

import android.app.Dialog;
import android.view.View;

import com.sollemex.sixsix.view.dialog.DialogItem;

class CommentDeleteDialogListener extends DialogItem {
    final CommentNewsFragment fragment;

    CommentDeleteDialogListener(CommentNewsFragment fragment, int name, int id) {
        super(name, id);
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Dialog dialog, View view) {
        this.fragment.delSixGirlComment();
    }
}
