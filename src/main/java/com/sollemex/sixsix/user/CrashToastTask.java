/*
 * A Runnable that CrashHandler starts on a fresh thread. It prepares a Looper so a toast can be
 * shown on that thread, shows the crash_tip string as a long toast with the handler's application
 * context, then calls loop so the toast's messages keep being processed.
 */
package com.sollemex.sixsix.user;

import android.os.Looper;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.util.MessageUtils;

class CrashToastTask implements Runnable {

    final CrashHandler crashHandler;

    CrashToastTask(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        MessageUtils.showToastResIdLong(crashHandler.appContext, R.string.crash_tip);
        Looper.loop();
    }

}
