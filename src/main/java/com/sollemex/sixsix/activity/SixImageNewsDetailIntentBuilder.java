/*
 * Builds an Intent that opens SixImageNewsDetailActivity_ through the AndroidAnnotations
 * ActivityIntentBuilder, and keeps any launching fragment. The constructor chosen sets where
 * startForResult sends the launch, so the result reaches that fragment or the context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SixImageNewsDetailIntentBuilder extends ActivityIntentBuilder<SixImageNewsDetailIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SixImageNewsDetailIntentBuilder(Context context) {
        super(context, SixImageNewsDetailActivity_.class);
    }

    /**
     * The fragment must be attached, since its getActivity() supplies the Intent's context.
     */
    public SixImageNewsDetailIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), SixImageNewsDetailActivity_.class);
        this.supportFragment = fragment;
    }

    public SixImageNewsDetailIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), SixImageNewsDetailActivity_.class);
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
