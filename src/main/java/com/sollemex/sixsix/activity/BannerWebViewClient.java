/*
 * Makes BannerWebActivity's WebView handle its own navigation, and stores the URL of each page
 * that starts loading in the activity's pageUrl, so pageUrl follows the latest page.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient {
  private final BannerWebActivity activity;

  BannerWebViewClient(BannerWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    activity.pageUrl = url;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
  }

  /**
   * Every URL, whatever its scheme, is loaded in this view and reported as handled.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
