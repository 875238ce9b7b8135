/*
 * Starts the stored next animation on ibFollow once the watched animation ends, so two animations
 * on that button run in order.
 */
package com.sollemex.sixsix.activity;

import android.view.animation.Animation;

class FollowAnimStartListener implements Animation.AnimationListener {
    final StarHomeActivity activity;

    final Animation nextAnimation;

    FollowAnimStartListener( StarHomeActivity activity , Animation nextAnimation ) {
        this.activity = activity;
        this.nextAnimation = nextAnimation;
    }

    @Override
    public void onAnimationStart( Animation animation ) {
    }

    @Override
    public void onAnimationEnd( Animation animation ) {
            // The start and repeat callbacks do nothing, so only the end of the watched animation
            // triggers this.
            activity.ibFollow.startAnimation( nextAnimation );
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {

    }
}
