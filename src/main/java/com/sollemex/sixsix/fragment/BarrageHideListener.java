/*
 * Runs when a barrage's fade-out animator ends, reaching the fragment through the
 * BarrageDisplayRunnable that created the view. While barrages are playing, it drops the view's
 * entry from barrageAnimatorList and detaches the now invisible view from danmu; otherwise both
 * are left in place.
 */
package com.sollemex.sixsix.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.sollemex.sixsix.model.Entity.EachBarrageItem;

class BarrageHideListener extends AnimatorListenerAdapter {
    final BarrageDisplayRunnable owner;
    final TextView view;

    BarrageHideListener(BarrageDisplayRunnable owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.owner.loop.fragment.isPlay) {
            for (EachBarrageItem each : this.owner.loop.fragment.barrageAnimatorList) {
                if (each.getBarrageText().equals(this.view)) {
                    // Breaking right after removing inside the for-each avoids the
                    // ConcurrentModificationException that continuing the iteration would raise.
                    this.owner.loop.fragment.barrageAnimatorList.remove(each);
                    break;
                }
            }
            // A NullPointerException here is logged instead of escaping into the animator
            // callback.
            try {
                this.view.setAlpha(0.0f);
                this.owner.loop.fragment.danmu.removeView(this.view);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
