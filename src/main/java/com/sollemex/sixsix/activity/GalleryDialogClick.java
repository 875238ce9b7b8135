/*
 * A dialog entry, built from an image resource and a text resource, that opens
 * MutipleChoiceGalleryActivity from BannerWebActivity for a result.
 */
package com.sollemex.sixsix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sollemex.sixsix.view.dialog.DialogItem;

class GalleryDialogClick extends DialogItem {
  private final BannerWebActivity activity;

  GalleryDialogClick(BannerWebActivity activity, int image, int text) {
    super(image, text);
    this.activity = activity;
  }

  @Override
  public void onItemClick(Dialog dialog, View view) {
    Intent intent = new Intent(activity, MutipleChoiceGalleryActivity.class);
    // Caps the selection at one image.
    intent.putExtra("EXTRA_KEY_MAX_COUNT", 1);
    // The picked result comes back to BannerWebActivity under request code 100.
    activity.startActivityForResult(intent, 100);
  }
}
