/*
 * Drives its own paging by posting itself as a Runnable. startAutoScroll schedules run, run
 * advances one page and schedules the next step, and stopAutoScroll clears the autoScrolling flag
 * and the pending post.
 */
package com.sollemex.sixsix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves on one page every speed ms while auto scroll runs, going back to the first
 * page after the last.
 */
public class AutoBannerViewPager extends ViewPager implements Runnable {

    private int speed = 3000;
    private boolean smoothScroll = true;
    private boolean autoScrolling;

    public AutoBannerViewPager(Context context) {
        super(context);
    }

    public AutoBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void startAutoScroll() {
        // Clearing first means repeated starts leave one pending step, not several that would page
        // faster.
        removeCallbacks(this);
        autoScrolling = true;
        postDelayed(this, speed);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        // Ends the loop without rescheduling once auto scroll is off.
        if (!autoScrolling) {
            return;
        }
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // With 4 pages and page 3 showing, next is 0.
            int next = (getCurrentItem() + 1) % adapter.getCount();
            // The wrap back to page 0 jumps without animation instead of sliding back across every
            // page.
            setCurrentItem(next, smoothScroll && next != 0);
        }
        // Reposts even with one page or no adapter, so paging begins once more pages arrive.
        postDelayed(this, speed);
    }
}
