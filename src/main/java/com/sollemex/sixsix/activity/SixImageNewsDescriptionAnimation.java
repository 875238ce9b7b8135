/*
 * Animates the height of the detail activity's description view in a straight line from a start
 * height by a given delta.
 */
package com.sollemex.sixsix.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SixImageNewsDescriptionAnimation extends Animation {
    final SixImageNewsDetailActivity activity;
    final int heightDelta;
    final int startHeight;

    SixImageNewsDescriptionAnimation(SixImageNewsDetailActivity sixImageNewsDetailActivity, int i, int i2) {
        this.activity = sixImageNewsDetailActivity;
        this.startHeight = i;
        this.heightDelta = i2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For start 100, delta 200 and interpolatedTime 0.5 the height is 100 + 200 * 0.5 = 200. A
        // negative delta shrinks the view.
        this.activity.description.setHeight((int) (((float) this.startHeight) + (((float) this.heightDelta) * interpolatedTime)));
    }
}
