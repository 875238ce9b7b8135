package com.sollemex.sixsix.view.PhotoView;

import android.graphics.RectF;

/**
 * Follows the picture's matrix: onViewRectChanged gets the picture's new rectangle after every
 * change, and onViewTap is told when the change comes from the user's fingers (drag, pinch or
 * double tap).
 */
public interface OnViewTapListener {
    void onViewTap();

    void onViewRectChanged(RectF rect);
}
