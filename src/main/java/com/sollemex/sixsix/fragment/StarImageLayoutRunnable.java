/*
 * After a StarImageDetailFragment's image is set, sizes flBarrageRoot to a square as wide as the
 * screen and requests barrages for the fragment's topic and image.
 */
package com.sollemex.sixsix.fragment;

import android.view.ViewGroup;

import com.sollemex.sixsix.util.DisplayUtils;

class StarImageLayoutRunnable implements Runnable {
    final StarImageLoadingListener listener;

    StarImageLayoutRunnable(StarImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // square barrage layer as wide as the screen
        ViewGroup.LayoutParams lp = this.listener.fragment.flBarrageRoot.getLayoutParams();
        lp.width = DisplayUtils.getScreenWidth(this.listener.fragment.activity);
        // A 1080 px wide screen gives a 1080 by 1080 layer, whatever the image's own shape.
        lp.height = lp.width;
        this.listener.fragment.flBarrageRoot.setLayoutParams(lp);
        this.listener.fragment.barrageServer.fetchBarrages(this.listener.fragment.requestTag, 0, this.listener.fragment.topicId, this.listener.fragment.imageId);
    }
}
