/*
 * When push registration supplies a device token, logs it and starts a new thread running
 * PushAliasRunnable. This keeps the alias call off the callback's thread.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.util.LogUtils;
import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    final MainActivity activity;

    PushRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String deviceToken) {
        LogUtils.e("友盟-onRegisterDeviceToken", deviceToken + "---Six");
        new Thread(new PushAliasRunnable(this)).start();
    }
}
