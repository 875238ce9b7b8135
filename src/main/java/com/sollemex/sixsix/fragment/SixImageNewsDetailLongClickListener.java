/*
 * Swallows long clicks on a SixImageNewsDetailFragment view; returning true consumes the event
 * without doing anything.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

class SixImageNewsDetailLongClickListener implements View.OnLongClickListener {
    final SixImageNewsDetailFragment fragment;

    SixImageNewsDetailLongClickListener(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
