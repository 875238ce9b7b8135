/*
 * Runs on the executor thread as the barrage display loop. It repeats while isNoticePauseOrPlay
 * holds, sleeping and then posting a BarrageDisplayTask to the UI thread.
 */
package com.sollemex.sixsix.activity;

class BarrageLoopTask implements Runnable {

    final StarPhotoDetailActivity activity;

    BarrageLoopTask( StarPhotoDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while ( activity.isNoticePauseOrPlay ) {
            try {
                //弹幕较少且刚显示完最后一条时，等待更久再循环
                if ( activity.barrageCount < 6 && activity.barrageCount == activity.barrageIndex + 1 ) {
                    Thread.sleep( ( 8 - activity.barrageCount ) * 1000 );
                } else {
                    Thread.sleep( 1000 );
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            activity.runOnUiThread( new BarrageDisplayTask(this) );
        }
    }
}
