package com.sollemex.sixsix.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the caption's height in a straight line from startHeight by heightDelta.
 */
class CaptionHeightAnimation extends Animation {

    final StarImageDetailActivity activity;
    final int startHeight;

    final int heightDelta;

    CaptionHeightAnimation(  StarImageDetailActivity activity , int startHeight , int heightDelta ){
        this.activity =  activity;
        this.startHeight =  startHeight;
        this.heightDelta =  heightDelta;
    }

    @Override
    protected void applyTransformation( float interpolatedTime , Transformation t ) {
        // For start 200, delta 300 and interpolatedTime 0.5 the height is 350; a negative delta
        // shrinks it.
        activity.tvImgDesc.setHeight( (int) ( startHeight + heightDelta * interpolatedTime ) );
    }
}
