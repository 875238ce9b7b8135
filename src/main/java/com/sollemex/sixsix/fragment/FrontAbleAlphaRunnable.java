package com.sollemex.sixsix.fragment;

import com.sollemex.sixsix.util.ViewAnimUtils;

class FrontAbleAlphaRunnable implements Runnable {
    private final FrontAbleTask owner;

    FrontAbleAlphaRunnable(FrontAbleTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Alpha 250 of 255 leaves the background nearly opaque before ViewAnimUtils.play starts.
        owner.fragment.tvFrontAble.getBackground().setAlpha(250);
        ViewAnimUtils.play(owner.fragment.tvFrontAble, 4);
    }
}
