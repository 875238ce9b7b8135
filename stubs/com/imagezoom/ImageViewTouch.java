// Small working replacement for the ImageViewTouch zoom view (its library comes only as an AAR):
// an ImageView with a real image matrix for the crop screen. The bitmap is first fitted inside
// the view and centred (base matrix); pinch and drag change a second matrix on top of it, whose
// scale stays within minZoom..maxZoom and whose picture keeps covering the view where it can.
package com.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    private Bitmap bitmap;
    private float minZoom = 1f;
    private float maxZoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomTo(getScale() * detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Shows the bitmap with the given matrix on top of the fit-centre base; a scale below minZoom
     * is raised to it (minZoom = long side / short side makes the picture fill a square view).
     */
    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        this.bitmap = bitmap;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        suppMatrix.set(matrix);
        super.setImageBitmap(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            layoutImage();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap != null) {
            layoutImage();
        }
    }

    private void layoutImage() {
        float width = getWidth();
        float height = getHeight();
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((width - bitmap.getWidth() * scale) / 2,
                (height - bitmap.getHeight() * scale) / 2);
        zoomTo(getScale(), width / 2, height / 2);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float target = Math.max(minZoom, Math.min(maxZoom, scale));
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Centres the picture where it is smaller than the view, keeps its edges outside the view
     * where it is larger, and shows it.
     */
    private void applyMatrix() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    private Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * The zoom on top of the fit-centre base: 1 shows the whole bitmap fitted in the view.
     */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Where the bitmap lies in the view's coordinates.
     */
    public RectF getBitmapRect() {
        if (bitmap == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getDisplayMatrix().mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
