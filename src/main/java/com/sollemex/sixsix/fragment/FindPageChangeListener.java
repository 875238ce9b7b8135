/*
 * Mirrors the find pager's selected page onto the find tab radio group. It checks one button for
 * page 0 and another for page 1.
 */
package com.sollemex.sixsix.fragment;

import android.support.v4.view.ViewPager;

import com.sollemex.sixsix.R;

class FindPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final FindFragment fragment;

    FindPageChangeListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        switch (i) {
            case 0:
                fragment.rgFindTab.check(R.id.rg_find_type);
                break;
            case 1:
                fragment.rgFindTab.check(R.id.rg_find_start);
                break;
            // Any other position leaves the checked button as it was.
            default:
                break;
        }
    }
}
