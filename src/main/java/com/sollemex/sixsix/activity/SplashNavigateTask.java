/*
 * Opens MainActivity_ from the splash activity and finishes the splash, so it leaves the back
 * stack.
 */
package com.sollemex.sixsix.activity;

import android.content.Intent;

class SplashNavigateTask implements Runnable {
    final SplashActivity activity;

    SplashNavigateTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity, MainActivity_.class));
        this.activity.finish();
    }
}
