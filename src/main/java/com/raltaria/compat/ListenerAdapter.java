package com.raltaria.compat;

import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * Passes the platform animator's events on to an AnimatorListener. There is no nineold Animator
 * behind a platform animation, so the listener receives null as the animator.
 */
class ListenerAdapter implements android.animation.Animator.AnimatorListener {
    final AnimatorListener listener;

    ListenerAdapter(ViewPropertyAnimatorWrapper wrapper, AnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        listener.onAnimationStart(null);
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        listener.onAnimationEnd(null);
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {
        listener.onAnimationCancel(null);
    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {
        listener.onAnimationRepeat(null);
    }
}
