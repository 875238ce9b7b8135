/*
 * On each dispatchDraw, the layout first captures the window's root view into a small reused
 * bitmap, with itself hidden through the capturing flag. It blurs that bitmap, stretches it over
 * its bounds, then draws its children on top. draw and dispatchDraw both check capturing, which
 * captureBehind sets only around root.draw. The blur is two blurRows passes; each averages along
 * rows and transposes, so the second pass blurs the original columns.
 */
package com.sollemex.sixsix.view.BlurView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background is a blurred copy of the window content behind it. The content
 * is drawn at 1/8 size and box-blurred there, which keeps large radii cheap.
 */
public class BlurRelativeLayout extends RelativeLayout {

    private static final int DOWNSAMPLE = 8;

    private int blurRadius = 16;
    private Bitmap blurBitmap;
    private boolean capturing;
    private final int[] location = new int[2];
    private final int[] rootLocation = new int[2];
    private final Rect dest = new Rect();

    public BlurRelativeLayout(Context context) {
        super(context);
    }

    public BlurRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Blur radius in pixels of the full-size view.
     */
    public void setBlurRadius(int radius) {
        this.blurRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is drawn into our own capture, this layout is left out of it.
        if (!capturing) {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (capturing) {
            return;
        }
        // Nothing is drawn behind the children when the layout is the root or has zero size.
        if (captureBehind()) {
            dest.set(0, 0, getWidth(), getHeight());
            // The small bitmap is stretched back to the full size of the layout.
            canvas.drawBitmap(blurBitmap, null, dest, null);
        }
        super.dispatchDraw(canvas);
    }

    private boolean captureBehind() {
        android.view.View root = getRootView();
        // As the root, the layout has nothing behind it to capture.
        if (root == this || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // A 400 x 240 layout gives a 50 x 30 bitmap; max(1) keeps a very small layout from asking
        // for a zero size.
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        if (blurBitmap == null || blurBitmap.getWidth() != w || blurBitmap.getHeight() != h) {
            blurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // Clears the last frame, so areas the root leaves transparent don't keep old pixels.
        blurBitmap.eraseColor(0);
        getLocationInWindow(location);
        root.getLocationInWindow(rootLocation);
        Canvas canvas = new Canvas(blurBitmap);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        // After the scale, this shifts the root so the layout's own top-left lands on the bitmap
        // origin.
        canvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        capturing = true;
        try {
            root.draw(canvas);
        } finally {
            // finally resets the flag even if drawing throws; otherwise the layout would stay
            // hidden.
            capturing = false;
        }
        // The radius shrinks with the bitmap: 16 becomes 2, which averages 5 pixels per pass, and
        // radii below 8 still blur by 1.
        boxBlur(blurBitmap, Math.max(1, blurRadius / DOWNSAMPLE));
        return true;
    }

    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurRows(pixels, temp, w, h, radius);
        // The first pass writes the transposed image into temp, so the second pass swaps w and h
        // and writes the upright result back into pixels.
        blurRows(temp, pixels, h, w, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Averages each row of src (w x h) over 2 * radius + 1 pixels and writes the result transposed
     * into dst (h x w), so two passes blur both directions.
     */
    private static void blurRows(int[] src, int[] dst, int w, int h, int radius) {
        // Radius 2 gives div 5.
        int div = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indexes below 0 or past w - 1 are clamped, so the edge pixel is repeated to fill
                // the window.
                int p = src[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Alpha is read with >>> so it stays unsigned; each sum averages to at most 255,
                // so the packed channels never overlap.
                dst[x * h + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window right: it drops the pixel at x - radius and adds the one at x
                // + radius + 1, both clamped like the first sum.
                int out = src[row + Math.max(x - radius, 0)];
                int in = src[row + Math.min(x + radius + 1, w - 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
