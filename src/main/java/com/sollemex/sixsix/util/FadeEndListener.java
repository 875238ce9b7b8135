/*
 * When a fade ends, mode 1 (TYPE_FIRST, fade out) leaves the view transparent and GONE, so it no
 * longer takes layout space; any other mode leaves it opaque and VISIBLE.
 */
package com.sollemex.sixsix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeEndListener extends AnimatorListenerAdapter {
    final int mode;
    final View view;

    FadeEndListener(int m, View v) {
        mode = m;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (mode == 1) {
            view.setAlpha(0);
            view.setVisibility(View.GONE);
        } else {
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
    }
}
