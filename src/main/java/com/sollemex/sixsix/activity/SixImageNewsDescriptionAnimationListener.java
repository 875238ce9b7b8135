/*
 * Runs when the description resize animation ends. It uses the activity's shouorzhan and
 * isShowScroll flags to decide how the text view shows overflowing text.
 */
package com.sollemex.sixsix.activity;

import android.text.method.ScrollingMovementMethod;
import android.view.animation.Animation;

class SixImageNewsDescriptionAnimationListener implements Animation.AnimationListener {
    final SixImageNewsDetailActivity activity;

    SixImageNewsDescriptionAnimationListener(SixImageNewsDetailActivity sixImageNewsDetailActivity) {
        this.activity = sixImageNewsDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.shouorzhan) {
            this.activity.description.setVerticalScrollBarEnabled(true);
            // The cut point is the end of line maxDescripLine - 2, counted from zero, in the
            // current layout. For maxDescripLine 4 and a third line ending at offset 60, the first
            // 59 characters are kept and "..." is appended, but only when that end lies within the
            // text.
            int offset = this.activity.maxDescripLine - 2;
            int more = this.activity.description.getLayout().getLineEnd(offset);
            if (more <= this.activity.description.getText().toString().length()) {
                String s = this.activity.description.getText().toString().substring(0, more - 1) + "...";
                this.activity.description.setText(s);
                this.activity.description.scrollTo(0, 0);
            }
        } else if (this.activity.isShowScroll) {
            // Otherwise, when scrolling is wanted, the full text stays and becomes scrollable by
            // touch.
            this.activity.description.setVerticalScrollBarEnabled(true);
            this.activity.description.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
