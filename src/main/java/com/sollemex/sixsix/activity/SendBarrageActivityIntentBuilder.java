/*
 * Builds an AndroidAnnotations intent for SendBarrageActivity_ and starts it for a result from
 * whichever caller created the builder: a support fragment, a platform fragment, or a plain
 * context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SendBarrageActivityIntentBuilder
    extends ActivityIntentBuilder<SendBarrageActivityIntentBuilder>
{

    /**
     * The constructor used sets at most one of these two fields; both remain null when built from
     * a context.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public SendBarrageActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment's activity becomes the context, so the fragment must be attached when this
        // runs.
        super(fragment.getActivity(), SendBarrageActivity_.class);
        supportFragment = fragment;
    }

    public SendBarrageActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), SendBarrageActivity_.class);
        this.fragment = fragment;
    }

    public SendBarrageActivityIntentBuilder(Context context) {
        super(context, SendBarrageActivity_.class);
    }

    /**
     * The support fragment wins over the platform fragment, and the result goes to that fragment;
     * with neither set the base builder starts from the context.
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
