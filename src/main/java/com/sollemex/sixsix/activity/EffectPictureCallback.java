package com.sollemex.sixsix.activity;

import android.net.Uri;

/**
 * Passes the onPictureSaved(String, Uri) callback on to EffectActivity. It only closes the dialog and queues
 * the save.
 */
public class EffectPictureCallback implements jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener {

    final EffectActivity activity;

    public EffectPictureCallback(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSaved(String filePath, Uri destinationUri) {
        activity.postScalePicDialog.dismiss();
        // Saving is posted 10 ms later on mHandler instead of running inline, so it runs as a
        // later message after this callback returns.
        activity.mHandler.postDelayed(new SaveBitmapTask(this, filePath, destinationUri), 10L);
    }
}
