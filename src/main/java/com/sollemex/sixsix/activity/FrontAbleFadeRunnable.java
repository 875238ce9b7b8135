/*
 * Restores tvFrontAble's background alpha to 250 (of 255) and then starts AnimationUtils2.fade on
 * it with the argument 4, reaching the view through the owning FrontAbleRunnable's activity.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.util.AnimationUtils2;

class FrontAbleFadeRunnable implements Runnable {

    final FrontAbleRunnable owner;

    FrontAbleFadeRunnable(FrontAbleRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.tvFrontAble.getBackground().setAlpha(250);
        AnimationUtils2.fade(owner.activity.tvFrontAble, 4);
    }
}
