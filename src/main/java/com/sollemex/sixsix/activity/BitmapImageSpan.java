/*
 * Shows a given bitmap inline in text as a span, wrapping it in a new BitmapDrawable with the
 * activity's resources on every getDrawable call.
 */
package com.sollemex.sixsix.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class BitmapImageSpan
    extends DynamicDrawableSpan
{

    final Bitmap bitmap;
    final SendBarrageActivity activity;

    BitmapImageSpan(final SendBarrageActivity activity, int verticalAlignment, final Bitmap bitmap) {
        super(verticalAlignment);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Drawable getDrawable() {
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
        // The bounds keep the bitmap's size but move it 10 pixels down: a 40x40 bitmap gets bounds
        // (0,10) to (40,50).
        drawable.setBounds(0, 10, bitmap.getWidth(), bitmap.getHeight() + 10);
        return drawable;
    }
}
