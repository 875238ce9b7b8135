/*
 * Completes a Qiniu upload started by the after-effect upload task. On success it stores the key
 * in the activity and asks the token server to update stickers; otherwise it shows a network error
 * toast.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.util.MessageUtils;

import org.json.JSONObject;

class ShowAfterEffectUploadCallback implements com.qiniu.android.storage.UpCompletionHandler {
    final ShowAfterEffectUploadTask task;

    ShowAfterEffectUploadCallback(ShowAfterEffectUploadTask showAfterEffectUploadTask) {
        this.task = showAfterEffectUploadTask;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo responseInfo, JSONObject response) {
        // Any response for which isOK is false falls through to the toast.
        if (responseInfo.isOK()) {
            this.task.activity.qiniukey = key;
            this.task.activity.tokenServer.updateStickers(ShowAfterEffectActivity.TAG_FOLLOW_STAR, 1);
            return;
        }
        MessageUtils.showNetworkErrorToast(this.task.activity);
    }
}
