/*
 * Centres tvBarrage horizontally on the screen and vertically within ivBarrageBg by setting its
 * margins, then makes it fully opaque.
 */
package com.sollemex.sixsix.activity;

import android.widget.RelativeLayout;

class BarrageCenterRunnable
    implements Runnable
{



    final BarrageLayoutPoster barrageRunnable;


    BarrageCenterRunnable(final BarrageLayoutPoster barrageRunnable){
        this.barrageRunnable = barrageRunnable;
    }
    @Override
    public void run(){
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams)barrageRunnable.activity.tvBarrage.getLayoutParams();
        // Example: a screenWidth of 1080 and a text width of 400 give a leftMargin of (1080 - 400)
        // / 2 = 340; integer division drops any half pixel.
        layoutParams.leftMargin = (barrageRunnable.activity.screenWidth - barrageRunnable.activity.tvBarrage.getWidth()) / 2;
        layoutParams.topMargin =
            (barrageRunnable.activity.ivBarrageBg.getHeight() - barrageRunnable.activity.tvBarrage.getHeight()) / 2;
        barrageRunnable.activity.tvBarrage.setLayoutParams(layoutParams);
        barrageRunnable.activity.tvBarrage.setAlpha(1);
    }
}
