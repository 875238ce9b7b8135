package com.sollemex.sixsix.view.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * How a MessageDialog appears.
 */
public enum DialogEffect {
    Fadein;

    /**
     * Fadein animates the view's alpha from 0 to 1 over duration milliseconds, and
     * MessageDialog.show starts it.
     */
    void start(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.start();
    }
}
