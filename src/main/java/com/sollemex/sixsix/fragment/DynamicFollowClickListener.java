/*
 * A click listener that hands each clicked view straight to the generated DynamicFollowFragment_'s
 * onClick method.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

class DynamicFollowClickListener implements View.OnClickListener {
    private final DynamicFollowFragment_ fragment;

    DynamicFollowClickListener(DynamicFollowFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
