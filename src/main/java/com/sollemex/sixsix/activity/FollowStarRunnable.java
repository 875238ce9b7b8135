/*
 * Handles a page's follow-star request for BannerWebActivity in three ordered cases. A logged-out
 * user is sent to LoginActivity_ with a slide-up transition. A non-empty starId starts a follow
 * call on dynamicChannelServer. Otherwise the page's jsFunction is called with no arguments.
 */
package com.sollemex.sixsix.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.user.SettingsStore;

class FollowStarRunnable implements Runnable {
  private final BannerWebActivity activity;
  private final String starId;
  private final String jsFunction;

  FollowStarRunnable(BannerWebActivity activity, String starId, String jsFunction) {
    this.activity = activity;
    this.starId = starId;
    this.jsFunction = jsFunction;
  }

  @Override
  public void run() {
    if(!SettingsStore.getInstance().isLoggedIn()) {
       Intent intent = new Intent(activity, LoginActivity_.class);
       activity.startActivity(intent);
       // overridePendingTransition has to come right after startActivity to apply to that launch.
       activity.overridePendingTransition(R.anim.slide_up_in, R.anim.keep);
     } else if (!TextUtils.isEmpty(starId)) {
       activity.dynamicChannelServer.followArtist(
           BannerWebActivity.TAG_FOLLOW_STAR,
           BannerWebActivity.FLAG_FOLLOW_STAR);
     } else {
       activity.contentWebView.loadUrl("javascript:" + jsFunction + "()");
     }
  }
}
