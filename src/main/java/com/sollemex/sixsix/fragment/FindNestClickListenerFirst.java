/*
 * A click listener that smoothly scrolls the hvpFindNest pager to its first page, index 0,
 * whichever view was clicked.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

class FindNestClickListenerFirst implements View.OnClickListener {
    private final FindFragment fragment;

    FindNestClickListenerFirst(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hvpFindNest.setCurrentItem(0, true);
    }
}
