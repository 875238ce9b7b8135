/*
 * Turns a finished header image load into a StarHeaderBlurTask, which sizes the bitmap to
 * llInnerRoot and sets it as the header background.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class StarHeaderImageLoadListener extends SimpleImageLoadingListener{

    final StarHomeActivity activity;

    StarHeaderImageLoadListener( StarHomeActivity activity ){
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete( String s , View view , Bitmap bitmap ) {
        // Posting to llInnerRoot runs the task after pending layout, when the view's width and
        // height are no longer 0.
        activity.llInnerRoot.post(new StarHeaderBlurTask( this , bitmap) );
    }


}
