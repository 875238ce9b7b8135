/*
 * Forwards a banner click to the owning BannerFragment's clickTypeCallBack. The banner's flag
 * picks which callback is used, and rapid repeat clicks are dropped using the fragment's shared
 * lastClickTime.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.model.Entity.Banner;

import java.util.Calendar;

class BannerClickListener implements View.OnClickListener {
    final BannerFragment fragment;
    final Banner banner;

    BannerClickListener(BannerFragment fragment, Banner banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        long curTime = Calendar.getInstance().getTimeInMillis();
        // ignore clicks that follow the previous one within a second
        if (curTime - this.fragment.lastClickTime > 1000) {
            // The time is stamped only for accepted clicks. Clicks at 0, 800 and 1200 ms give
            // accepted clicks at 0 and 1200, and a click exactly 1000 ms later is still ignored.
            this.fragment.lastClickTime = curTime;
            // A flag other than "url" or "member" fires no callback, though the click still resets
            // the timer.
            if ("url".equals(this.banner.getFlag())) {
                this.fragment.clickTypeCallBack.clickBanner(this.banner.getUrl(), this.banner.getId());
            } else if ("member".equals(this.banner.getFlag())) {
                this.fragment.clickTypeCallBack.clickType(this.banner.getId());
            }
        }
    }
}
