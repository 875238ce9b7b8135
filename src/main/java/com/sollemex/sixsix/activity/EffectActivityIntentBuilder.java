/*
 * Builds an intent for EffectActivity_ from a context, a platform fragment or a support fragment.
 * startForResult sends the request through the fragment it was built from, so the result comes
 * back to that fragment. Each constructor sets at most one of the two fragment fields.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class EffectActivityIntentBuilder extends ActivityIntentBuilder<EffectActivityIntentBuilder> {

	private android.support.v4.app.Fragment supportFragment;

	public EffectActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.EffectActivity_.class);
		supportFragment = fragment;
	}

	public EffectActivityIntentBuilder(Context context) {
		super(context, com.sollemex.sixsix.activity.EffectActivity_.class);
	}

	public EffectActivityIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.EffectActivity_.class);
		this.fragment = fragment;
	}

	private Fragment fragment;

	/**
	 * Tries the support fragment first, then the platform fragment. With neither set, the
	 * superclass starts the activity from the context.
	 */
	@Override
	public void startForResult(int requestCode) {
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
