/*
 * Builds an AndroidAnnotations intent for SettingActivity_ and starts it for a result from
 * whichever caller created the builder: a support fragment, a platform fragment, or a plain
 * context.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SettingActivityIntentBuilder
    extends ActivityIntentBuilder<SettingActivityIntentBuilder>
{

    /**
     * The constructor used sets at most one of these two fields; both remain null when built from
     * a context.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public SettingActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment's activity is the context here, so the fragment must be attached.
        super(fragment.getActivity(), SettingActivity_.class);
        supportFragment = fragment;
    }

    public SettingActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), SettingActivity_.class);
        this.fragment = fragment;
    }

    public SettingActivityIntentBuilder(Context context) {
        super(context, SettingActivity_.class);
    }

    /**
     * Support fragment first, then platform fragment, so the result returns to that fragment; with
     * neither, the base builder starts from the context.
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
