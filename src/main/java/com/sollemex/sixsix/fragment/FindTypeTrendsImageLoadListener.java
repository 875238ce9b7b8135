/*
 * An image-loading callback for the trends header. Only a completed load has an effect: it
 * replaces the header background with the loaded bitmap made partly transparent, while start,
 * failure and cancellation do nothing.
 */
package com.sollemex.sixsix.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.sollemex.sixsix.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FindTypeTrendsImageLoadListener implements ImageLoadingListener {
    private final FindTypeTrendsHeadRunnable owner;

    FindTypeTrendsImageLoadListener(FindTypeTrendsHeadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The result goes to the fragment's ivHeadBackground, reached through the owning runnable,
        // rather than to the view argument, after BitmapUtils.setBitmapAlpha is applied with 60.
        owner.fragment.ivHeadBackground.setImageBitmap(BitmapUtils.setBitmapAlpha(loadedImage, 60));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
