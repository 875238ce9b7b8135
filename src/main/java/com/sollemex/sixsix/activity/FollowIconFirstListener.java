/*
 * When the watched animation ends, it swaps ibFollow's image to the selector_btn_attentioned
 * drawable, so the new icon shows only after the motion.
 */
package com.sollemex.sixsix.activity;

import android.view.animation.Animation;

import com.sollemex.sixsix.R;

class FollowIconFirstListener implements Animation.AnimationListener {

    final StarHomeActivity activity;

    FollowIconFirstListener( StarHomeActivity activity ){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart( Animation animation ) {
    }

    @Override
    public void onAnimationEnd( Animation animation ) {
        // The resource is looked up each time through the activity's Resources, not held in a
        // field.
        activity.ibFollow.setImageDrawable( activity.getResources().getDrawable( R.drawable.selector_btn_attentioned ) );
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {
    }
}
