package com.sollemex.sixsix.fragment;

import android.app.Activity;

/**
 * Keeps the "no new items" text on screen for a while, then hands the fade back to the UI thread.
 */
class FrontAbleRunnable implements Runnable {
    final NewsFragment fragment;

    FrontAbleRunnable(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new FrontAbleAlphaRunnable(this));
        }
    }
}
