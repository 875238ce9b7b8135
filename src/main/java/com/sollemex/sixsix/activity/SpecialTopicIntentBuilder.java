/*
 * Builds an Intent that opens SpecialTopicActivity_ through the AndroidAnnotations
 * ActivityIntentBuilder, and stores any launching fragment. The constructor used decides whether
 * startForResult goes through that fragment or the context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SpecialTopicIntentBuilder extends ActivityIntentBuilder<SpecialTopicIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SpecialTopicIntentBuilder(Context context) {
        super(context, SpecialTopicActivity_.class);
    }

    /**
     * The fragment must be attached, because getActivity() gives the Intent its context.
     */
    public SpecialTopicIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), SpecialTopicActivity_.class);
        this.supportFragment = fragment;
    }

    public SpecialTopicIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), SpecialTopicActivity_.class);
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
