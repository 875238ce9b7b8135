/*
 * A dialog entry with a given icon and title. Clicking it runs the comment fragment's
 * delSixGirlComment, and the dialog and view passed to onItemClick are not used here.
 */
package com.sollemex.sixsix.fragment;

import android.app.Dialog;
import android.view.View;

import com.sollemex.sixsix.view.dialog.DialogItem;

class CommentStarDeleteButtonListener extends DialogItem {
    private final CommentStarFragment fragment;

    CommentStarDeleteButtonListener(CommentStarFragment fragment, int icon, int title) {
        super(icon, title);
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Dialog dialogInterface, View view) {
        fragment.delSixGirlComment();
    }
}
