/*
 * When a slide ends, mode 3 (TYPE_THIRD) pins translationY at dpToPx(32) and any other mode at 0,
 * matching the end values slideText animates toward.
 */
package com.sollemex.sixsix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.sollemex.sixsix.app.App;

final class SlideEndListener extends AnimatorListenerAdapter {
    final int mode;
    final TextView view;

    SlideEndListener(int m, TextView v) {
        mode = m;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (mode == 3) {
            view.setTranslationY(DisplayUtils.dpToPx(App.getContext(), 32.0F));
        } else {
            view.setTranslationY(0f);
        }
    }
}
