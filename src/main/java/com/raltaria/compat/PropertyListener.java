/*
 * Acts as both the event listener and the per-frame update listener for each batch animator of a
 * LegacyViewPropertyAnimator. Each frame it finds the batch in the activeAnimators map and writes
 * interpolated values to the view, and it forwards events to the outer listener.
 */
package com.raltaria.compat;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Applies each frame of a batch's animator to the view's properties and passes the animator's
 * events on to the listener set on the LegacyViewPropertyAnimator.
 */
class PropertyListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    final LegacyViewPropertyAnimator animator;

    PropertyListener(LegacyViewPropertyAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        OperationBatch batch = animator.activeAnimators.get(valueAnimator);
        // With no map entry, such as after onAnimationEnd removed it, the frame is ignored.
        if (batch == null) {
            return;
        }
        float fraction = valueAnimator.getAnimatedFraction();
        for (PendingOperation op : batch.operations) {
            // The value is linear in the fraction: from 100, delta 50 and fraction 0.4 give 120.
            // Properties that hasProperty handed over are no longer in the list, so they are
            // skipped.
            animator.setPropertyValue(op.property, op.from + op.delta * fraction);
        }
    }

    @Override
    public void onAnimationStart(Animator a) {
        if (animator.listener != null) {
            animator.listener.onAnimationStart(a);
        }
    }

    @Override
    public void onAnimationEnd(Animator a) {
        if (animator.listener != null) {
            animator.listener.onAnimationEnd(a);
        }
        // The entry is dropped only after the listener is told. Cancel leaves it in place.
        animator.activeAnimators.remove(a);
    }

    @Override
    public void onAnimationCancel(Animator a) {
        if (animator.listener != null) {
            animator.listener.onAnimationCancel(a);
        }
    }

    @Override
    public void onAnimationRepeat(Animator a) {
        if (animator.listener != null) {
            animator.listener.onAnimationRepeat(a);
        }
    }
}
