/*
 * End handler for fadeWithVisibility: mode 1 snaps alpha to 0 and any other mode to 1, and only
 * when hideOnEnd is true does it also set visibility to GONE or VISIBLE. The other three callbacks
 * are empty.
 */
package com.sollemex.sixsix.util;

import android.animation.Animator;
import android.view.View;

final class FadeVisibilityListener implements Animator.AnimatorListener {
    final int mode;
    final View view;
    /**
     * When false, visibility stays as it was, so a faded-out view still occupies its layout space.
     */
    final boolean hideOnEnd;

    FadeVisibilityListener(int m, View v, boolean hideOnEnd) {
        mode = m;
        view = v;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 1) {
            view.setAlpha(0f);
            if (hideOnEnd){
                view.setVisibility(View.GONE);
            }
        } else {
            view.setAlpha(1f);
            if (hideOnEnd){
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
