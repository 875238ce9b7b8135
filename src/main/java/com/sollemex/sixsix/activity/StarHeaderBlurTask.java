package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;

import com.sollemex.sixsix.util.BitmapUtils;

/**
 * Scales the loaded bitmap to the inner root's size and sets it as the header background.
 */
class StarHeaderBlurTask implements Runnable {

    final StarHeaderImageLoadListener listener;

    final Bitmap bitmap;

    StarHeaderBlurTask( StarHeaderImageLoadListener listener , Bitmap bitmap ){
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // If the root has not been laid out yet, width and height are 0 here.
        int width = listener.activity.llInnerRoot.getWidth();
        int height = listener.activity.llInnerRoot.getHeight();
        // scaleToDrawable recycles what it is given: a copy, since ivStarlBlur and the loader's cache keep the bitmap
        listener.activity.llStarHeader.setBackgroundDrawable( BitmapUtils.scaleToDrawable(bitmap.copy(bitmap.getConfig(), false),width,height) );
    }
}
