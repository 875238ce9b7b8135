/*
 * Produces the intent that opens MyCommentActivity_ from a context, a platform fragment or a
 * support fragment. It keeps whichever fragment it was given so that startForResult reports back
 * to it. A builder created from a context keeps no fragment.
 */
package com.sollemex.sixsix.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MyCommentActivityIntentBuilder extends ActivityIntentBuilder<MyCommentActivityIntentBuilder> {

	private android.support.v4.app.Fragment supportFragment;

	public MyCommentActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.MyCommentActivity_.class);
		supportFragment = fragment;
	}

	public MyCommentActivityIntentBuilder(Context context) {
		super(context, com.sollemex.sixsix.activity.MyCommentActivity_.class);
	}

	public MyCommentActivityIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), com.sollemex.sixsix.activity.MyCommentActivity_.class);
		this.fragment = fragment;
	}

	private Fragment fragment;

	/**
	 * Order is support fragment, then platform fragment, then the superclass, which starts the
	 * activity from the context.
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
