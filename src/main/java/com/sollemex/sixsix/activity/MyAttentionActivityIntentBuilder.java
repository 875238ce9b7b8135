/*
 * Builds the intent for MyAttentionActivity_ from a context, a platform fragment or a support
 * fragment. It keeps the fragment so that startForResult returns the result to that fragment
 * instead of the activity. Only one fragment field is set per instance.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MyAttentionActivityIntentBuilder extends ActivityIntentBuilder<MyAttentionActivityIntentBuilder> {

	private android.support.v4.app.Fragment supportFragment;

	public MyAttentionActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.MyAttentionActivity_.class);
		supportFragment = fragment;
	}

	public MyAttentionActivityIntentBuilder(Context context) {
		super(context, com.sollemex.sixsix.activity.MyAttentionActivity_.class);
	}

	public MyAttentionActivityIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.MyAttentionActivity_.class);
		this.fragment = fragment;
	}

	private Fragment fragment;

	/**
	 * Prefers the support fragment, then the platform fragment. With neither set, the superclass
	 * starts the activity from the context.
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
