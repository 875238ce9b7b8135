/*
 * On any touch of its view, switches off StickerView touch handling for every sticker, then
 * deselects and redraws each sticker in StickerActivity's sticklist.
 */
package com.sollemex.sixsix.activity;

import android.view.MotionEvent;
import android.view.View;

import com.sollemex.sixsix.view.StickerView;

class ClearStickerSelectionListener implements View.OnTouchListener {
  private final StickerActivity activity;

  ClearStickerSelectionListener(StickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    StickerView.touchEnabled = false;
    for(int count=0;count<activity.sticklist.size();count++){
      activity.sticklist.get(count).selected = false;
      activity.sticklist.get(count).invalidate();
    }
    // Returning false leaves the event unconsumed, so later handling still sees it.
    return false;
  }
}
