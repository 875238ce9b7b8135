/*
 * Handles every link by loading it in the same WebView and returning true, which marks the URL as
 * handled.
 */
package com.sollemex.sixsix.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowsePageWebViewClient extends WebViewClient {
  private final BrowsePageActivity activity;

  BrowsePageWebViewClient(BrowsePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
