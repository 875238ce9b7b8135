/*
 * Finishes a barrage's fade-out for a SixImageNewsDetailFragment. It pins the view's alpha at 0
 * and, only while the fragment is playing, drops the view's entry from barrageAnimatorList and
 * detaches it from danmu.
 */
package com.sollemex.sixsix.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

class BarrageFadeOutListener extends AnimatorListenerAdapter {
    final SixImageNewsDetailFragment fragment;
    final TextView view;

    BarrageFadeOutListener(SixImageNewsDetailFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setAlpha(0.0f);
        // When not playing, the view stays attached but transparent, and its list entry is kept.
        if (this.fragment.isPlay) {
            for (int i = 0; i < this.fragment.barrageAnimatorList.size(); i++) {
                if (this.fragment.barrageAnimatorList.get(i).getBarrageText().equals(this.view)) {
                    // Only the first matching entry is removed; the break stops iterating over the
                    // shifted list.
                    this.fragment.barrageAnimatorList.remove(i);
                    break;
                }
            }
            this.fragment.danmu.removeView(this.view);
        }
    }
}
