/*
 * Opens the star-list screen whenever the inserted text is exactly an at sign, either the ASCII
 * one or the full-width form, and lets every insertion through unchanged.
 */
package com.sollemex.sixsix.view;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;

import com.sollemex.sixsix.activity.AtStarListActivity_;

class AtSignFilter implements InputFilter {

    final CommentDialog owner;

    AtSignFilter(CommentDialog commentDialog) {
        this.owner = commentDialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int arg1,
            int arg2, Spanned arg3, int arg4, int arg5) {
        // Only a lone character triggers this, so pasting "a@" gives a longer source and opens
        // nothing.
        if (source.toString().equalsIgnoreCase("@") || source.toString()
                .equalsIgnoreCase("＠")) {
            Intent intent = new Intent(owner.context,
                    AtStarListActivity_.class);
            owner.context.startActivity(intent);
        }
        return source;
    }
}
