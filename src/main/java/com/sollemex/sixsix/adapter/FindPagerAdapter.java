/*
 * Supplies two pages: position 0 gives a FindTypeFragment, and any other position gives a
 * FindStarFragment.
 */
package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;

import com.sollemex.sixsix.fragment.FindStarFragment;
import com.sollemex.sixsix.fragment.FindTypeFragment;

public class FindPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	public FindPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = FindTypeFragment.newInstance();
			break;
		// default falls through to case 1; a new fragment is built on each getItem call.
		default:
		case 1:
			fragment = FindStarFragment.newInstance();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
