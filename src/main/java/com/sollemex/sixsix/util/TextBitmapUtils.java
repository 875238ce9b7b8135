package com.sollemex.sixsix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextBitmapUtils {

    private static float intToFloat(int f) {
        return (float) f;
    }

    /**
     * ascent is negative. For ascent -20 and descent 5, the height is 25.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * This is the distance from the top of the text box to the baseline. With leading 0 and ascent
     * -20 it is 20.
     */
    public static float getBaselineOffset(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.leading - fm.ascent;
    }

    public static float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * Create text bitmap
     *
     * @param w
     *            width of the bitmap
     * @param h
     *            height of the bitmap
     * @param text
     *            the text will be drawn
     * @param textSize
     *            the text size
     * @return a new text bitmap
     */
    public static Bitmap createTextBitmap(int w, int h, String text, int textSize) {
        // If the family name is not found, Typeface.create falls back to the default typeface. The
        // text colour is red.
        return createTextBitmap(w, h, text, textSize, Color.RED, Typeface.create("宋体", Typeface.NORMAL));
    }

    /**
     * Create text bitmap
     * @param w width of the bitmap
     * @param h height of the bitmap
     * @param text the text will be drawn
     * @param textSize the text size
     * @param color the text colour
     * @return a new text bitmap
     */
    public static Bitmap createTextBitmap(int w, int h, String text, int textSize, int color) {
        return createTextBitmap(w, h, text, textSize, color, Typeface.create("宋体", Typeface.NORMAL));
    }

    /**
     * Create text bitmap
     *
     * @param w
     *            width of the bitmap
     * @param h
     *            height of the bitmap
     * @param text
     *            the text will be drawn
     * @param textSize
     *            the text size
     * @param color
     *            the text colour
     * @param typeface
     *            the text typeface
     * @return a new text bitmap
     */
    public static Bitmap createTextBitmap(int w, int h, String text, int textSize, int color, Typeface typeface) {
        Bitmap mMaskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mMaskBitmap);
        // The whole bitmap is filled black first, so the background is opaque.
        maskCanvas.drawColor(Color.BLACK);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(intToFloat(textSize));

        // 文字水平、垂直居中
        float mTextX = (w - measureTextWidth(paint, text)) / 2;
        // For h = 100, a height of 25 and an offset of 20, the baseline is 37.5 + 20 = 57.5.
        float mTextY = (h - getTextHeight(paint)) / 2 + getBaselineOffset(paint);
        maskCanvas.drawText(text, mTextX, mTextY, paint);

        return mMaskBitmap;
    }

    /**
     * Create text bitmap
     *
     * @param w
     *            width of the bitmap
     * @param h
     *            height of the bitmap
     * @param text
     *            the text will be drawn
     * @param textSize
     *            the text size
     * @param color
     *            the text colour
     * @param fontFamily
     *            the font family name
     * @return a new text bitmap
     */
    public static Bitmap createTextBitmap(int w, int h, String text, int textSize, int color, String fontFamily) {
        return createTextBitmap(w, h, text, textSize, color, Typeface.create(fontFamily, Typeface.NORMAL));
    }

}
