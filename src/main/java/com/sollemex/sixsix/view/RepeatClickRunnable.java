/*
 * Fires one repeat click and reschedules itself for as long as a view is still held.
 */
package com.sollemex.sixsix.view;

import android.os.SystemClock;

class RepeatClickRunnable implements Runnable {

    final RepeatClickListener owner;

    RepeatClickRunnable(RepeatClickListener repeatClickListener) {
        this.owner = repeatClickListener;
    }

    @Override
    public void run() {
        if (owner.touchedView != null) {
            owner.handler.removeCallbacksAndMessages(owner.touchedView);
            // Clearing the token first keeps a single post pending, and rescheduling before the
            // click keeps the click's own run time out of the interval.
            owner.handler.postAtTime(this, owner.touchedView, SystemClock.uptimeMillis()
                        + owner.interval);
            owner.clickListener.onClick(owner.touchedView);
        }
    }
}
