/*
 * Each frame writes the animator's Float value into the view's translationY; in fade that value is
 * the alpha fraction from 0 to 1.
 */
package com.sollemex.sixsix.util;

import android.animation.ValueAnimator;
import android.view.View;

final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    TranslationUpdateListener(View v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();

        view.setTranslationY(value);
    }
}
