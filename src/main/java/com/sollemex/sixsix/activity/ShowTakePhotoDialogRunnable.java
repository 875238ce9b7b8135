/*
 * Wraps BannerWebActivity.showTakePhotoDialog in a Runnable so it can be posted or run wherever a
 * Runnable is accepted.
 */
package com.sollemex.sixsix.activity;

class ShowTakePhotoDialogRunnable implements Runnable {
  private final BannerWebActivity activity;

  ShowTakePhotoDialogRunnable(BannerWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.showTakePhotoDialog();
  }
}
