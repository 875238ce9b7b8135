/*
 * Runs as a background loop while the fragment's isNoticePauseOrPlay flag is true. On each pass it
 * sleeps, then posts a BarrageShower to the UI thread to show the next barrage.
 */
package com.sollemex.sixsix.fragment;

/**
 * 弹幕刷新器
 */
class BarrageTicker implements Runnable {
    final StarImageDetailFragment owner;

    BarrageTicker(final StarImageDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        while (owner.isNoticePauseOrPlay) {
            try {
                if ((owner.barrageCount < 6) && (owner.barrageCount == (owner.barrageIndex + 1))) {
                    // With fewer than six barrages, the pause after the last one is longer before
                    // the cycle restarts. For example, with 4 barrages and index 3, it sleeps (6 +
                    // 2 - 4) = 4 seconds.
                    Thread.sleep(1000 * (6 + 2 - owner.barrageCount));
                } else {
                    Thread.sleep(1000);
                }
            } catch (final Exception e) {
                // An interrupted or failed sleep is only printed, and the shower is still posted
                // afterwards.
                e.printStackTrace();
            }
            owner.activity.runOnUiThread(new BarrageShower(this));
        }
    }
}
