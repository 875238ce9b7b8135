/*
 * Assembles the intent that opens MainActivity_, starting from a context, a platform fragment or a
 * support fragment. startForResult goes through the stored fragment so the result returns to it.
 * Each constructor sets at most one fragment field.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MainActivityIntentBuilder extends ActivityIntentBuilder<MainActivityIntentBuilder> {

	private android.support.v4.app.Fragment supportFragment;

	public MainActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.MainActivity_.class);
		supportFragment = fragment;
	}

	public MainActivityIntentBuilder(Context context) {
		super(context, com.sollemex.sixsix.activity.MainActivity_.class);
	}

	public MainActivityIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.MainActivity_.class);
		this.fragment = fragment;
	}

	private Fragment fragment;

	/**
	 * Support fragment first, then platform fragment. Otherwise the superclass starts the activity
	 * from the context.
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
