/*
 * Drives a SixImageNewsDetailFragment's loading UI from image-loader callbacks. It shows the
 * progress bar while loading, the refresh control on failure, and on success sets the bitmap and
 * posts a SixImageLayoutRunnable. Failure and success each post AtlasImageCompleted for the
 * fragment's page, success only after layout.
 */
package com.sollemex.sixsix.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.sollemex.sixsix.model.Entity.AtlasImageCompleted;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

class SixImageLoadingListener implements ImageLoadingListener {
    final SixImageNewsDetailFragment fragment;

    SixImageLoadingListener(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Visibility 0 is VISIBLE and 8 is GONE.
        this.fragment.progressBar.setVisibility(0);
        this.fragment.refresh.setVisibility(8);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.fragment.progressBar.setVisibility(8);
        this.fragment.refresh.setVisibility(0);
        EventBus.getDefault().post(new AtlasImageCompleted(false, this.fragment.mPosition));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.fragment.progressBar.setVisibility(8);
        this.fragment.refresh.setVisibility(8);
        this.fragment.refresh.setClickable(false);
        this.fragment.mImageView.setImageBitmap(loadedImage);
        // Posting defers the sizing until the view has handled the new bitmap, so the image matrix
        // read there matches it.
        this.fragment.mImageView.post(new SixImageLayoutRunnable(this));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
