/*
 * A click listener that forwards each clicked view unchanged to the generated
 * StarImageDetailFragment_'s onClick.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

class StarImageClickListener implements View.OnClickListener {
    private final StarImageDetailFragment_ fragment;

    StarImageClickListener(StarImageDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
