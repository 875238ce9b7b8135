/*
 * Builds an AndroidAnnotations intent for PushStarMessageActivity_ and starts it for a result from
 * whichever caller created the builder: a support fragment, a platform fragment, or a plain
 * context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PushStarMessageActivityIntentBuilder
    extends ActivityIntentBuilder<PushStarMessageActivityIntentBuilder>
{

    /**
     * The constructor used sets at most one of these two fields; both remain null when built from
     * a context.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public PushStarMessageActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        // Uses the fragment's activity as the context, so the fragment has to be attached at this
        // point.
        super(fragment.getActivity(), PushStarMessageActivity_.class);
        supportFragment = fragment;
    }

    public PushStarMessageActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), PushStarMessageActivity_.class);
        this.fragment = fragment;
    }

    public PushStarMessageActivityIntentBuilder(Context context) {
        super(context, PushStarMessageActivity_.class);
    }

    /**
     * Support fragment first, then platform fragment, so the result is delivered to that fragment;
     * otherwise the base builder starts from the context.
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
