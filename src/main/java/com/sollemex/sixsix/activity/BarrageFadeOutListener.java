/*
 * Ends the barrage view's life when its fade-out finishes. It sets alpha to 0 and detaches the
 * view from the activity's barrage layer, reached through the display task's loop task.
 */
package com.sollemex.sixsix.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

class BarrageFadeOutListener extends AnimatorListenerAdapter{

    final BarrageDisplayTask displayTask;
    final TextView textView;

    BarrageFadeOutListener( BarrageDisplayTask displayTask , TextView textView ){
        this.displayTask =  displayTask;
        this.textView =  textView;
    }


    @Override
    public void onAnimationEnd( Animator animation ){
        super.onAnimationEnd( animation );
        try {
            textView.setAlpha( 0 );
            // Without this removal every shown barrage would stay in flBarrageRoot, invisible, and
            // the layer would keep growing.
            displayTask.loopTask.activity.flBarrageRoot.removeView( textView );
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
