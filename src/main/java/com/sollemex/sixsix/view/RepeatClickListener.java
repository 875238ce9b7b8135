/*
 * Turns press-and-hold into repeated clicks: a touch down fires one click and schedules
 * RepeatClickRunnable, which keeps clicking until the gesture ends. Both classes share the handler
 * and touchedView, and clearing touchedView is what stops the repeats.
 */
package com.sollemex.sixsix.view;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class RepeatClickListener implements View.OnTouchListener {

    /**
     * Bound to the constructing thread's Looper, so this listener has to be built on a Looper
     * thread such as the UI thread.
     */
    Handler handler = new Handler();

    View touchedView;
    private Runnable repeatRunnable = new RepeatClickRunnable(this);
    private int initialDelay;
    final int interval;
    final View.OnClickListener clickListener;

    public RepeatClickListener(int initialDelay, int interval,
            View.OnClickListener clickListener) {

        if (clickListener == null)
            throw new IllegalArgumentException("null runnable");
        if (initialDelay < 0 || interval < 0)
            throw new IllegalArgumentException("negative interval");

        this.initialDelay = initialDelay;
        this.interval = interval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        boolean handled = false;

        switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:

            handled = true;
            touchedView = view;

            // 开始事件到来先清空上一次的事件
            handler.removeCallbacks(repeatRunnable);

            // touchedView is the token that the up branch cancels by. With initialDelay 400 and
            // interval 100, clicks come at 0, 400, 500 and 600 ms.
            handler.postAtTime(repeatRunnable, touchedView,
                    SystemClock.uptimeMillis() + initialDelay);

            clickListener.onClick(view);
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
            handled = true;
            handler.removeCallbacksAndMessages(touchedView);
            touchedView = null;
            break;
        }
        return handled;
    }
}
