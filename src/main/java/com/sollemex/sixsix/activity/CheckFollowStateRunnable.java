/*
 * Decides from login state and starId how BannerWebActivity answers a follow-state check from its
 * page. The login test comes first, so a logged-out user only sees a long toast, and neither the
 * lookup nor jsFunction runs.
 */
package com.sollemex.sixsix.activity;

import android.text.TextUtils;

import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.MessageUtils;

class CheckFollowStateRunnable implements Runnable {
  private final BannerWebActivity activity;
  private final String starId;
  private final String jsFunction;

  CheckFollowStateRunnable(BannerWebActivity activity, String starId, String jsFunction) {
    this.activity = activity;
    this.starId = starId;
    this.jsFunction = jsFunction;
  }

  @Override
  public void run() {
    // Login state is read when the runnable runs, not when it is constructed.
    if(!SettingsStore.getInstance().isLoggedIn()) {
       MessageUtils.showToastTextLong(activity, "未登录");
     } else if (!TextUtils.isEmpty(starId)) {
       // A known star triggers fetchArtistById tagged TAG_IS_FOLLOW_STAR. jsFunction is called only
       // when starId is empty.
       activity.dynamicChannelServer.fetchArtistById(
           BannerWebActivity.TAG_IS_FOLLOW_STAR,
           BannerWebActivity.FLAG_IS_FOLLOW_STAR, starId);
     } else {
       activity.contentWebView.loadUrl("javascript:" + jsFunction + "()");
     }
  }
}
