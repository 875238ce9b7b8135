/*
 * Adds a newly arrived barrage to a StarImageDetailFragment's shared barrages list and
 * barrageCount, accepting it only when its position matches mPosition. When it is the first
 * barrage, it also makes sure the BarrageTicker held in lpb is submitted to barrageService. A null
 * barrage or one for another page is dropped.
 */
package com.sollemex.sixsix.fragment;

import com.sollemex.sixsix.model.Entity.Barrage;

class StarImageBarrageAddRunnable implements Runnable {
    final StarImageDetailFragment fragment;
    final Barrage barrage;

    StarImageBarrageAddRunnable(StarImageDetailFragment fragment, Barrage barrage) {
        this.fragment = fragment;
        this.barrage = barrage;
    }

    @Override
    public void run() {
        if (this.barrage != null && this.fragment.mPosition == this.barrage.getPosition()) {
            if (this.fragment.barrageCount > 0) {
                // Inserted just after the current display index, so it is shown next.
                this.fragment.barrages.add(this.fragment.barrageIndex + 1, this.barrage);
                // With 5 barrages and barrageIndex 2, the new one lands at index 3 and the count
                // becomes 6.
                this.fragment.barrageCount = this.fragment.barrageCount + 1;
                return;
            }
            this.fragment.barrages.add(this.fragment.barrageIndex, this.barrage);
            this.fragment.barrageCount = this.fragment.barrageCount + 1;
            // first barrage: start the display loop if it is not running
            if (this.fragment.lpb == null) {
                this.fragment.lpb = new BarrageTicker(this.fragment);
            }
            // lpb is reused; it is resubmitted only when nothing was submitted yet or the previous
            // Future has finished.
            if (this.fragment.barrageLoopThread == null || this.fragment.barrageLoopThread.isDone()) {
                this.fragment.barrageLoopThread = this.fragment.barrageService.submit(this.fragment.lpb);
            }
        }
    }
}
