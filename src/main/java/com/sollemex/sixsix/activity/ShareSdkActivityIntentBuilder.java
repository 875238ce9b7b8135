/*
 * Builds an AndroidAnnotations intent for ShareSdkActivity_ and starts it for a result from the
 * caller it was made with: a support fragment, a platform fragment, or a plain context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ShareSdkActivityIntentBuilder
    extends ActivityIntentBuilder<ShareSdkActivityIntentBuilder>
{

    /**
     * The constructor used sets at most one of these two fields; both stay null for the context
     * constructor.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public ShareSdkActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment's activity serves as the context, so the fragment must already be attached.
        super(fragment.getActivity(), ShareSdkActivity_.class);
        supportFragment = fragment;
    }

    public ShareSdkActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), ShareSdkActivity_.class);
        this.fragment = fragment;
    }

    public ShareSdkActivityIntentBuilder(Context context) {
        super(context, ShareSdkActivity_.class);
    }

    /**
     * The support fragment is checked first, then the platform fragment, so the result goes to
     * that fragment; otherwise the base builder starts from the context.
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
