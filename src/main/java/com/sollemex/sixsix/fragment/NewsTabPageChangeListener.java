package com.sollemex.sixsix.fragment;

import android.support.v4.view.ViewPager;

import com.sollemex.sixsix.R;

/**
 * Keeps the news tab radio group and currentTabIndex in step with the pager when the user swipes.
 */
class NewsTabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final NewsFragment fragment;

    NewsTabPageChangeListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Pages 0 to 2 map to the recent, three-day and seven-day tabs. Any other position leaves both
        // the checked tab and currentTabIndex as they were.
        switch (position) {
            case 0:
                this.fragment.rgNewsTab.check(R.id.rb_sixsix_recent);
                this.fragment.currentTabIndex = 0;
                return;
            case 1:
                this.fragment.rgNewsTab.check(R.id.rb_sixsix_three);
                this.fragment.currentTabIndex = 1;
                return;
            case 2:
                this.fragment.rgNewsTab.check(R.id.rb_sixsix_seven);
                this.fragment.currentTabIndex = 2;
                return;
            default:
                return;
        }
    }
}
