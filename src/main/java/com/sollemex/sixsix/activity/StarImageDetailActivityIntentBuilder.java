/*
 * Builds the StarImageDetailActivity_ intent from a context or either kind of fragment, taking the
 * fragment's activity as the context. startForResult sends the request through the stored fragment
 * when there is one, so its onActivityResult gets the reply; otherwise it goes through the base
 * builder.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class StarImageDetailActivityIntentBuilder
    extends ActivityIntentBuilder<StarImageDetailActivityIntentBuilder>
{

    /**
     * Left null by the Context and support-fragment constructors, which routes results elsewhere.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public StarImageDetailActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), StarImageDetailActivity_.class);
        this.fragment = fragment;
    }

    public StarImageDetailActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), StarImageDetailActivity_.class);
        this.supportFragment = fragment;
    }

    public StarImageDetailActivityIntentBuilder(Context context) {
        super(context, StarImageDetailActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Order matters only in that exactly one branch runs; with no fragment stored, the plain
        // context start applies.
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
