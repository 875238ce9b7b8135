/*
 * A dialog entry, built from an image resource and a text resource, whose click hands off to
 * BannerWebActivity.gotoCamera.
 */
package com.sollemex.sixsix.activity;

import android.app.Dialog;
import android.view.View;

import com.sollemex.sixsix.view.dialog.DialogItem;

class GotoCameraDialogClick extends DialogItem {
  private final BannerWebActivity activity;

  GotoCameraDialogClick(BannerWebActivity activity, int image, int text) {
    super(image, text);
    this.activity = activity;
  }

  @Override
  public void onItemClick(Dialog dialog, View view) {
    activity.gotoCamera();
  }
}
