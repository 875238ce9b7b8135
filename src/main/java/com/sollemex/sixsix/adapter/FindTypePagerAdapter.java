/*
 * Pager for one type id with two pages: position 0 is a trends fragment and any other position is
 * a list fragment.
 */
package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;

import com.sollemex.sixsix.fragment.FindTypeListFragment;
import com.sollemex.sixsix.fragment.FindTypeTrendsFragment;

public class FindTypePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private FindTypeTrendsFragment trendsFragment;
	private FindTypeListFragment listFragment;

	public FindTypePagerAdapter(android.support.v4.app.FragmentManager fm, String typeId) {
		super(fm);
		// Both fragments are built once here with the same typeId, and getItem hands back these
		// same instances every time.
		trendsFragment = FindTypeTrendsFragment.newInstance(typeId);
		listFragment = FindTypeListFragment.newInstance(typeId);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = trendsFragment;
			break;
		default:
		case 1:
			fragment = listFragment;
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
