/*
 * Starts the animator given at construction when the animator it listens to ends, so two
 * animations run back to back.
 */
package com.sollemex.sixsix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ChainAnimatorListener extends AnimatorListenerAdapter {
    final Animator nextAnimator;

    ChainAnimatorListener(Animator next) {
        nextAnimator = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        nextAnimator.start();
    }
}
