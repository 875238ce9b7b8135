package com.sollemex.sixsix.view.PhotoView;

import android.view.View;

/**
 * Told on a single tap inside the picture; x and y are fractions (0..1) of the picture's width
 * and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
