/*
 * Finishes a barrage view's fade-out. When the hide animation ends, it makes the view fully
 * transparent and detaches it from the fragment's barrage container, which it reaches through the
 * shower and its ticker.
 */
package com.sollemex.sixsix.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

class BarrageFadeOutListener2 extends AnimatorListenerAdapter {
    private final BarrageShower owner;
    private final TextView view;

    BarrageFadeOutListener2(final BarrageShower owner, final TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        try {
            view.setAlpha(0f);
            // Removing the view here keeps the container from collecting one TextView for each
            // barrage ever shown.
            owner.ticker.owner.flBarrageRoot.removeView(view);
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }
}
