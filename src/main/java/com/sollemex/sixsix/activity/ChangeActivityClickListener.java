/*
 * Forwards every click on the views it is attached to ChangeActivity_.clickMyView, passing the
 * clicked view along.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

class ChangeActivityClickListener implements View.OnClickListener {
  private final ChangeActivity_ activity;

  ChangeActivityClickListener(ChangeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.clickMyView(v);
  }
}
