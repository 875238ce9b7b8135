/*
 * After each password edit, enables the submit control in the normal color when both fields have
 * text. It disables it in red when the password is empty. If the password has text but the
 * username is empty, neither branch runs and the control keeps its current state.
 * LoginUsernameWatcher applies the same rule from the username side.
 */
package com.sollemex.sixsix.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollemex.sixsix.R;

class LoginPasswordWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Both fields are read fresh from the activity rather than from charSequence, so the check
        // holds whichever field changed last.
        if (activity.password.getText().toString().length() != 0 && activity.username.getText().toString().length() != 0) {
            activity.sumbitorlogin.setTextColor(activity.getResources().getColor(R.color.light_black_1a));
            activity.sumbitorlogin.setEnabled(true);
        }
        // An empty password always disables the control, whatever the username holds.
        if (activity.password.getText().toString().length() == 0) {
            activity.sumbitorlogin.setTextColor(activity.getResources().getColor(R.color.red_e8));
            activity.sumbitorlogin.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
