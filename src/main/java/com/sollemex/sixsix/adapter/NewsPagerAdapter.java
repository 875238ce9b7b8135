/*
 * Supplies exactly three pages, each a new fragment from its class's newInstance:
 * NewsRecentFragment, News3HotFragment and News7HotFragment, in that order.
 */
package com.sollemex.sixsix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollemex.sixsix.fragment.News3HotFragment;
import com.sollemex.sixsix.fragment.News7HotFragment;
import com.sollemex.sixsix.fragment.NewsRecentFragment;

/**
 * 新闻页面adapter
 *
 *
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {

    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = NewsRecentFragment.newInstance();
        } else if (position == 1) {
            fragment = News3HotFragment.newInstance();
        } else if (position == 2) {
            fragment = News7HotFragment.newInstance();
        }
        // Any other position yields null, and a getCount of 3 keeps the pager from asking for one.
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
