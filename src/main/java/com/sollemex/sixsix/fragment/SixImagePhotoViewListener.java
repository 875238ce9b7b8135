/*
 * Hides a SixImageNewsDetailFragment's barrage layer on a tap of the view, the same way its
 * double-tap listener does. View rectangle changes are ignored.
 */
package com.sollemex.sixsix.fragment;

import android.graphics.RectF;

import com.sollemex.sixsix.model.Entity.BarrageSwitch;
import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.view.PhotoView.OnViewTapListener;

import de.greenrobot.event.EventBus;

class SixImagePhotoViewListener implements OnViewTapListener {
    final SixImageNewsDetailFragment fragment;

    SixImagePhotoViewListener(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap() {
        // Acts only when barrages are showing and the list is non-empty. Clearing isShow makes
        // later taps do nothing until it is set again.
        if (this.fragment.isShow && this.fragment.barrages.size() != 0) {
            this.fragment.isShow = false;
            AnimationUtils2.fade(this.fragment.danmu, 1);
            this.fragment.stopAnimation();
            EventBus.getDefault().post(new BarrageSwitch(true));
        }
    }

    @Override
    public void onViewRectChanged(RectF rect) {
    }
}
