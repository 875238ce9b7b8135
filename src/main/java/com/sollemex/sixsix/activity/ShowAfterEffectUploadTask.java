/*
 * Saves the activity's current bitmap to the temp directory. It then uploads that file through the
 * activity's Qiniu upload manager using the given token, and a callback handles the outcome.
 */
package com.sollemex.sixsix.activity;

import android.util.Log;

import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.BitmapUtils;

import java.io.IOException;
import java.util.UUID;

class ShowAfterEffectUploadTask implements Runnable {
    final ShowAfterEffectActivity activity;
    final String uploadToken;

    ShowAfterEffectUploadTask(ShowAfterEffectActivity showAfterEffectActivity, String str) {
        this.activity = showAfterEffectActivity;
        this.uploadToken = str;
    }

    @Override
    public void run() {
        // A null token ends the task with only a log line. A save that throws or returns null does
        // the same.
        if (this.uploadToken != null) {
            String path = null;
            try {
                path = BitmapUtils.saveBitmapToDir(StoragePaths.getInstance().getTempPath(), this.activity.showBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (path == null) {
                Log.i("fail", "上传失败");
                return;
            }
            // Trimming affects only the key. The upload itself uses the untrimmed path.
            String trimmedPath = path.trim();
            // The key is a random UUID followed by the file name. For a path ending in "/x.png" it
            // is the UUID string plus "x.png".
            String key = UUID.randomUUID().toString() + trimmedPath.substring(trimmedPath.lastIndexOf("/") + 1);
            this.activity.uploadManager.put(path, key, this.uploadToken, new ShowAfterEffectUploadCallback(this), null);
            return;
        }
        Log.i("fail", "上传失败");
    }
}
