package com.sollemex.sixsix.activity;

import android.view.animation.Animation;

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
        // Sets the follow button image only when this animation ends; it is a different image than
        // the first listener sets.
        activity.ibFollow.setImageDrawable( activity.getResources().getDrawable( 2130837602 ) );
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {
    }
}
