/*
 * Adds one barrage to the activity's shared list and count. When the list was empty, it also makes
 * sure a display loop is running.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.model.Entity.Barrage;

class BarrageInsertTask implements Runnable{

    final StarPhotoDetailActivity activity;

    final Barrage barrage;

    BarrageInsertTask( StarPhotoDetailActivity activity , Barrage barrage ){
        this.activity =  activity;
        this.barrage =  barrage;
    }

    /**
     * Null barrages are ignored. Each barrage is inserted just after barrageIndex (at barrageIndex
     * when none are shown) and increments barrageCount.
     */
    @Override
    public void run() {
        if ( barrage != null ) {
            if ( activity.barrageCount > 0 ) {
                // Inserting at index + 1 makes the new barrage the next one shown, because
                // BarrageDisplayTask advances the index before reading; for index 2 it lands at 3.
                activity.barrages.add( activity.barrageIndex + 1 , barrage );
                activity.barrageCount++;
            } else {
                activity.barrages.add( activity.barrageIndex , barrage );
                activity.barrageCount++;
                //现在没有弹幕在显示,需要启动显示弹幕的任务
                if ( activity.barrageLoopTask == null ) {
                    // Created once and reused, so every resubmission runs the same loop object.
                    activity.barrageLoopTask = new BarrageLoopTask( activity );
                }
                //如果线程没有提交,或者线程执行完毕.那么此处直接提交新的循环线程
                if ( activity.barrageLoopThread == null || activity.barrageLoopThread.isDone() ) {
                    // Checking the future's isDone keeps a second loop from being submitted while
                    // one is still running.
                    activity.barrageLoopThread = activity.barrageService.submit( activity.barrageLoopTask );
                }
            }
        }
    }
}
