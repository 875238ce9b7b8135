/*
 * Runs when GPUImageView has saved a picture. It dismisses StickerActivity's postScalePicDialog,
 * makes every sticker in sticklist visible and unselected, then posts a SaveBitmapRunnable on
 * mHandler with the saved path and Uri.
 */
package com.sollemex.sixsix.activity;

import android.net.Uri;
import android.view.View;

public class StickerSaveCallback implements jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener {
  final StickerActivity activity;

  public StickerSaveCallback(StickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPictureSaved(String path, Uri uri) {
    activity.postScalePicDialog.dismiss();
    for(int count=0;count<activity.sticklist.size();count++){
      System.out.println(activity.sticklist.get(count));
      activity.sticklist.get(count).setVisibility(View.VISIBLE);
      activity.sticklist.get(count).selected = false;
    }
    // saveBitmap runs in a later message, at least 10 ms after this callback, not inside it.
    activity.mHandler.postDelayed(new SaveBitmapRunnable(this, path, uri), 10);
  }

}
