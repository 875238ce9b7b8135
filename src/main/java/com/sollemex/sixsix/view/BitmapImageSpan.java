/*
 * Shows a bitmap inline in text as a span, building a fresh drawable from it with the owning
 * dialog's resources each time one is requested.
 */
package com.sollemex.sixsix.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class BitmapImageSpan extends DynamicDrawableSpan {
    final Bitmap bitmap;

    final CommentDialog owner;

    BitmapImageSpan(CommentDialog owner, int verticalAlignment, Bitmap bitmap) {
        super(verticalAlignment);
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public Drawable getDrawable() {
        BitmapDrawable bmpDrawable = new BitmapDrawable(
                owner.context.getResources(), bitmap);
        // The bounds keep the bitmap's size but start 10 pixels down, so a 40x40 bitmap gets (0,
        // 10, 40, 50).
        bmpDrawable.setBounds(0, 10, bitmap.getWidth(),
                bitmap.getHeight() + 10);
        return bmpDrawable;
    }
}
