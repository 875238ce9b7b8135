/*
 * Sets the view's alpha from the animator's Float value on every frame; fadeWithVisibility
 * attaches it next to FadeVisibilityListener.
 */
package com.sollemex.sixsix.util;

import android.animation.ValueAnimator;
import android.view.View;

final class FadeAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    FadeAlphaUpdateListener(View v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setAlpha(value);
    }
}
