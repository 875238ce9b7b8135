/*
 * Waits on whatever thread runs it, then asks its BarrageCallback to add the next barrage item.
 * The delay is one second, except when barrageCount is below six and barrageIndex is the last
 * position (count equals index plus one), where it grows to 8 minus count seconds.
 * setBarrageCallback must be called before run, since the callback is invoked without a null
 * check.
 */
package com.sollemex.sixsix.model.Runnable;

public class LoopPlayBarrage implements Runnable {

    private boolean isNoticePauseOrPlay = true;

    private int barrageIndex = 0;

    private int barrageCount = 0;

    private BarrageCallback barrageCallback;

    public boolean isNoticePauseOrPlay() {
        return isNoticePauseOrPlay;
    }

    public LoopPlayBarrage(int barrage_index, int barrage_count) {
        this.barrageIndex = barrage_index;
        this.barrageCount = barrage_count;
    }

    @Override
    public void run() {
        try {
            // Example: count 3 with index 2 gives 5000 ms, and count 1 with index 0 gives 7000 ms.
            // Any count of 6 or more always gives 1000 ms.
            if(barrageCount < 6 && barrageCount == barrageIndex + 1) {
                Thread.sleep(1000 * (8 - barrageCount));
            }else {
                Thread.sleep(1000);
            }
        } catch (InterruptedException error) {
            // Re-sets the interrupt flag and returns early, so a cancelled task adds no item.
            Thread.currentThread().interrupt();
            return;
        } catch (Exception error) {
            error.printStackTrace();
        }
        barrageCallback.noticeAddBarrage();
    }

    public void setBarrageCallback(BarrageCallback barrageCallback) {
        this.barrageCallback = barrageCallback;
    }

    public void setBarrageCount(int barrageCount) {
        this.barrageCount = barrageCount;
    }

    public void setBarrageIndex(int barrageIndex) {
        this.barrageIndex = barrageIndex;
    }

    public void setIsNoticePauseOrPlay(boolean isSeting) {
        this.isNoticePauseOrPlay = isSeting;
    }

    public interface BarrageCallback {
        public void noticeAddBarrage();
    }

}
