/*
 * Builds an Intent that opens BannerWebActivity_ on top of the ActivityIntentBuilder base, and
 * launches it from whatever the builder was created with. Each constructor stores at most one
 * caller, a support fragment or a platform fragment. startForResult sends the launch through that
 * caller, so that caller's onActivityResult gets the reply.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class BannerWebActivityIntentBuilder
    extends ActivityIntentBuilder<BannerWebActivityIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;

  public BannerWebActivityIntentBuilder(Context context) {
    super(context, BannerWebActivity_.class);
  }

  public BannerWebActivityIntentBuilder(Fragment fragment) {
    super(fragment.getActivity(), BannerWebActivity_.class);
    this.fragment = fragment;
  }

  public BannerWebActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
    super(supportFragment.getActivity(), BannerWebActivity_.class);
    this.supportFragment = supportFragment;
  }

  @Override
  public void startForResult(int requestCode) {
    // A builder made from a plain Context has both fields null and falls back to the base class
    // launch.
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode);
    } else {
      super.startForResult(requestCode);
    }
  }

}
