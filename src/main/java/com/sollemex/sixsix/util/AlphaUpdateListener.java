/*
 * Each frame copies the animator's Float value into the alpha of the view given at construction;
 * fadeWithDuration attaches it.
 */
package com.sollemex.sixsix.util;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    AlphaUpdateListener(View v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();

        view.setAlpha(value);
    }
}
