/*
 * Draws a TextView with border lines on any chosen mix of its four sides. The constructor reads
 * stroke width, color, opacity and a side bitmask from XML into one Paint, and onDraw strokes each
 * selected side with that Paint before drawing the text. The public setters change the Paint
 * directly.
 */
package com.sollemex.sixsix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.R;

public class StrokeTextView extends TextView {

    public static final int SIDE_LEFT = 0x01;
    public static final int SIDE_TOP = 0x02;
    public static final int SIDE_RIGHT = 0x04;
    public static final int SIDE_BOTTOM = 0x08;
    /**
     * No bits are set, so without the side attribute no border is drawn.
     */
    private static final int DEFAULT_SIDES = 0x00;
    private static final float DEFAULT_ALPHA = 1.0f;
    private int sides = DEFAULT_SIDES;
    private int strokeWidth = 0;
    private static final int DEFAULT_COLOR = Color.GRAY;
    private int color = DEFAULT_COLOR;
    private float alpha = 1.0f;
    private final Paint paint;
    private Context context;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // Created before applyPaint below, since every setter writes to it.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, style, 0);

        // Stroke width from the attributes, 0 if it was not specified
        strokeWidth = a.getDimensionPixelSize(0, 0);

        // Indices 1 to 3 are positions in the StrokeTextView styleable array, read as color, alpha
        // and sides.
        color = a.getColor(1, DEFAULT_COLOR);
        alpha = a.getFloat(2, DEFAULT_ALPHA);
        sides = a.getInt(3, sides);
        applyPaint();

        a.recycle();
    }

    /**
     * 应用画笔的属性
     */
    private void applyPaint() {
        setColor(color);
        paint.setStrokeWidth(strokeWidth);
        setAlpha(alpha);
    }

    /**
     * Check if a single stroke is drawn on a particular side.
     * 
     * @param side
     *            a side of the TextView, one of SIDE_LEFT, SIDE_TOP, SIDE_RIGHT
     *            and SIDE_BOTTOM
     * @return <code>true</code> if the border is drawn, <code>false</code>
     *         otherwise.
     */
    public boolean hasSide(int side) {
        // A bit test: with sides 0x05, SIDE_LEFT gives 0x01 == 0x01, which is true, and SIDE_TOP
        // gives 0, which is false. A combined argument such as 0x03 is true only when both bits
        // are set.
        return (sides & side) == side;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasSide(SIDE_LEFT)) {
            canvas.drawLine(0, 0, 0, getHeight(), paint);
        }

        if (hasSide(SIDE_TOP)) {
            canvas.drawLine(0, 0, getWidth(), 0, paint);
        }

        if (hasSide(SIDE_RIGHT)) {
            canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), paint);
        }

        if (hasSide(SIDE_BOTTOM)) {
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
        }

        // Called last so the text is drawn over the lines.
        super.onDraw(canvas);
    }

    /**
     * Sets only the border paint's opacity, and because super is not called the view's own alpha
     * is untouched. Out-of-range values are clamped, and 0.5 gives (int) 127.5 = 127.
     */
    @Override
    public void setAlpha(float alpha) {
        if (0.0f > alpha) {
            paint.setAlpha(0);
        } else if (1.0f < alpha) {
            paint.setAlpha(255);
        } else {
            paint.setAlpha((int) (255 * alpha));
        }
    }

    /**
     * 设置颜色
     * 
     * @param color
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * 设置空心边框的宽度
     * 
     * @param dimension
     */
    public void setStrokeWidth(int dimension) {
        // The constructor's attribute arrives already in pixels, but this argument is passed
        // through DisplayUtils.dpToPx with the stored context first.
        int strokeWidth = DisplayUtils.dpToPx(context, dimension);
        paint.setStrokeWidth(strokeWidth);
    }
}
