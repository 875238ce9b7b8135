package com.sollemex.sixsix.activity;

/**
 * Keeps the "no new items" text on screen for a while, then hands the fade back to the UI thread.
 */
class FrontAbleRunnable implements Runnable {
    final FindClassifyDetailsActivity activity;

    FrontAbleRunnable(FindClassifyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(new FrontAbleFadeRunnable(this));
    }
}
