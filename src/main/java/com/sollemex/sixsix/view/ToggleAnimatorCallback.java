package com.sollemex.sixsix.view;

import android.graphics.Color;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Follows the switch's spring (0 off, 1 on): moves the knob, shrinks the off-side feedback line
 * and blends the track from the off colour to the on colour.
 */
class ToggleAnimatorCallback extends SimpleSpringListener {

    final ToggleButton toggleButton;

    ToggleAnimatorCallback(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        ToggleButton t = toggleButton;
        float value = (float) spring.getCurrentValue();
        t.knobX = t.knobMinX + (t.knobMaxX - t.knobMinX) * value;
        // The spring overshoots; colours and widths use the value clamped to 0..1.
        float f = Math.max(0f, Math.min(1f, value));
        t.pressExtent = (1f - f) * t.knobSize;
        t.trackColor = Color.rgb(
                blend(Color.red(t.offColor), Color.red(t.onColor), f),
                blend(Color.green(t.offColor), Color.green(t.onColor), f),
                blend(Color.blue(t.offColor), Color.blue(t.onColor), f));
        t.invalidate();
    }

    private static int blend(int from, int to, float f) {
        return (int) (from + (to - from) * f);
    }
}
