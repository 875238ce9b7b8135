/*
 * After each username edit, enables the submit control in the normal color when both fields have
 * text. It disables it in red when the username is empty. With text in the username but an empty
 * password, neither branch runs and the state is left as it was. LoginPasswordWatcher mirrors this
 * for the password field.
 */
package com.sollemex.sixsix.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollemex.sixsix.R;

class LoginUsernameWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginUsernameWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The field text is re-read from the activity rather than taken from charSequence, so the
        // condition covers both fields.
        if (activity.username.getText().toString().length() != 0 && activity.password.getText().toString().length() != 0) {
            activity.sumbitorlogin.setTextColor(activity.getResources().getColor(R.color.light_black_1a));
            activity.sumbitorlogin.setEnabled(true);
        }
        // An empty username always disables the control, regardless of the password.
        if (activity.username.getText().toString().length() == 0) {
            activity.sumbitorlogin.setTextColor(activity.getResources().getColor(R.color.red_e8));
            activity.sumbitorlogin.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
