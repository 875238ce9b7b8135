/*
 * Pins a barrage TextView's alpha at exactly 1 when its fade-in animator ends. If that throws a
 * NullPointerException, the exception is logged instead of propagated.
 */
package com.sollemex.sixsix.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

class BarrageShowListener extends AnimatorListenerAdapter {
    final BarrageDisplayRunnable owner;
    final TextView view;

    BarrageShowListener(BarrageDisplayRunnable owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        try {
            this.view.setAlpha(1.0f);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
