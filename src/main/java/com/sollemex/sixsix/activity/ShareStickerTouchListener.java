/*
 * Any touch-down finishes the activity and then calls doShare(false); returning true consumes
 * every event, including moves and lifts, which do nothing.
 */
package com.sollemex.sixsix.activity;

import android.view.MotionEvent;
import android.view.View;

class ShareStickerTouchListener
    implements View.OnTouchListener
{

    final ShareStickerActivity activity;

    ShareStickerTouchListener(final ShareStickerActivity activity){

        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.finish();
            activity.doShare(false);
        }
        return true;
    }
}
