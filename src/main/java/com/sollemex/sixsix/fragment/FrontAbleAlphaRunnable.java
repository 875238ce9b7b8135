package com.sollemex.sixsix.fragment;

import com.sollemex.sixsix.util.AnimationUtils2;

class FrontAbleAlphaRunnable implements Runnable {
    private final FrontAbleRunnable owner;

    FrontAbleAlphaRunnable(FrontAbleRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Alpha 250 of 255 leaves the background nearly opaque before AnimationUtils2.fade starts.
        owner.fragment.tvFrontAble.getBackground().setAlpha(250);
        AnimationUtils2.fade(owner.fragment.tvFrontAble, 4);
    }
}
