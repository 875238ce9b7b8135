/*
 * Shows one barrage on the UI thread each time it runs, with BarrageLoopTask posting it through
 * runOnUiThread. It moves the activity's shared barrageIndex one step around barrageCount, builds
 * a styled TextView for that barrage and places it in flBarrageRoot. Two alpha animators, started
 * together, fade it in and later out, and BarrageFadeOutListener removes it at the end.
 */
package com.sollemex.sixsix.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.Barrage;
import com.sollemex.sixsix.util.BarrageTextFormatter;
import com.sollemex.sixsix.util.DisplayUtils;

class BarrageDisplayTask implements Runnable{

    final BarrageLoopTask loopTask;

    BarrageDisplayTask( BarrageLoopTask loopTask ){
        this.loopTask =  loopTask;
    }

    @Override
    public void run()
    {
        // A zero count skips the step, so the modulo below never divides by zero.
        if ( loopTask.activity.barrageCount > 0 ) {
            // Wraps cyclically; with count 3 and index 2 the index becomes 0, so insertions at
            // index + 1 are shown next.
            loopTask.activity.barrageIndex = ( loopTask.activity.barrageIndex + 1 ) % loopTask.activity.barrageCount;
            int position = loopTask.activity.barrageIndex % loopTask.activity.barrageCount;
            if ( !loopTask.activity.barrages.isEmpty() ) {
                Barrage barrage = loopTask.activity.barrages.get( position );
                TextView textView = new TextView( loopTask.activity );
                textView.setMaxWidth(DisplayUtils.dpToPx( loopTask.activity, 150.0F ));
                textView.setClickable(true);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setFocusable(false);
                String content = barrage.getContent();
                CharSequence charSequence = BarrageTextFormatter.format(loopTask.activity, content , loopTask.activity.imageId );
                textView.setText( charSequence );
                textView.setTextColor( Color.parseColor( "#FFFFFF" ) );
                textView.setBackgroundResource( R.drawable.shape_barrage );
                // Both coordinates are fractions scaled by widthWindows; for example 0.5 with
                // widthWindows 1080 gives a left margin of 540 px.
                float xAxis = Float.valueOf( barrage.getXAxis() );
                float yLine = Float.valueOf( barrage.getYLine() );
                int displayXAxis = (int)( xAxis * loopTask.activity.widthWindows );
                int displayYAxis = (int)( yLine * loopTask.activity.widthWindows );
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT ,
                    FrameLayout.LayoutParams.WRAP_CONTENT );
                layoutParams.leftMargin = displayXAxis;
                layoutParams.topMargin = displayYAxis;
                loopTask.activity.flBarrageRoot.addView( textView , layoutParams );
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat( textView, "alpha", 0 , 1 );
                fadeIn.setDuration(1000);
                fadeIn.addListener(new BarrageFadeInListener( this, textView ));
                fadeIn.start();
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat( textView, "alpha", 1 , 0 );
                fadeOut.setDuration(1000);
                // The delay counts from start(), so the view fades in over 0–1 s, stays opaque
                // until 5 s, fades out by 6 s.
                fadeOut.setStartDelay( 5000 );
                fadeOut.addListener(new BarrageFadeOutListener( this,textView ) );
                fadeOut.start();
            }
        }
    }
}
