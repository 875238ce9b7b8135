/*
 * Receives the result of loading one sticker image with Universal Image Loader for
 * StickerActivity. On success the bitmap goes into the given StickerView, which is then recorded
 * in sticklist and added to rlEditImg. On failure the loader's memory cache is cleared and
 * stickNum is decremented.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.view.StickerView;
import com.nostra13.universalimageloader.core.ImageLoader;

class StickerImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
  private final StickerActivity activity;
  private final StickerView stickerView;

  StickerImageLoadListener(StickerActivity activity, StickerView stickerView) {
    this.activity = activity;
    this.stickerView = stickerView;
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    stickerView.resetStickerBitmap(loadedImage);
    activity.sticklist.add(stickerView);
    // FILL_PARENT in both directions makes each sticker view cover the whole edit area.
    activity.rlEditImg.addView(stickerView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
    super.onLoadingFailed(imageUri, view, reason);
    ImageLoader.getInstance().clearMemoryCache();
    activity.stickNum--;
  }
}
