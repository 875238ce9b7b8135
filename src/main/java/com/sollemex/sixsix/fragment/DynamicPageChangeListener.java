/*
 * Keeps the dynamic tab group in step with the pager. When page 0 or 1 is selected, it checks the
 * matching radio button and records that page in currentTabIndex.
 */
package com.sollemex.sixsix.fragment;

import android.support.v4.view.ViewPager;

import com.sollemex.sixsix.R;

class DynamicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final DynamicFragment fragment;

    DynamicPageChangeListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        switch (position) {
            case 0:
                fragment.rgDynamicTab.check(R.id.rbFollow);
                fragment.currentTabIndex = 0;
                break;
            case 1:
                fragment.rgDynamicTab.check(R.id.rbEvent);
                fragment.currentTabIndex = 1;
                break;
            // Any other page leaves both the radio group and currentTabIndex unchanged.
            default:
                break;
        }
    }
}
