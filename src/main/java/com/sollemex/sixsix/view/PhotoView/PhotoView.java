package com.sollemex.sixsix.view.PhotoView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed and panned (see PhotoViewAttacher). Barrages are drawn over the
 * unzoomed picture, so it is reset when they show and when the page is hidden.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnMatrixChangeListener(OnViewTapListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    /**
     * Fits the picture to the view again, e.g. after a new bitmap was set.
     */
    public void update() {
        attacher.update();
    }

    /**
     * Zooms back to the fitted picture before the barrages show over it.
     */
    public void resetForBarrage() {
        attacher.resetZoom(true);
    }

    /**
     * Drops the zoom at once when the page is hidden.
     */
    public void resetOnHidden() {
        attacher.resetZoom(false);
    }
}
