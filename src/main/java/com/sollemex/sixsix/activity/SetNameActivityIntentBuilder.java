/*
 * Builds an AndroidAnnotations intent for SetNameActivity_ and starts it for a result from the
 * caller it was made with: a support fragment, a platform fragment, or a plain context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SetNameActivityIntentBuilder
    extends ActivityIntentBuilder<SetNameActivityIntentBuilder>
{

    /**
     * The constructor used sets at most one of these two fields; both stay null for the context
     * constructor.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public SetNameActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        // Uses the fragment's activity as the context, so the fragment has to be attached.
        super(fragment.getActivity(), SetNameActivity_.class);
        supportFragment = fragment;
    }

    public SetNameActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), SetNameActivity_.class);
        this.fragment = fragment;
    }

    public SetNameActivityIntentBuilder(Context context) {
        super(context, SetNameActivity_.class);
    }

    /**
     * The support fragment is checked first, then the platform fragment, so the result reaches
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
