/*
 * Reaches a fragment through a DynamicFrontAbleRunnable, sets tvFrontAble's background alpha to
 * 250 of 255, and calls AnimationUtils2.fade on it with 4.
 */
package com.sollemex.sixsix.fragment;

import com.sollemex.sixsix.util.AnimationUtils2;

class TvFrontAbleRunnable implements Runnable {
    final DynamicFrontAbleRunnable holder;

    TvFrontAbleRunnable(DynamicFrontAbleRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.fragment.tvFrontAble.getBackground().setAlpha(250);
        AnimationUtils2.fade(this.holder.fragment.tvFrontAble, 4);
    }
}
