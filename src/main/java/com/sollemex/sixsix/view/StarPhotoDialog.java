/*
 * Shows a bitmap in a dialog that uses the platform's black full-screen theme with no title bar.
 * The picture view from dialog_star_pic is found once in the constructor and listens to its own
 * taps, which dismiss the dialog.
 */
package com.sollemex.sixsix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollemex.sixsix.R;

/**
 * Full-screen dialog showing one picture; a tap anywhere closes it.
 */
public class StarPhotoDialog extends Dialog implements View.OnClickListener {

    private final ImageView ivStarPic;

    public StarPhotoDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_star_pic);
        ivStarPic = (ImageView) findViewById(R.id.iv_star_pic);
        ivStarPic.setOnClickListener(this);
    }

    /**
     * The view exists from construction, so this works before or after show().
     */
    public void setBitmap(Bitmap bitmap) {
        ivStarPic.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
