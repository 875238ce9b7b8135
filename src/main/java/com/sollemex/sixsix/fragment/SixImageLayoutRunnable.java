/*
 * Runs after a SixImageNewsDetailFragment's image is set. It sizes the danmu barrage layer to the
 * image as displayed, requests comments for the topic and image, and then posts
 * AtlasImageCompleted(true) for the page.
 */
package com.sollemex.sixsix.fragment;

import android.graphics.Matrix;
import android.view.ViewGroup;

import com.sollemex.sixsix.model.Entity.AtlasImageCompleted;

import de.greenrobot.event.EventBus;

class SixImageLayoutRunnable implements Runnable {
    final SixImageLoadingListener listener;

    SixImageLayoutRunnable(SixImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int w = this.listener.fragment.mImageView.getDrawable().getBounds().width();
        int h = this.listener.fragment.mImageView.getDrawable().getBounds().height();
        Matrix jiazaishihoudematrix = this.listener.fragment.mImageView.getImageMatrix();
        float[] values = new float[10];
        jiazaishihoudematrix.getValues(values);
        // scale factors of the displayed image, used to fit the barrage layer to it
        float widths = values[0];
        float heights = values[4];
        ViewGroup.LayoutParams layoutParams = this.listener.fragment.danmu.getLayoutParams();
        // Matrix entries 0 and 4 are the x and y scale, so a 400 by 300 drawable shown at scale
        // 2.0 gives an 800 by 600 layer.
        layoutParams.width = (int) (((float) w) * widths);
        layoutParams.height = (int) (((float) h) * heights);
        this.listener.fragment.danmu.setLayoutParams(layoutParams);
        // BarrageDisplayRunnable scales barrage positions by danmu's size, so the layer is resized
        // before anything is fetched.
        this.listener.fragment.barrageServer.fetchComments(this.listener.fragment.requestTag, 0, this.listener.fragment.topicId, this.listener.fragment.imageId);
        EventBus.getDefault().post(new AtlasImageCompleted(true, this.listener.fragment.mPosition));
    }
}
