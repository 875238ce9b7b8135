/*
 * On a tap of a StarImageDetailFragment's view, hides its barrage layer if it is shown. View
 * rectangle changes are ignored.
 */
package com.sollemex.sixsix.fragment;

import android.graphics.RectF;

import com.sollemex.sixsix.util.AnimationUtils2;
import com.sollemex.sixsix.view.PhotoView.OnViewTapListener;

import de.greenrobot.event.EventBus;

class StarImagePhotoViewListener implements OnViewTapListener {
    final StarImageDetailFragment fragment;

    StarImagePhotoViewListener(StarImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap() {
        // isShow is cleared even with no barrages, but the Boolean(true) event is posted on the
        // EventBus only when barrageCount is above zero.
        if (this.fragment.isShow) {
            this.fragment.isShow = false;
            AnimationUtils2.fade(this.fragment.flBarrageRoot, 1);
            if (this.fragment.barrageCount > 0) {
                EventBus.getDefault().post(new Boolean(true));
            }
        }
    }

    @Override
    public void onViewRectChanged(RectF rect) {
    }
}
