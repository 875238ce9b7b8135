/*
 * When run, writes the held Platform's name to the log through LogUtils.e with the tag
 * "onComplete"; nothing else changes.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.util.LogUtils;

import cn.sharesdk.framework.Platform;

class ShareSdkCompleteRunnable
    implements Runnable
{

    final Platform platform;
    final ShareSdkActivity activity;

    ShareSdkCompleteRunnable(final ShareSdkActivity activity, final Platform platform){
        this.activity = activity;
        this.platform = platform;
    }
    @Override
    public void run(){
        LogUtils.e("onComplete", platform.getName());

    }


}
