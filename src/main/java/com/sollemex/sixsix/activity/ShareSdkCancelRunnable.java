/*
 * When run, writes the held Platform's name to the log through LogUtils.e with the tag "onCancel";
 * nothing else changes.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.util.LogUtils;

import cn.sharesdk.framework.Platform;

class ShareSdkCancelRunnable
    implements Runnable
{


    final Platform platform;

    final ShareSdkActivity activity;

    ShareSdkCancelRunnable(final ShareSdkActivity activity, final Platform platform){
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public void run(){
        LogUtils.e("onCancel", platform.getName());

    }


}
