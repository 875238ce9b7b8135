/*
 * Switches the photo screen between three states: the barrage layer, the refresh icon and the
 * loading spinner. Only one of the last two shows at a time, and both are hidden when loading is
 * cancelled. When a load completes, it keeps the bitmap, shows it with the barrage layer, then
 * asks barrageServer for barrages with offset 0, the topic id and the image id.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class StarPhotoImageLoadListener implements  ImageLoadingListener{

    final StarPhotoDetailActivity activity;

    StarPhotoImageLoadListener( StarPhotoDetailActivity activity ){
        this.activity = activity;
    }


    @Override
    public void onLoadingStarted( String s , View view ) {
        // Barrages stay hidden until the photo under them has arrived.
        activity.flBarrageRoot.setVisibility( View.GONE );
        activity.ivRefreshImage.setVisibility( View.GONE );
        activity.pbLoading.setVisibility( View.VISIBLE );
    }

    @Override
    public void onLoadingFailed( String s , View view , FailReason failReason ) {
        activity.flBarrageRoot.setVisibility( View.GONE );
        // The refresh icon appears only on failure, not when loading is cancelled.
        activity.ivRefreshImage.setVisibility( View.VISIBLE );
        activity.pbLoading.setVisibility( View.GONE );
    }

    @Override
    public void onLoadingComplete( String s , View view , final Bitmap bitmap ) {
        // Kept so StarPhotoPicDialogClickListener can hand the same bitmap to its dialog.
        activity.showBitmap = bitmap;
        activity.flBarrageRoot.setVisibility( View.VISIBLE );
        activity.ivRefreshImage.setVisibility( View.GONE );
        activity.pbLoading.setVisibility( View.GONE );
        // Barrages are requested only after the image is set, so they arrive over a visible photo.
        activity.ivStarPhoto.setImageBitmap( bitmap );
        //请求弹幕
        activity.barrageServer.fetchBarrages(
            StarPhotoDetailActivity.REQUEST_TAG_BARRAGE ,
            0 , activity.topicId, activity.imageId );
    }

    @Override
    public void onLoadingCancelled( String s , View view ) {
        activity.flBarrageRoot.setVisibility( View.GONE );
        activity.ivRefreshImage.setVisibility( View.GONE );
        activity.pbLoading.setVisibility( View.GONE );
    }
}
