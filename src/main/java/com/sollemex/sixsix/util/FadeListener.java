/*
 * On end, pins alpha to 0 for mode 1 and to 1 for any other mode without touching visibility; the
 * start, cancel and repeat callbacks do nothing.
 */
package com.sollemex.sixsix.util;

import android.animation.Animator;
import android.view.View;

final class FadeListener implements Animator.AnimatorListener {
    final int mode;
    final View view;

    FadeListener(int m, View v) {
        mode = m;
        view = v;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 1) {
            view.setAlpha(0f);
        } else {
            view.setAlpha(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
