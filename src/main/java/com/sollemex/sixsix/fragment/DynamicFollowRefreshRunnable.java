/*
 * A runnable that triggers the fragment's pull-down refresh, passing it the list view wrapped by
 * lvDynamicFollow.
 */
package com.sollemex.sixsix.fragment;

class DynamicFollowRefreshRunnable implements Runnable {

    private final DynamicFollowFragment fragment;

    DynamicFollowRefreshRunnable(DynamicFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onPullDownRefresh(fragment.lvDynamicFollow.getWrappedList());
    }
}
