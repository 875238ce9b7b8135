/*
 * Reports a share result to the after-effect activity with "0" as the second argument. The
 * platform the share went through is mapped to a numeric code.
 */
package com.sollemex.sixsix.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShowAfterEffectShareCountZeroTask implements Runnable {
    final ShowAfterEffectActivity activity;
    final Platform platform;

    ShowAfterEffectShareCountZeroTask(ShowAfterEffectActivity showAfterEffectActivity, Platform platform) {
        this.activity = showAfterEffectActivity;
        this.platform = platform;
    }

    @Override
    public void run() {
        // The codes are WeChat Moments 1, WeChat 2, QQ 3, QZone 4 and Sina Weibo 5. A platform
        // whose name matches none of these makes no call.
        if (WechatMoments.NAME.equals(this.platform.getName())) {
            this.activity.shareCount(1, "0");
            return;
        }
        if (Wechat.NAME.equals(this.platform.getName())) {
            this.activity.shareCount(2, "0");
        } else if (QQ.NAME.equals(this.platform.getName())) {
            this.activity.shareCount(3, "0");
        } else if (QZone.NAME.equals(this.platform.getName())) {
            this.activity.shareCount(4, "0");
        } else if (SinaWeibo.NAME.equals(this.platform.getName())) {
            this.activity.shareCount(5, "0");
        }
    }
}
