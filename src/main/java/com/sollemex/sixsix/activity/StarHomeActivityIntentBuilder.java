/*
 * Builds the intent that opens StarHomeActivity_ from a Context, a platform Fragment or a support
 * Fragment. For a result request, it starts from whichever fragment it was built with, so the
 * result comes back to that fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class StarHomeActivityIntentBuilder
    extends ActivityIntentBuilder<StarHomeActivityIntentBuilder>
{

    /**
     * The constructor that is used sets at most one of these two fields; both stay null for the
     * Context constructor.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public StarHomeActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), StarHomeActivity_.class);
        this.fragment = fragment;
    }

    public StarHomeActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), StarHomeActivity_.class);
        this.supportFragment = fragment;
    }

    public StarHomeActivityIntentBuilder(Context context) {
        super(context, StarHomeActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment is tried first, then the platform fragment, and the base builder's
        // context is used when neither is set.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
