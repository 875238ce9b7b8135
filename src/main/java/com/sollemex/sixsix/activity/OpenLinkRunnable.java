package com.sollemex.sixsix.activity;

/**
 * Opens a link that the page hands over through openLink in the in-app browser.
 */
class OpenLinkRunnable implements Runnable {
  private final BannerWebActivity activity;
  private final String url;

  OpenLinkRunnable(BannerWebActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    BrowsePageActivity.startAction(activity, url);
  }
}
