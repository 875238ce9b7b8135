/*
 * Shows the loaded photo in a StarPhotoDialog, creating the dialog on the first click and reusing
 * it after that.
 */
package com.sollemex.sixsix.activity;

import android.view.View;

import com.sollemex.sixsix.view.StarPhotoDialog;

class StarPhotoPicDialogClickListener implements View.OnClickListener{

    final StarPhotoDetailActivity activity;

    StarPhotoPicDialogClickListener( StarPhotoDetailActivity activity ){
        this.activity =  activity;
    }

    @Override
    public void onClick( View view ) {
        // Lazily created, so every later click reuses the same dialog.
        if ( activity.starPicDialog == null ) {
            activity.starPicDialog = new StarPhotoDialog( activity );
        }
        // Set before each show so the dialog always gets the latest bitmap, which is null until a
        // load has completed.
        activity.starPicDialog.setBitmap( activity.showBitmap );
        activity.starPicDialog.show();
    }
}
