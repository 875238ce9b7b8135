/*
 * Passes the position of each tapped item to StickerActivity.setSticker; the clicked view and the
 * row id are not used.
 */
package com.sollemex.sixsix.activity;

import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
  private final StickerActivity activity;

  StickerItemClickListener(StickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.setSticker(position);
  }
}
