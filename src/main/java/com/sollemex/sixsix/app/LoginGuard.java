package com.sollemex.sixsix.app;

import android.content.Context;
import android.content.Intent;

import com.sollemex.sixsix.activity.LoginActivity_;
import com.sollemex.sixsix.user.SettingsStore;

/**
 * Lets an action run only for a logged-in user; otherwise opens the login screen.
 */
public class LoginGuard {

    public static boolean ensureLoggedIn(Context context) {
        if (SettingsStore.getInstance().isLoggedIn()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity_.class));
        return false;
    }
}
