package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.view.StickerView;
import com.d.a.b.g_2;

class StickerImageLoadListener extends com.d.a.b.f.d {
  private final StickerActivity activity;
  private final StickerView stickerView;

  StickerImageLoadListener(StickerActivity activity, StickerView stickerView) {
    this.activity = activity;
    this.stickerView = stickerView;
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // The view joins sticklist and the edit layout only after its bitmap is set. A failed load
    // therefore never adds it.
    stickerView.resetStickerBitmap(loadedImage);
    activity.sticklist.add(stickerView);
    activity.rlEditImg.addView(stickerView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, com.d.a.b.a.b_2 reason) {
    super.onLoadingFailed(imageUri, view, reason);
    g_2.a().d();
    // No view was added for this sticker, so the sticker count drops by one to stay in step.
    activity.stickNum--;
  }
}
