/*
 * Drives the zoom layer's fade from a ValueAnimator, copying each animated value into zoomRel's
 * alpha.
 */
package com.sollemex.sixsix.activity;

import android.animation.ValueAnimator;
import android.view.View;

class ZoomAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final StarHomeActivity activity;

    ZoomAlphaUpdateListener( StarHomeActivity activity ){
        this.activity =  activity;
    }

    @Override
    public void onAnimationUpdate( ValueAnimator valueAnimator ) {
        // Made visible on every frame, so a fade starting from a GONE layer can be seen.
        activity.zoomRel.setVisibility( View.VISIBLE );
        // The cast needs an animator built with float values.
        float alpha = (Float) valueAnimator.getAnimatedValue();
        activity.zoomRel.setAlpha( alpha );
    }
}
