/*
 * Builds the intent for CutPictureActivity_ from a context, a platform fragment or a support
 * fragment. startForResult sends the launch through the fragment that built it, so that fragment
 * receives the result.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CutPictureIntentBuilder
    extends ActivityIntentBuilder<CutPictureIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public CutPictureIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), CutPictureActivity_.class);
        this.fragment = fragment;
    }

    public CutPictureIntentBuilder(Context context) {
        super(context, CutPictureActivity_.class);
    }

    public CutPictureIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), CutPictureActivity_.class);
        this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The order is support fragment, then platform fragment, then the context held by the base
        // builder; only one fragment field can be non-null.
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
