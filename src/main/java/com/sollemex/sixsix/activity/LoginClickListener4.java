/*
 * Relays each click to LoginActivity_.onClick unchanged, so the click handling for this view lives
 * in the activity.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class LoginClickListener4 implements android.view.View.OnClickListener {

    final LoginActivity_ activity;

    LoginClickListener4(LoginActivity_ activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
