/*
 * Builds an Intent that opens AtStarListActivity_ through the AndroidAnnotations
 * ActivityIntentBuilder, and remembers the launching fragment when one is given. The constructor
 * used decides where startForResult sends the launch, so the result comes back to that fragment or
 * to the context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AtStarListActivityIntentBuilder extends ActivityIntentBuilder<AtStarListActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AtStarListActivityIntentBuilder(Context context) {
        super(context, AtStarListActivity_.class);
    }

    /**
     * The fragment must be attached, because its getActivity() supplies the context for the
     * Intent.
     */
    public AtStarListActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), AtStarListActivity_.class);
        this.supportFragment = fragment;
    }

    public AtStarListActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), AtStarListActivity_.class);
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
