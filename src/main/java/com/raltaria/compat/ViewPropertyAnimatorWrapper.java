/*
 * Adapts the platform ViewPropertyAnimator to the AnimatorCompat interface by forwarding each call
 * one to one. The constructor takes the view's animator from view.animate() and holds it only
 * weakly. Every method re-reads the reference, so once it has been cleared the setters do nothing
 * but still return this for chaining, and the getters return NO_VALUE. Absolute setters map to the
 * platform's x(), rotation(), alpha() and similar calls, the By variants map to their xBy()-style
 * counterparts, and listeners are wrapped in a ListenerAdapter.
 */
package com.raltaria.compat;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator.AnimatorListener;

import java.lang.ref.WeakReference;

/**
 * AnimatorCompat backed by the platform {@link ViewPropertyAnimator} of a view.
 */
class ViewPropertyAnimatorWrapper extends AnimatorCompat {

    /**
     * Returned by getDuration and getStartDelay when the animator is gone; -1 cannot be a real
     * value because the platform rejects negative durations and delays.
     */
    private static final long NO_VALUE = -1;

    /**
     * A weak reference lets the platform animator be collected with its view; callers then get
     * silent no-ops rather than an exception.
     */
    private final WeakReference<ViewPropertyAnimator> animatorRef;

    /**
     * view must be non-null since animate() is called on it right away; the platform returns the
     * same animator for repeated animate() calls on one view, so several wrappers of one view
     * share it.
     */
    ViewPropertyAnimatorWrapper(View view) {
        animatorRef = new WeakReference<ViewPropertyAnimator>(view.animate());
    }

    /**
     * Negative durations are not checked here; the platform throws IllegalArgumentException for
     * them.
     */
    @Override
    public AnimatorCompat setDuration(long duration) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setDuration(duration);
        }
        return this;
    }

    @Override
    public long getDuration() {
        final ViewPropertyAnimator animator = animatorRef.get();
        return animator != null ? animator.getDuration() : NO_VALUE;
    }

    @Override
    public AnimatorCompat setStartDelay(long startDelay) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setStartDelay(startDelay);
        }
        return this;
    }

    /**
     * A null listener clears the platform listener; otherwise the listener is wrapped together
     * with this wrapper in a ListenerAdapter, the type the platform's setListener accepts. Each
     * call replaces any earlier listener.
     */
    @Override
    public AnimatorCompat setListener(AnimatorListener listener) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            if (listener == null) {
                animator.setListener(null);
            } else  {
                animator.setListener(new ListenerAdapter(this, listener));
            }
        }
        return this;
    }

    @Override
    public long getStartDelay() {
        final ViewPropertyAnimator animator = animatorRef.get();
        return animator != null ? animator.getStartDelay() : NO_VALUE;
    }

    @Override
    public AnimatorCompat setInterpolator(Interpolator interpolator) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setInterpolator(interpolator);
        }
        return this;
    }

    /**
     * Starts the queued platform animations now instead of at the platform's own next scheduled
     * start.
     */
    @Override
    public void start() {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Cancels whatever the shared platform animator is running or has queued, including changes
     * requested through other wrappers of the same view.
     */
    @Override
    public void cancel() {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Absolute target: the platform animates x from its current value to value.
     */
    @Override
    public AnimatorCompat setX(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.x(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setY(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.y(value);
        }
        return this;
    }

    /**
     * Relative change: the platform adds value to x over the animation, e.g. a delta of 20 from x
     * at 30 ends at 50.
     */
    @Override
    public AnimatorCompat setXBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.xBy(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setYBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.yBy(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setRotation(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotation(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setRotationBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationBy(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setRotationX(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationX(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setRotationXBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationXBy(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setRotationY(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationY(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setRotationYBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationYBy(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setTranslationX(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationX(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setTranslationXBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationXBy(value);
        }
        return this;
    }

    /**
     * translationY is the offset from the layout position, while setY targets the absolute
     * position, which the platform derives as top plus translationY.
     */
    @Override
    public AnimatorCompat setTranslationY(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationY(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setTranslationYBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationYBy(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setScaleX(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleX(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setScaleXBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleXBy(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setScaleY(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleY(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setScaleYBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleYBy(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setAlpha(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.alpha(value);
        }
        return this;
    }

    @Override
    public AnimatorCompat setAlphaBy(float value) {
        final ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.alphaBy(value);
        }
        return this;
    }

}
