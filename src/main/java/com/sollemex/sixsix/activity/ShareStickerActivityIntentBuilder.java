/*
 * Builds an Intent that opens ShareStickerActivity_ through the AndroidAnnotations
 * ActivityIntentBuilder, and keeps the launching fragment when one is given. The constructor used
 * decides where startForResult sends the launch, so the result returns to that fragment or to the
 * context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ShareStickerActivityIntentBuilder extends ActivityIntentBuilder<ShareStickerActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ShareStickerActivityIntentBuilder(Context context) {
        super(context, ShareStickerActivity_.class);
    }

    /**
     * The fragment must be attached, since its getActivity() provides the context for the Intent.
     */
    public ShareStickerActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), ShareStickerActivity_.class);
        this.supportFragment = fragment;
    }

    public ShareStickerActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), ShareStickerActivity_.class);
        this.fragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
