/*
 * On a double tap over a SixImageNewsDetailFragment image, hides the barrage layer if it is
 * showing and has barrages. It then defers to GestureAdapter's own double-tap handling.
 */
package com.sollemex.sixsix.fragment;

import android.view.MotionEvent;

import com.sollemex.sixsix.model.Entity.BarrageSwitch;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.view.PhotoView.GestureAdapter;
import com.sollemex.sixsix.view.PhotoView.PhotoViewAttacher;

import de.greenrobot.event.EventBus;

class SixImageDoubleTapListener extends GestureAdapter {
    final SixImageNewsDetailFragment fragment;

    public SixImageDoubleTapListener(SixImageNewsDetailFragment fragment, PhotoViewAttacher attacher) {
        super(attacher);
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Clearing isShow first makes further taps do nothing until it is set again.
        // BarrageSwitch(true) announces the change on the EventBus.
        if (this.fragment.isShow && this.fragment.barrages.size() != 0) {
            this.fragment.isShow = false;
            AnimationUtils2.fade(this.fragment.danmu, 1);
            this.fragment.stopAnimation();
            EventBus.getDefault().post(new BarrageSwitch(true));
        }
        return super.onDoubleTap(e);
    }
}
