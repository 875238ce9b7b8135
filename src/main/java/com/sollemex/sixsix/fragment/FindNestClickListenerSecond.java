/*
 * A click listener that smoothly scrolls the hvpFindNest pager to its second page, index 1,
 * whichever view was clicked.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

class FindNestClickListenerSecond implements View.OnClickListener {
    private final FindFragment fragment;

    FindNestClickListenerSecond(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hvpFindNest.setCurrentItem(1, true);
    }
}
