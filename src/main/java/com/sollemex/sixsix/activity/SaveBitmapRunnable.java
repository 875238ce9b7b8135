/*
 * Carries a saved picture's path and Uri so StickerSaveCallback can run StickerActivity.saveBitmap
 * later through a Handler; it reaches the activity through the callback's activity field.
 */
package com.sollemex.sixsix.activity;

import android.net.Uri;

final class SaveBitmapRunnable implements Runnable{
  final StickerSaveCallback outer;
  final String path;
  final Uri uri;

  SaveBitmapRunnable(StickerSaveCallback outer, String path, Uri uri) {
    this.outer = outer;
    this.path = path;
    this.uri = uri;
  }

  @Override
  public void run() {
    outer.activity.saveBitmap(path,uri);
  }
}
