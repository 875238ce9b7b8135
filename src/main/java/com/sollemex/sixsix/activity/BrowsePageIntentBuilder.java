/*
 * Prepares an Intent aimed at BrowsePageActivity_ on top of ActivityIntentBuilder, and remembers
 * the fragment, if any, that it was created from. startForResult then launches through that
 * fragment, so the result is delivered to the fragment rather than to its host activity.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class BrowsePageIntentBuilder
    extends ActivityIntentBuilder<BrowsePageIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;

  public BrowsePageIntentBuilder(Context context) {
    super(context, BrowsePageActivity_.class);
  }

  public BrowsePageIntentBuilder(Fragment fragment) {
    // The fragment's host activity, read once at construction, becomes the Intent's context.
    super(fragment.getActivity(), BrowsePageActivity_.class);
    this.fragment = fragment;
  }

  public BrowsePageIntentBuilder(android.support.v4.app.Fragment supportFragment) {
    super(supportFragment.getActivity(), BrowsePageActivity_.class);
    this.supportFragment = supportFragment;
  }

  @Override
  public void startForResult(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode);
    } else {
      super.startForResult(requestCode);
    }
  }

}
