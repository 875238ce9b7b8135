/*
 * Supplies Intents that open StickerActivity_, with ActivityIntentBuilder doing the Intent work.
 * Whichever fragment the builder came from is kept, so startForResult can call that fragment's
 * startActivityForResult; a builder made from a plain Context uses the base class launch.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class StickerActivityIntentBuilder
    extends ActivityIntentBuilder<StickerActivityIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;

  public StickerActivityIntentBuilder(Context context) {
    super(context, StickerActivity_.class);
  }

  public StickerActivityIntentBuilder(Fragment fragment) {
    super(fragment.getActivity(), StickerActivity_.class);
    this.fragment = fragment;
  }

  public StickerActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
    super(supportFragment.getActivity(), StickerActivity_.class);
    this.supportFragment = supportFragment;
  }

  /**
   * Only this launch path is redirected; all other launches come from the base class unchanged.
   */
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
