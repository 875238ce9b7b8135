/*
 * Shows a loaded sticker image as the background of the activity's shareImage and keeps the same
 * bitmap in the activity's mBtimap field; only a completed load has any effect.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareStickerImageLoadListener
    implements ImageLoadingListener
{

    final ShareStickerActivity activity;

    ShareStickerImageLoadListener(final ShareStickerActivity activity){

        this.activity = activity;
    }


    /**
     * Start, failure and cancellation do nothing, so after a failed or cancelled load shareImage
     * keeps its previous background and mBtimap its previous value.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view){

    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason){

    }


    @Override
    public void onLoadingCancelled(String imageUri, View view){

    }


    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){

        // The field is set before the background, so both refer to the same loaded bitmap.
        activity.mBtimap = loadedImage;
        activity.shareImage.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }
}
