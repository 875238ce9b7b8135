/*
 * Triggers the NewsRecentFragment's pull-down refresh, passing in the list view that lvPicNews
 * wraps.
 */
package com.sollemex.sixsix.fragment;

class NewsRecentRefreshRunnable implements Runnable {
    final NewsRecentFragment fragment;

    NewsRecentRefreshRunnable(NewsRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.onPullDownRefresh(this.fragment.lvPicNews.getWrappedList());
    }
}
