/*
 * Posts a BarrageCenterRunnable to tvBarrage's message queue, so the centring reads the view sizes
 * on a later UI-thread pass rather than immediately.
 */
package com.sollemex.sixsix.activity;

class BarrageLayoutPoster
    implements Runnable
{


    final SendBarrageActivity activity;

    BarrageLayoutPoster(final SendBarrageActivity activity){

        this.activity = activity;
    }
    @Override
    public void run(){
        activity.tvBarrage.post(new BarrageCenterRunnable(this));
    }
}
