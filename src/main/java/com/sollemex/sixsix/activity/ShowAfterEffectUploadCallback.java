package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.util.MessageUtils;

import org.json.JSONObject;

class ShowAfterEffectUploadCallback implements com.qiniu.android.c.o {
    final ShowAfterEffectUploadTask task;

    ShowAfterEffectUploadCallback(ShowAfterEffectUploadTask showAfterEffectUploadTask) {
        this.task = showAfterEffectUploadTask;
    }

    @Override
    public void a(String key, com.qiniu.android.b.q responseInfo, JSONObject response) {
        if (responseInfo.c()) {
            this.task.activity.qiniukey = key;
            this.task.activity.tokenServer.b(ShowAfterEffectActivity.TAG_FOLLOW_STAR, 1);
            return;
        }
        MessageUtils.showNetworkErrorToast(this.task.activity);
    }
}
