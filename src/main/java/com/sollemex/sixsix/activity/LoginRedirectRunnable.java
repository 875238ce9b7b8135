/*
 * Opens LoginActivity_ from BannerWebActivity, using the slide_up_in and keep animations, wrapped
 * as a Runnable so it can be posted or passed along.
 */
package com.sollemex.sixsix.activity;

import android.content.Intent;

import com.sollemex.sixsix.R;

class LoginRedirectRunnable implements Runnable {
  private final BannerWebActivity activity;

  LoginRedirectRunnable(BannerWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Intent intent = new Intent(activity, LoginActivity_.class);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_up_in, R.anim.keep);
  }
}
