/*
 * Feeds a ViewPager with prebuilt emoji page views: each position's view comes from the list, is
 * added to the pager when created and removed when destroyed, and the view itself serves as the
 * page key.
 */
package com.sollemex.sixsix.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.view.emoji.EmojiPage;

import java.util.List;

/**
 * Adapter for the emoji view pager.
 */
class EmojiPagerAdapter extends PagerAdapter {

    private List<EmojiPage> emojiPages;

    public EmojiPagerAdapter(List<EmojiPage> emojiPages) {
        this.emojiPages = emojiPages;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View page = emojiPages.get(position).view;
        ((ViewPager) collection).addView(page, 0);
        // Returning the view as the key is what lets isViewFromObject compare by identity.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public int getCount() {
        return emojiPages.size();
    }
}
