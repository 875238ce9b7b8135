/*
 * When the timer fires, it clears both static MainActivity flags, isExit and hasTask, setting each
 * to false on the timer's thread.
 */
package com.sollemex.sixsix.activity;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

    final MainActivity activity;

    ExitResetTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.isExit = false;
        MainActivity.hasTask = false;
    }
}
