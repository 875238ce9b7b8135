/*
 * Drives BrowsePageActivity's progress bar and title bar from its WebView's callbacks: pbBar
 * follows onProgressChanged and is hidden once progress reaches 100, while sabWebBar shows each
 * title the page reports.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowsePageChromeClient extends WebChromeClient {
  private final BrowsePageActivity activity;

  BrowsePageChromeClient(BrowsePageActivity activity) {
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
