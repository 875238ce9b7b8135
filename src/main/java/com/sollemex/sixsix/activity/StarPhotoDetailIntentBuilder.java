/*
 * Creates Intents for StarPhotoDetailActivity_ through ActivityIntentBuilder, from a Context, a
 * platform Fragment or a support Fragment. Only the fragment constructors keep their argument.
 * startForResult tries a support fragment first, then a platform fragment, then the base class, so
 * a request started from a fragment returns to that fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class StarPhotoDetailIntentBuilder
    extends ActivityIntentBuilder<StarPhotoDetailIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;

  public StarPhotoDetailIntentBuilder(Context context) {
    super(context, StarPhotoDetailActivity_.class);
  }

  public StarPhotoDetailIntentBuilder(Fragment fragment) {
    super(fragment.getActivity(), StarPhotoDetailActivity_.class);
    this.fragment = fragment;
  }

  public StarPhotoDetailIntentBuilder(android.support.v4.app.Fragment supportFragment) {
    super(supportFragment.getActivity(), StarPhotoDetailActivity_.class);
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
