/*
 * Scrolls the effect list to width*(position-1) - width/4; for example, width 100 and position 3
 * give 200 - 25 = 175 pixels.
 */
package com.sollemex.sixsix.activity;

class EffectItemScrollRunnable implements Runnable {

    final EffectItemClickListener listener;
    final int width;
    final int position;

    EffectItemScrollRunnable(EffectItemClickListener listener, int width, int position) {
        this.listener = listener;
        this.width = width;
        this.position = position;
    }

    @Override
    public void run() {
        listener.activity.effect_listview.scrollTo((width * (position - 1))
                - (width / 4));
    }
}
