/*
 * Builds an AndroidAnnotations intent for ScreenShotActivity_ and starts it for a result from the
 * caller it was created with: a support fragment, a platform fragment, or a plain context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ScreenShotActivityIntentBuilder
    extends ActivityIntentBuilder<ScreenShotActivityIntentBuilder>
{

    /**
     * The constructor used sets at most one of these two fields; both stay null for the context
     * constructor.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public ScreenShotActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment's activity is used as the context, so the fragment must be attached here.
        super(fragment.getActivity(), ScreenShotActivity_.class);
        supportFragment = fragment;
    }

    public ScreenShotActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), ScreenShotActivity_.class);
        this.fragment = fragment;
    }

    public ScreenShotActivityIntentBuilder(Context context) {
        super(context, ScreenShotActivity_.class);
    }

    /**
     * Tries the support fragment, then the platform fragment, so the result returns to that
     * fragment; with neither, the base builder starts from the context.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                this.fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
