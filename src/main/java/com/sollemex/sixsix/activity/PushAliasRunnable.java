package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.util.DeviceUtils;
import com.sollemex.sixsix.util.LogUtils;
import com.umeng.message.PushAgent;

class PushAliasRunnable implements Runnable {

    final PushRegisterCallback owner;

    PushAliasRunnable(PushRegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Binds mDeviceId under DeviceUtils.getDeviceId(). Any exception is logged and dropped,
            // so the thread ends without rethrowing.
            boolean addAlias = PushAgent.getInstance(owner.activity).addAlias(DeviceUtils.getDeviceId(), owner.activity.mDeviceId);
            LogUtils.e("友盟", "---DeviceId是否打开---" + addAlias);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("友盟", e.getMessage());
        }
    }
}
