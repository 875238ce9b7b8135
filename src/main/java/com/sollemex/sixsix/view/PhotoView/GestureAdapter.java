/*
 * Turns taps on a PhotoViewAttacher's picture into a photo-tap report with fractional coordinates
 * and double taps into stepped zooms, reading the attacher's listener, picture rectangle and scale
 * on each event.
 */
package com.sollemex.sixsix.view.PhotoView;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tap handling of a PhotoViewAttacher: a single tap inside the picture goes to the photo tap
 * listener, a double tap zooms 1 -> mid -> max -> 1 around the tapped point.
 */
public class GestureAdapter implements GestureDetector.OnDoubleTapListener {

    private final PhotoViewAttacher attacher;

    public GestureAdapter(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        OnPhotoTapListener listener = attacher.getOnPhotoTapListener();
        RectF rect = attacher.getDisplayRect();
        if (listener != null && rect != null && rect.contains(e.getX(), e.getY())) {
            // Fractions of the picture's size: with the picture at left 100 and 400 wide, a tap at
            // x 300 gives 0.5.
            listener.onPhotoTap(attacher.getImageView(), (e.getX() - rect.left) / rect.width(),
                    (e.getY() - rect.top) / rect.height());
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = attacher.getScale();
        float target;
        // Steps by the current scale: below 1.75 goes to 1.75, below 3 to 3, anything else back to
        // 1, so a pinch to 2 then a double tap gives 3.
        if (scale < PhotoViewAttacher.MID_SCALE) {
            target = PhotoViewAttacher.MID_SCALE;
        } else if (scale < PhotoViewAttacher.MAX_SCALE) {
            target = PhotoViewAttacher.MAX_SCALE;
        } else {
            target = PhotoViewAttacher.MIN_SCALE;
        }
        attacher.setScale(target, e.getX(), e.getY(), true);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
