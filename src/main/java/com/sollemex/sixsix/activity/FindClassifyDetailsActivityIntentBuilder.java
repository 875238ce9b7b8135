/*
 * Creates the launch intent for FindClassifyDetailsActivity_ from a context, a platform fragment
 * or a support fragment. It keeps the fragment it came from so that startForResult delivers the
 * result there. Only the fragment-taking constructors set a fragment field, and each sets just its
 * own kind.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FindClassifyDetailsActivityIntentBuilder extends ActivityIntentBuilder<FindClassifyDetailsActivityIntentBuilder> {

	/**
	 * Null unless built from a support fragment. It is checked before the platform fragment.
	 */
	private android.support.v4.app.Fragment supportFragment;

	public FindClassifyDetailsActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.FindClassifyDetailsActivity_.class);
		supportFragment = fragment;
	}

	public FindClassifyDetailsActivityIntentBuilder(Context context) {
		super(context, com.sollemex.sixsix.activity.FindClassifyDetailsActivity_.class);
	}

	public FindClassifyDetailsActivityIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.FindClassifyDetailsActivity_.class);
		this.fragment = fragment;
	}

	private Fragment fragment;

	/**
	 * With no fragment stored, the superclass starts the activity from the context, so the result
	 * goes to the hosting activity.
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
