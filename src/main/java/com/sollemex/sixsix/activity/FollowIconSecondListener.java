/*
 * When the watched animation ends, it sets ibFollow's image back to the selector_btn_attention
 * drawable, so the icon changes only after the motion.
 */
package com.sollemex.sixsix.activity;

import android.view.animation.Animation;

import com.sollemex.sixsix.R;

class FollowIconSecondListener implements Animation.AnimationListener {
    final StarHomeActivity activity;

    FollowIconSecondListener( StarHomeActivity activity ){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart( Animation animation ) {
    }

    @Override
    public void onAnimationEnd( Animation animation ) {
        // Start and repeat callbacks stay empty, so the swap happens once per end.
        activity.ibFollow.setImageDrawable( activity.getResources().getDrawable( R.drawable.selector_btn_attention ) );
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {
    }
}
