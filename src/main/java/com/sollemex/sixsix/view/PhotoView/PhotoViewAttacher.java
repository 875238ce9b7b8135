/*
 * Takes over an ImageView's touches and image matrix to zoom and pan its picture. The drawn matrix
 * is the base matrix, which fits the picture centred into the view, followed by the supplement
 * matrix holding pinch, drag and animated zoom; every change to the supplement goes through
 * applyMatrix, which pulls the picture back on screen and tells the matrix listener. Drags are
 * handled here and each touch is then passed to a ScaleGestureDetector for pinches and a
 * GestureDetector for taps and long presses. An animated zoom runs as one ZoomRunnable that a new
 * zoom, a touch down or update cancels.
 */
package com.sollemex.sixsix.view.PhotoView;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Zoom and pan of an ImageView's picture: pinch to scale, drag to move, double tap to step the
 * zoom, long press to the long-click listener. The picture is fitted to the view (base matrix);
 * the user's zoom and pan are a second matrix on top. While the picture's edge is reached, a
 * horizontal drag is left to the parent (the pager).
 */
public class PhotoViewAttacher implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Scales are of the supplement matrix, so 1 is the fitted picture.
     */
    static final float MIN_SCALE = 1.0f;
    static final float MID_SCALE = 1.75f;
    static final float MAX_SCALE = 3.0f;
    private static final int ZOOM_DURATION = 200;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Distance a finger must move before a drag starts, so jitter during a tap does not pan.
     */
    private final int touchSlop;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener matrixChangeListener;
    private View.OnLongClickListener longClickListener;

    /**
     * Pointer centre at the last handled event; before a drag starts, moves do not update it.
     */
    private float lastX, lastY;
    private boolean dragging;
    private ZoomRunnable zoomRunnable;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureAdapter(this));
        // If the view has no size yet, the base matrix stays identity until update runs again.
        update();
    }

    /**
     * Replaces the double-tap handling; a GestureAdapter subclass keeps the zoom steps.
     */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnViewTapListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Fits the current picture to the view again and drops the user's zoom.
     */
    public void update() {
        // A pending zoom is cancelled first, or its next step would scale the freshly reset
        // matrix.
        cancelZoom();
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = imageView.getDrawable();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        // CENTER keeps the aspect ratio: a 1000 x 500 picture in a 400 x 400 view is scaled by 0.4
        // to 400 x 200 and moved 100 down.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix(false);
    }

    public float getScale() {
        // hypot of the scale and skew terms gives the scale along x even if the matrix held a
        // rotation; only the supplement is read, so the fit is left out.
        suppMatrix.getValues(matrixValues);
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms to scale around (focalX, focalY), as the user's double tap does.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        zoomTo(scale, focalX, focalY, animate, true);
    }

    /**
     * Back to the fitted picture. Not a user change: the matrix listener gets no onViewTap.
     */
    void resetZoom(boolean animate) {
        zoomTo(MIN_SCALE, getViewWidth() / 2f, getViewHeight() / 2f, animate, false);
    }

    private void zoomTo(float scale, float focalX, float focalY, boolean animate, boolean byUser) {
        cancelZoom();
        if (animate) {
            zoomRunnable = new ZoomRunnable(getScale(), scale, focalX, focalY, byUser);
            imageView.post(zoomRunnable);
        } else {
            // Relative factor, e.g. from 1.75 to 3 postScale multiplies by about 1.714 around the
            // focal point.
            float factor = scale / getScale();
            suppMatrix.postScale(factor, factor, focalX, focalY);
            applyMatrix(byUser);
        }
    }

    private void cancelZoom() {
        if (zoomRunnable != null) {
            // Removing the posted step ends the animation, because each step only reposts itself.
            imageView.removeCallbacks(zoomRunnable);
            zoomRunnable = null;
        }
    }

    /**
     * The picture's rectangle in view coordinates, or null without a picture.
     */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // The same RectF instance is refilled and returned on every call, so a caller that keeps
        // it sees later changes.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the supplement after the base, so pinch focal points and drags work
        // in view coordinates.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private int getViewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * Keeps the picture on screen (centred along a side where it is smaller than the view), shows
     * the matrix and tells the listener.
     */
    private void applyMatrix(boolean byUser) {
        RectF rect = getDisplayRect();
        if (rect != null) {
            // The rectangle used here is measured before the correction; the listener below gets a
            // freshly computed one.
            suppMatrix.postTranslate(boundDelta(rect.left, rect.right, getViewWidth()),
                    boundDelta(rect.top, rect.bottom, getViewHeight()));
        }
        imageView.setImageMatrix(getDrawMatrix());
        // Nothing is reported without a picture, and onViewTap follows only for changes made by
        // the user.
        if (matrixChangeListener != null && rect != null) {
            matrixChangeListener.onViewRectChanged(getDisplayRect());
            if (byUser) {
                matrixChangeListener.onViewTap();
            }
        }
    }

    /**
     * Shift that keeps one axis on screen: a picture from 50 to 250 in a 400 view is centred with
     * +50; from 20 to 820 the gap at the start is closed with -20; from -500 to 300 the gap at the
     * end is closed with +100; a picture covering the view is left alone.
     */
    private static float boundDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            // Without a picture the touch is not consumed.
            return false;
        }
        ViewParent parent = v.getParent();
        int action = ev.getActionMasked();
        // The drag follows the centre of the fingers still down
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            // The finger being lifted is left out, so the centre does not jump when a finger
            // leaves a pinch.
            if (action == MotionEvent.ACTION_POINTER_UP && i == ev.getActionIndex()) {
                continue;
            }
            sumX += ev.getX(i);
            sumY += ev.getY(i);
            count++;
        }
        float x = count == 0 ? ev.getX() : sumX / count;
        float y = count == 0 ? ev.getY() : sumY / count;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            if (parent != null) {
                // The pager must not take the gesture over until a drag reaches the picture's
                // edge; the touch also stops a running zoom.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            cancelZoom();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // Drags are ignored while a pinch is in progress; the scale detector moves the picture
            // then.
            if (!scaleDetector.isInProgress()) {
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    // Until the slop is passed lastX and lastY stay put, so dx and dy add up the
                    // whole movement since the touch down.
                    dragging = Math.hypot(dx, dy) >= touchSlop;
                }
                if (dragging) {
                    suppMatrix.postTranslate(dx, dy);
                    applyMatrix(true);
                    RectF rect = getDisplayRect();
                    // With a 1 px tolerance, the drag counts as at the edge when the picture's
                    // side in the drag direction already lies against the view's side after
                    // clamping.
                    boolean atEdge = rect == null || (dx > 0 && rect.left >= -1) || (dx < 0 && rect.right <= getViewWidth() + 1);
                    if (atEdge && ev.getPointerCount() == 1 && parent != null
                            && Math.abs(dx) > Math.abs(dy)) {
                        // Only a single finger moving mostly sideways hands the gesture to the
                        // parent, so the pager can turn the page.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A pinch can end below 1, so the picture springs back to fitted around the view
            // centre.
            if (getScale() < MIN_SCALE) {
                zoomTo(MIN_SCALE, getViewWidth() / 2f, getViewHeight() / 2f, true, true);
            }
            break;
        }
        if (dragging || action != MotionEvent.ACTION_MOVE) {
            lastX = x;
            lastY = y;
        }
        // Own drag handling runs first, then the detectors get the same event; returning true
        // keeps the whole gesture coming here.
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float scale = getScale();
        // Growing is allowed below 3 and shrinking above 0.5, each checked before the step, so one
        // step can pass a bound: at 2.9 with factor 1.1 the scale reaches 3.19.
        if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2 || factor > 1f)) {
            suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            applyMatrix(true);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * One step of an animated zoom; reposts itself until the duration is over.
     */
    private class ZoomRunnable implements Runnable {
        private final long startTime = System.currentTimeMillis();
        private final float fromScale, toScale, focalX, focalY;
        private final boolean byUser;

        ZoomRunnable(float fromScale, float toScale, float focalX, float focalY, boolean byUser) {
            this.fromScale = fromScale;
            this.toScale = toScale;
            this.focalX = focalX;
            this.focalY = focalY;
            this.byUser = byUser;
        }

        @Override
        public void run() {
            // t runs from 0 to 1 over 200 ms and is capped at 1, so the last step ends on toScale.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            float scale = fromScale + (toScale - fromScale) * interpolator.getInterpolation(t);
            // Dividing by the current scale makes each step absolute: whatever earlier steps did,
            // the supplement's scale becomes the interpolated value.
            float factor = scale / getScale();
            suppMatrix.postScale(factor, factor, focalX, focalY);
            applyMatrix(byUser);
            if (t < 1f) {
                // Next step on the next animation frame; after the last step the field is cleared
                // so cancelZoom has nothing left to remove.
                imageView.postOnAnimation(this);
            } else {
                zoomRunnable = null;
            }
        }
    }
}
