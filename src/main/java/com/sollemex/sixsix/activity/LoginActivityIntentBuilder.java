/*
 * Prepares the intent that opens LoginActivity_ from a context, a platform fragment or a support
 * fragment. It remembers the originating fragment so that startForResult returns the result to
 * that fragment. No constructor sets both fragment fields.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LoginActivityIntentBuilder extends ActivityIntentBuilder<LoginActivityIntentBuilder> {

	private android.support.v4.app.Fragment supportFragment;

	public LoginActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.LoginActivity_.class);
		supportFragment = fragment;
	}

	public LoginActivityIntentBuilder(Context context) {
		super(context, com.sollemex.sixsix.activity.LoginActivity_.class);
	}

	public LoginActivityIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.LoginActivity_.class);
		this.fragment = fragment;
	}

	private Fragment fragment;

	/**
	 * Checks in order: support fragment, platform fragment, then the superclass, which uses the
	 * context.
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
