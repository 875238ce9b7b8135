/*
 * Reports every touch event as handled, so touches on the attached view stop here and its own
 * onTouchEvent is not called.
 */
package com.sollemex.sixsix.activity;

import android.view.MotionEvent;
import android.view.View;

class MainTouchConsumer implements View.OnTouchListener {

    final MainActivity activity;

    MainTouchConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
