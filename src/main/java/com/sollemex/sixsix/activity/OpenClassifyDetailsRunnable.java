/*
 * Opens FindClassifyDetailsActivity for a non-empty classifyId. For a null or empty one it calls
 * the page's jsFunction with no arguments through BannerWebActivity's contentWebView instead.
 */
package com.sollemex.sixsix.activity;

import android.text.TextUtils;

class OpenClassifyDetailsRunnable implements Runnable {
  private final BannerWebActivity activity;
  private final String classifyId;
  private final String jsFunction;

  OpenClassifyDetailsRunnable(BannerWebActivity activity, String classifyId, String jsFunction) {
    this.activity = activity;
    this.classifyId = classifyId;
    this.jsFunction = jsFunction;
  }

  @Override
  public void run() {
    if (!TextUtils.isEmpty(classifyId)) {
      FindClassifyDetailsActivity.startAction(activity, classifyId);
    } else {
      activity.contentWebView.loadUrl("javascript:" + jsFunction + "()");
    }
  }
}
