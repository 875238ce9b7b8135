/*
 * Supplies the two pages of a pager: page 0 is a DynamicFollowFragment and page 1 is a
 * DynamicWorldFragment.
 */
package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;

import com.sollemex.sixsix.fragment.DynamicFollowFragment;
import com.sollemex.sixsix.fragment.DynamicWorldFragment;

public class DynamicPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public DynamicPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = DynamicFollowFragment.newInstance();
                break;
            // default falls through to case 1, so any position other than 0 yields a world
            // fragment; a new instance is built each time getItem is called.
            default:
            case 1:
                fragment = DynamicWorldFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
