/*
 * When the share image finishes loading, stores the bitmap in the activity's mBitmap and sets
 * imagePath to whatever BitmapUtils.composeShareImage returns for that bitmap and the activity's
 * shareTitle.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.sollemex.sixsix.util.BitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShareSdkImageLoadListener
    extends SimpleImageLoadingListener
{

    final ShareSdkActivity activity;

    ShareSdkImageLoadListener(final ShareSdkActivity activity){

        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
        // The base listener runs first; both activity fields are then overwritten on every
        // completed load.
        super.onLoadingComplete(imageUri, view, loadedImage);
        activity.mBitmap = loadedImage;
        activity.imagePath = BitmapUtils.composeShareImage(activity, loadedImage, activity.shareTitle);

    }
}
