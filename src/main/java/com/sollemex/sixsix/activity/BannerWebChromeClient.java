/*
 * Keeps BannerWebActivity's loading bar and title bar in step with its WebView: progress reports
 * show, advance and hide pbBar, and each page title received is written to sabWebBar. The
 * callbacks use the activity's fields directly, so those fields need to exist before the WebView
 * starts reporting.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BannerWebChromeClient extends WebChromeClient {
  private final BannerWebActivity activity;

  BannerWebChromeClient(BannerWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    if (newProgress == 100) {
      // 网页加载完成
      activity.pbBar.setVisibility(View.GONE);
    } else {
      // 加载中
      if(activity.pbBar.getVisibility() == View.GONE) {
        activity.pbBar.setVisibility(View.VISIBLE);
      }
      activity.pbBar.setProgress(newProgress);
    }

  }
  @Override
  public void onReceivedIcon(WebView view, Bitmap icon) {
    super.onReceivedIcon(view, icon);
  }
  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    activity.sabWebBar.setTitleText(title);
  }
}
