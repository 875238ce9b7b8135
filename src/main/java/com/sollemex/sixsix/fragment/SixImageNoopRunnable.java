/*
 * A Runnable tied to a SixImageNewsDetailFragment whose run does nothing.
 */
package com.sollemex.sixsix.fragment;

class SixImageNoopRunnable implements Runnable {
    final SixImageNewsDetailFragment fragment;

    SixImageNoopRunnable(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }
}
