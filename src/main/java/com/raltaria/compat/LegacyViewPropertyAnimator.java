/*
 * Animates view properties on top of an AnimatorProxy, batching calls into one ValueAnimator per
 * batch. Each setX-style or setXBy-style call reads the property's current value from the proxy
 * and queues a PendingOperation holding that start value and a delta. It then re-posts
 * startRunnable on the view, so calls made in one pass share a single post.
 * startPendingAnimations, also reached through start(), moves the whole queue into a new
 * ValueAnimator. That animator is recorded in activeAnimators under the OR of the queued property
 * bits, with listenerHelper attached as both update and lifecycle listener.
 */
package com.raltaria.compat;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * AnimatorCompat that animates view properties through a {@link AnimatorProxy},
 * driving all pending property changes with a single value animator.
 */
class LegacyViewPropertyAnimator extends AnimatorCompat {
    
    /**
     * Each property is a distinct power of two so several can be OR-ed into one mask, e.g.
     * TRANSLATION_X | ALPHA = 1 | 512 = 513; NONE is the empty mask a batch's mask starts from.
     */
    private static final int NONE = 0;
    private static final int TRANSLATION_X = 1;
    private static final int TRANSLATION_Y = 2;
    private static final int SCALE_X = 4;
    private static final int SCALE_Y = 8;
    private static final int ROTATION = 16;
    private static final int ROTATION_X = 32;
    private static final int ROTATION_Y = 64;
    private static final int X = 128;
    private static final int Y = 256;
    private static final int ALPHA = 512;
    private static final int ALL = 511;
    /**
     * Held weakly so this animator does not keep the view alive; once the view is gone, queued
     * operations are not posted and cancel has no callbacks to remove.
     */
    final WeakReference<View> viewRef;
    private final AnimatorProxy viewWrapper;
    /**
     * Each option is paired with a has-flag so an unset option leaves the ValueAnimator's own
     * default in place instead of writing zero or null onto it.
     */
    private long duration;
    private boolean hasDuration = false;
    private long startDelay = 0;
    private boolean hasStartDelay = false;
    private Interpolator interpolator;
    private boolean hasInterpolator = false;
    AnimatorListener listener = null;
    private PropertyListener listenerHelper = new PropertyListener(this);
    /**
     * Operations queued since the last batch started; startPendingAnimations copies and empties
     * it.
     */
    ArrayList<PendingOperation> pendingOperations = new ArrayList<PendingOperation>();
    private Runnable startRunnable = new PendingStartRunnable(this);
    /**
     * Maps each started animator to its batch, which holds the combined property mask and the
     * operations it carries.
     */
    HashMap<Animator, OperationBatch> activeAnimators =
            new HashMap<Animator, OperationBatch>();

    LegacyViewPropertyAnimator(View view) {
        this.viewRef = new WeakReference<View>(view);
        this.viewWrapper = AnimatorProxy.wrap(view);
    }

    // Retrieve current value of the given property
    private float getPropertyValue(int property) {
        // Only a single-bit constant matches a case; a combined mask or any other value falls
        // through and reads as 0.
        switch (property) {
            case TRANSLATION_X: return viewWrapper.getTranslationX();
            case TRANSLATION_Y: return viewWrapper.getTranslationY();
            case SCALE_X: return viewWrapper.getScaleX();
            case SCALE_Y: return viewWrapper.getScaleY();
            case ROTATION: return viewWrapper.getRotation();
            case ROTATION_X: return viewWrapper.getRotationX();
            case ROTATION_Y: return viewWrapper.getRotationY();
            case X: return viewWrapper.getX();
            case Y: return viewWrapper.getY();
            case ALPHA: return viewWrapper.getAlpha();
        }
        return 0;
    }

    /**
     * Queues an absolute change: the delta is the target minus the current value, so setting alpha
     * to 1 while it is 0.25 queues start 0.25 and delta 0.75.
     */
    private void animatePropertyTo(int propertyID, float value) {
        float currentValue = getPropertyValue(propertyID);
        enqueueOperation(propertyID, currentValue, value - currentValue);
    }

    /**
     * Cancels at most one earlier animator for this property, then queues the new operation and
     * schedules the batch.
     */
    private void enqueueOperation(int propertyID, float fromValue, float deltaValue) {
        // Search for active animators started by previous property animations
        if (activeAnimators.size() > 0) {
            Animator matchingKey = null;
            Set<Animator> animatorSet = activeAnimators.keySet();
            for (Animator key : animatorSet) {
                OperationBatch opBatch = activeAnimators.get(key);
                if (opBatch.hasProperty(propertyID) && opBatch.pendingCount == 0) {
                    // The first active animator of this property with nothing left pending is cancelled.
                    matchingKey = key;
                    break;
                }
            }
            if (matchingKey != null) {
                matchingKey.cancel();
            }
        }

        PendingOperation pendingOp = new PendingOperation(propertyID, fromValue, deltaValue);
        pendingOperations.add(pendingOp);


        // Removing the earlier post before posting again keeps one startRunnable in the queue
        // however many calls are chained; if the view has been collected nothing is posted and the
        // operation waits in the list for start().
        final View v = viewRef.get();
        if (v != null) {
            v.removeCallbacks(startRunnable);
            v.post(startRunnable);
        }
    }


    /**
     * Queues a relative change from the current value; setXBy(10) with x at 40 queues start 40 and
     * delta 10.
     */
    private void animatePropertyBy(int propertyID, float deltaValue) {
        float currentValue = getPropertyValue(propertyID);
        enqueueOperation(propertyID, currentValue, deltaValue);
    }

    /**
     * Writes one property through the proxy; like getPropertyValue it ignores any value that is
     * not a single property constant, since the switch has no default.
     */
    final void setPropertyValue(int propertyID, float value) {
        switch (propertyID) {
            case TRANSLATION_X:
                viewWrapper.setTranslationX(value);
                break;
            case TRANSLATION_Y:
                viewWrapper.setTranslationY(value);
                break;
            case SCALE_X:
                viewWrapper.setScaleX(value);
                break;
            case SCALE_Y:
                viewWrapper.setScaleY(value);
                break;
            case ROTATION:
                viewWrapper.setRotation(value);
                break;
            case ROTATION_X:
                viewWrapper.setRotationX(value);
                break;
            case ROTATION_Y:
                viewWrapper.setRotationY(value);
                break;
            case X:
                viewWrapper.setX(value);
                break;
            case Y:
                viewWrapper.setY(value);
                break;
            case ALPHA:
                viewWrapper.setAlpha(value);
                break;
        }
    }

    /**
     * Starts all pending operations on one animator, which is tracked together
     * with the combined mask of the properties it animates.
     */
    final void startPendingAnimations() {
        // The animator carries no property values itself; it animates a single float to 1.0 and
        // listenerHelper receives its updates.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f);

        // The batch keeps its own copy, and clearing the shared list afterwards lets operations
        // queued from now on form the next batch instead of joining this one.
        ArrayList<PendingOperation> pendingOperationsClone =
                (ArrayList<PendingOperation>) pendingOperations.clone();

        pendingOperations.clear();

        // Find out what composite property is being animated by this animator
        int propertyMask = NONE;
        // Example: queued TRANSLATION_X, ALPHA and TRANSLATION_X again give mask 1 | 512 = 513,
        // since a repeated property adds no new bit; an empty queue leaves the mask at NONE and an
        // animator is still created and started.
        int propertyCount = pendingOperationsClone.size();
        for (int i = 0; i < propertyCount; ++i) {
            PendingOperation pendingOperation = pendingOperationsClone.get(i);
            propertyMask |= pendingOperation.property;
        }

        activeAnimators.put(animator, new OperationBatch(propertyMask, pendingOperationsClone));

        // Now set the values on the animator and start it
        animator.addUpdateListener(listenerHelper);
        animator.addListener(listenerHelper);

        // Options are read at start time, so changing them later does not affect animators already
        // running.
        if (hasStartDelay) {
            animator.setStartDelay(startDelay);
        }
        if (hasDuration) {
            animator.setDuration(duration);
        }
        if (hasInterpolator) {
            animator.setInterpolator(interpolator);
        }

        animator.start();
    }

    @Override
    public AnimatorCompat setDuration(long duration) {
        // Zero is accepted; only negative durations are rejected, before any state changes.
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    duration);
        }
        hasDuration = true;
        this.duration = duration;
        return this;
    }

    @Override
    public long getDuration() {
        // An unset duration reports the default of a new ValueAnimator.
        return hasDuration ? duration : (new ValueAnimator()).getDuration();
    }

    @Override
    public AnimatorCompat setStartDelay(long startDelay) {
        // Negative delays are rejected before any state changes; the stored delay is used only by
        // batches started afterwards.
        if (startDelay < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    startDelay);
        }
        hasStartDelay = true;
        this.startDelay = startDelay;
        return this;
    }

    @Override
    public AnimatorCompat setListener(AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public long getStartDelay() {
        // Reports 0 until a delay has been set, the same delay a new animator has when none is
        // applied.
        return hasStartDelay ? startDelay : 0;
    }

    @Override
    public AnimatorCompat setInterpolator(Interpolator interpolator) {
        // Null is stored like any other value and, because the flag is set, is passed on to later
        // animators.
        hasInterpolator = true;
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public void start() {
        // Starts the current queue synchronously instead of waiting for the posted startRunnable;
        // that post itself is not removed here.
        startPendingAnimations();
    }

    @Override
    public void cancel() {
        // Iterating a copy keeps a fixed set of animators for the loop even if activeAnimators
        // changes while animators are being cancelled.
        if (activeAnimators.size() > 0) {
            // Cancel through a copy of the map
            HashMap<Animator, OperationBatch> clonedMap =
                (HashMap<Animator, OperationBatch>) activeAnimators.clone();
            Set<Animator> clonedKeys = clonedMap.keySet();
            for (Animator animatorHandle : clonedKeys) {
                animatorHandle.cancel();
            }
        }

        // Remove everything in the pending list
        pendingOperations.clear();

        // Removing the post too ensures startRunnable does not run for the operations cleared
        // above.
        final View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(startRunnable);
        }
    }

    /**
     * The plain setters animate to an absolute target through animatePropertyTo, the By variants
     * add a delta through animatePropertyBy; all only queue work and return this for chaining.
     */
    @Override
    public AnimatorCompat setX(float value) {
        animatePropertyTo(X, value);
        return this;
    }

    @Override
    public AnimatorCompat setY(float value) {
        animatePropertyTo(Y, value);
        return this;
    }

    /**
     * The delta applies to the value read now, not to the target of a still-pending operation:
     * with x at c, setX(100) then setXBy(10) in one pass queue targets 100 and c + 10 in the same
     * batch.
     */
    @Override
    public AnimatorCompat setXBy(float value) {
        animatePropertyBy(X, value);
        return this;
    }

    @Override
    public AnimatorCompat setYBy(float value) {
        animatePropertyBy(Y, value);
        return this;
    }

    @Override
    public AnimatorCompat setRotation(float value) {
        animatePropertyTo(ROTATION, value);
        return this;
    }

    @Override
    public AnimatorCompat setRotationBy(float value) {
        animatePropertyBy(ROTATION, value);
        return this;
    }

    @Override
    public AnimatorCompat setRotationX(float value) {
        animatePropertyTo(ROTATION_X, value);
        return this;
    }

    @Override
    public AnimatorCompat setRotationXBy(float value) {
        animatePropertyBy(ROTATION_X, value);
        return this;
    }

    @Override
    public AnimatorCompat setRotationY(float value) {
        animatePropertyTo(ROTATION_Y, value);
        return this;
    }

    @Override
    public AnimatorCompat setRotationYBy(float value) {
        animatePropertyBy(ROTATION_Y, value);
        return this;
    }

    @Override
    public AnimatorCompat setTranslationX(float value) {
        animatePropertyTo(TRANSLATION_X, value);
        return this;
    }

    @Override
    public AnimatorCompat setTranslationXBy(float value) {
        animatePropertyBy(TRANSLATION_X, value);
        return this;
    }

    @Override
    public AnimatorCompat setTranslationY(float value) {
        animatePropertyTo(TRANSLATION_Y, value);
        return this;
    }

    @Override
    public AnimatorCompat setTranslationYBy(float value) {
        animatePropertyBy(TRANSLATION_Y, value);
        return this;
    }

    @Override
    public AnimatorCompat setScaleX(float value) {
        animatePropertyTo(SCALE_X, value);
        return this;
    }

    @Override
    public AnimatorCompat setScaleXBy(float value) {
        animatePropertyBy(SCALE_X, value);
        return this;
    }

    @Override
    public AnimatorCompat setScaleY(float value) {
        animatePropertyTo(SCALE_Y, value);
        return this;
    }

    @Override
    public AnimatorCompat setScaleYBy(float value) {
        animatePropertyBy(SCALE_Y, value);
        return this;
    }

    @Override
    public AnimatorCompat setAlpha(float value) {
        animatePropertyTo(ALPHA, value);
        return this;
    }

    /**
     * Like every setter here, the change is read from and later written to the proxy, not the view
     * directly.
     */
    @Override
    public AnimatorCompat setAlphaBy(float value) {
        animatePropertyBy(ALPHA, value);
        return this;
    }

}
