package com.raltaria.compat;

/**
 * Posted to the view; starts the operations queued in the same pass as one batch.
 */
class PendingStartRunnable implements Runnable {
    final LegacyViewPropertyAnimator animator;

    PendingStartRunnable(LegacyViewPropertyAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.startPendingAnimations();
    }
}
