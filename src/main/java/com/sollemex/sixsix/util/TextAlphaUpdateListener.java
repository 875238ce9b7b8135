/*
 * Each frame passes the animator's Float value to setAlpha on the text view; in slideText that
 * value is the translationY.
 */
package com.sollemex.sixsix.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class TextAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView view;

    TextAlphaUpdateListener(TextView v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();

        view.setAlpha(value);
    }
}
