/*
 * Listens for the end of a barrage view's fade-in and sets the view's alpha to exactly 1, so the
 * view stays fully opaque once the animator finishes.
 */
package com.sollemex.sixsix.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

class BarrageFadeInListener extends AnimatorListenerAdapter {
    private final BarrageShower owner;
    private final TextView view;

    BarrageFadeInListener(final BarrageShower owner, final TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        try {
            view.setAlpha(1f);
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }
}
