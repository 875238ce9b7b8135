package com.sollemex.sixsix.fragment;

/**
 * Background loop that schedules one barrage display per pass while isNoticePauseOrPlay holds.
 */
class BarrageLoopRunnable implements Runnable {
    final SixImageNewsDetailFragment fragment;

    BarrageLoopRunnable(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        while (this.fragment.isNoticePauseOrPlay) {
            if (this.fragment.isPlay) {
                // Views may only be touched on the UI thread, so the display step is handed to it.
                this.fragment.activity.runOnUiThread(new BarrageDisplayRunnable(this));
            }
            // While the barrages are hidden nothing is shown, but the loop still waits between passes.
            try {
                // with few barrages, wait longer after the last one was shown
                if (this.fragment.barrageCount >= 6 || this.fragment.barrageCount != this.fragment.barrageIndex + 1) {
                    Thread.sleep(1000);
                } else {
                    // Example: 3 barrages, with index 2 just shown, waits (8 − 3) × 1000 =
                    // 5000 ms. A single barrage waits 7000 ms.
                    Thread.sleep((long) ((8 - this.fragment.barrageCount) * 1000));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
