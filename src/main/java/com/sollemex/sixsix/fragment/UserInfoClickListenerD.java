/*
 * Routes each click to the generated UserInfoFragment_'s onMyClick, passing the view that was
 * clicked.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

class UserInfoClickListenerD implements View.OnClickListener {
    private final UserInfoFragment_ fragment;

    UserInfoClickListenerD(UserInfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onMyClick(view);
    }
}
