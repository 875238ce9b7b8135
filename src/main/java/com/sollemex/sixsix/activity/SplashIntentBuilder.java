/*
 * Builds an Intent that opens SplashActivity_ through the AndroidAnnotations
 * ActivityIntentBuilder, and keeps the launching fragment if one is given. startForResult launches
 * through that fragment or through the context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SplashIntentBuilder extends ActivityIntentBuilder<SplashIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SplashIntentBuilder(Context context) {
        super(context, SplashActivity_.class);
    }

    /**
     * The fragment must be attached, since its getActivity() provides the context.
     */
    public SplashIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), SplashActivity_.class);
        this.supportFragment = fragment;
    }

    public SplashIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), SplashActivity_.class);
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
