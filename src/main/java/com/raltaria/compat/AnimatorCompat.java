/*
 * Declares, with no implementation, what a view property animator offers: timing and listener
 * settings, start and cancel, and a pair of setters for each property. Callers configure through
 * the chained setters and call start last, since start returns nothing and so ends the chain.
 */
package com.raltaria.compat;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * A view's property animator: settings, start and cancel, and one "to" and one "by" setter for
 * each animated property. Every setter returns this so calls can be chained.
 */
public abstract class AnimatorCompat {

    public abstract AnimatorCompat setDuration(long duration);

    public abstract long getDuration();

    public abstract AnimatorCompat setStartDelay(long startDelay);

    public abstract long getStartDelay();

    /**
     * Takes the nineoldandroids listener type, so a caller registers one kind of listener whatever
     * animator runs underneath.
     */
    public abstract AnimatorCompat setListener(AnimatorListener listener);

    public abstract AnimatorCompat setInterpolator(Interpolator interpolator);

    public abstract void start();

    public abstract void cancel();

    /**
     * The plain setter names the end value and the By setter names a change added to the current
     * value: setXBy(20) on a view at x 100 ends at 120.
     */
    public abstract AnimatorCompat setX(float value);

    public abstract AnimatorCompat setXBy(float value);

    public abstract AnimatorCompat setY(float value);

    public abstract AnimatorCompat setYBy(float value);

    public abstract AnimatorCompat setRotation(float value);

    public abstract AnimatorCompat setRotationBy(float value);

    public abstract AnimatorCompat setRotationX(float value);

    public abstract AnimatorCompat setRotationXBy(float value);

    public abstract AnimatorCompat setRotationY(float value);

    public abstract AnimatorCompat setRotationYBy(float value);

    public abstract AnimatorCompat setTranslationX(float value);

    public abstract AnimatorCompat setTranslationXBy(float value);

    public abstract AnimatorCompat setTranslationY(float value);

    public abstract AnimatorCompat setTranslationYBy(float value);

    public abstract AnimatorCompat setScaleX(float value);

    public abstract AnimatorCompat setScaleXBy(float value);

    public abstract AnimatorCompat setScaleY(float value);

    public abstract AnimatorCompat setScaleYBy(float value);

    public abstract AnimatorCompat setAlpha(float value);

    public abstract AnimatorCompat setAlphaBy(float value);
}
