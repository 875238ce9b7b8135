/*
 * Starts property animations on a view and attaches listeners that apply a per-frame side effect
 * and pin the final state on end. The fade methods test type only for TYPE_FIRST (fade out, 1 to
 * 0) and slideText only for TYPE_THIRD (slide down); any other value runs the reverse direction.
 */
package com.sollemex.sixsix.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.App;

public class AnimationUtils2 {
    private AnimationUtils2() {
    }

    /**
     * The end listeners compare with the literals 1 and 3, so these values must stay as they are.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;

    /**
     * ChainAnimatorListener starts btn_show on the same view once btn_hide ends.
     */
    public static void playTransition(final View v) {
        final Animator hide = AnimatorInflater.loadAnimator(App.getContext(), R.animator.btn_hide);
        hide.setTarget(v);
        final Animator show = AnimatorInflater.loadAnimator(App.getContext(), R.animator.btn_show);
        show.setTarget(v);

        hide.start();
        hide.addListener(new ChainAnimatorListener(show));
    }

    /**
     * A 200 ms fade; FadeEndListener then also sets GONE or VISIBLE, and TranslationUpdateListener
     * writes each frame's alpha value into translationY.
     */
    @SuppressLint("NewApi")
    public static void fade(final View view, int type) {
        ObjectAnimator a;
        if (type == TYPE_FIRST) {
            a = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(200);
        } else {
            a = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(200);
        }
        a.start();
        a.addListener(new FadeEndListener(type, view));
        a.addUpdateListener(new TranslationUpdateListener(view));
    }

    /**
     * FadeListener pins only the final alpha; visibility is left alone.
     */
    @SuppressLint("NewApi")
    public static void fadeWithDuration(final View view, final int type, final int duration) {
        ObjectAnimator a;
        if (type == TYPE_FIRST) {
            a = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(duration);
        } else {
            a = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);
        }
        a.start();
        a.addListener(new FadeListener(type, view));
        a.addUpdateListener(new AlphaUpdateListener(view));
    }

    /**
     * When hideViewWhenFalse is true the view ends GONE or VISIBLE; when false only alpha is
     * pinned.
     */
    @SuppressLint("NewApi")
    public static void fadeWithVisibility(final View view, int type, final int duration, final boolean hideViewWhenFalse) {
        ObjectAnimator a;
        if (type == TYPE_FIRST) {
            a = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(duration);
        } else {
            a = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);
        }
        a.start();
        a.addListener(new FadeVisibilityListener(type, view, hideViewWhenFalse));
        a.addUpdateListener(new FadeAlphaUpdateListener(view));
    }

    /**
     * Slides translationY between 0 and dpToPx(32) over 500 ms; each frame's translation value is
     * also passed to setAlpha.
     */
    @SuppressLint("NewApi")
    public static void slideText(final TextView view, int type) {
        ObjectAnimator a;
        if (type == TYPE_THIRD) {
            a = ObjectAnimator.ofFloat(view, "translationY", 0f, DisplayUtils.dpToPx(App.getContext(), 32.0F)).setDuration(500);
        } else {
            a = ObjectAnimator.ofFloat(view, "translationY", DisplayUtils.dpToPx(App.getContext(), 32.0F), 0f).setDuration(500);
        }
        a.start();
        a.addListener(new SlideEndListener(type, view));
        a.addUpdateListener(new TextAlphaUpdateListener(view));
    }
}
