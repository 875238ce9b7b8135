/*
 * Opens StarHomeActivity for a non-empty starId, passing null as the third argument. For a null or
 * empty starId it calls the page's jsFunction with no arguments through contentWebView instead.
 */
package com.sollemex.sixsix.activity;

import android.text.TextUtils;

class OpenStarHomeRunnable implements Runnable {
  private final BannerWebActivity activity;
  private final String starId;
  private final String jsFunction;

  OpenStarHomeRunnable(BannerWebActivity activity, String starId, String jsFunction) {
    this.activity = activity;
    this.starId = starId;
    this.jsFunction = jsFunction;
  }

  @Override
  public void run() {
    if (!TextUtils.isEmpty(starId)) {
      StarHomeActivity.startAciton(activity, starId, null);
    } else {
      activity.contentWebView.loadUrl("javascript:" + jsFunction + "()");
    }
  }
}
