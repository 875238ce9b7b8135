/*
 * On a long click, asks the StarImageDetailFragment to share content described by SixStatus(4,
 * mPosition), and returns false so the long click stays unconsumed.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.model.Entity.SixStatus;

class StarImageShareLongClickListener implements View.OnLongClickListener {
    final StarImageDetailFragment fragment;

    StarImageShareLongClickListener(StarImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        this.fragment.shareContent(new SixStatus(4, this.fragment.mPosition));
        return false;
    }
}
