/*
 * A click listener whose only action is to call the UserInfoFragment_'s onMyClick with the clicked
 * view.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

class UserInfoClickListenerC implements View.OnClickListener {
    private final UserInfoFragment_ fragment;

    UserInfoClickListenerC(UserInfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onMyClick(view);
    }
}
