/*
 * Switches a StarImageDetailFragment among states from image-loader callbacks. Only the progress
 * bar shows while loading, only the refresh icon after a failure, and only the barrage layer after
 * success, while a cancelled load hides all three. On success it also sets the bitmap, updates the
 * view, and posts StarImageLayoutRunnable to size the layer.
 */
package com.sollemex.sixsix.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class StarImageLoadingListener implements ImageLoadingListener {
    final StarImageDetailFragment fragment;

    StarImageLoadingListener(StarImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Visibility 0 is VISIBLE and 8 is GONE; the barrage layer stays hidden until an image is
        // there.
        this.fragment.flBarrageRoot.setVisibility(8);
        this.fragment.ivRefreshImage.setVisibility(8);
        this.fragment.pbLoading.setVisibility(0);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.fragment.flBarrageRoot.setVisibility(8);
        this.fragment.ivRefreshImage.setVisibility(0);
        this.fragment.pbLoading.setVisibility(8);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.fragment.flBarrageRoot.setVisibility(0);
        this.fragment.ivRefreshImage.setVisibility(8);
        this.fragment.pbLoading.setVisibility(8);
        this.fragment.ivStarImage.setImageBitmap(loadedImage);
        this.fragment.ivStarImage.update();
        // Posting runs the sizing and barrage fetch after the view has taken the new bitmap.
        this.fragment.ivStarImage.post(new StarImageLayoutRunnable(this));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.fragment.flBarrageRoot.setVisibility(8);
        this.fragment.ivRefreshImage.setVisibility(8);
        this.fragment.pbLoading.setVisibility(8);
    }
}
