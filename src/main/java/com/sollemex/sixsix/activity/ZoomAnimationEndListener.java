/*
 * Sets the final state of the zoom transition when its animator ends, chosen by zoomMode.
 */
package com.sollemex.sixsix.activity;

import android.animation.Animator;
import android.view.View;

class ZoomAnimationEndListener implements Animator.AnimatorListener {

    final StarHomeActivity activity;
    final  int zoomMode;

    ZoomAnimationEndListener( StarHomeActivity activity , int zoomMode ){
        this.activity =  activity;
        this.zoomMode =  zoomMode;

    }


    @Override
    public void onAnimationStart( Animator animator ) {}

    @Override
    public void onAnimationEnd( Animator animator ) {
            // Mode 1 leaves the zoom layer opaque and hides the photo list and top bar. Any other
            // value hides the zoom layer and brings both back.
            if(  zoomMode == 1  ){
                // Pinned to the exact end value, so a final frame that stopped just short does not
                // leave the layer slightly transparent.
                activity.zoomRel.setAlpha( 1f );
                activity.lvStarPhotoRoot.setVisibility( View.GONE );
                activity.sabTopBar.setVisibility( View.GONE );
            }else{
                activity.zoomRel.setAlpha( 0.0f );
                activity.zoomRel.setVisibility( View.GONE );
                activity.lvStarPhotoRoot.setVisibility( View.VISIBLE);
                activity.sabTopBar.setVisibility( View.VISIBLE );
            }
    }

    @Override
    public void onAnimationCancel( Animator animator ) {}

    @Override
    public void onAnimationRepeat( Animator animator ) {}
}
