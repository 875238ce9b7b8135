/*
 * Sets the barrage view to full opacity when its one-second fade-in ends. A NullPointerException
 * raised while doing so is printed and not rethrown.
 */
package com.sollemex.sixsix.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

class BarrageFadeInListener extends AnimatorListenerAdapter {

    final BarrageDisplayTask displayTask;
    final TextView textView;

    BarrageFadeInListener( BarrageDisplayTask displayTask , TextView textView ){
        this.displayTask =  displayTask;
        this.textView =  textView;
    }

    @Override
    public void onAnimationEnd( Animator animation )
    {
        super.onAnimationEnd( animation );
        try {
            textView.setAlpha( 1 );
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
