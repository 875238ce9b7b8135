/*
 * Draws a pill-shaped on/off switch whose round knob is moved by a Rebound spring. Clicks, toggle,
 * turnOn and turnOff set checked and move the spring's end value to 1 or 0, and the spring
 * listener is registered only while the view is attached. onLayout derives the track and knob
 * geometry from the view size, and draw paints the track, press feedback and knob from knobX and
 * pressExtent on every frame. Only toggle and the Notify variants report changes to the listener.
 */
package com.sollemex.sixsix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.sollemex.sixsix.R;

public class ToggleButton extends View {

    // The color of the On state
    int onColor = Color.parseColor("#008000");

    // The color of the Off state
    int offColor = Color.parseColor("#343434");

    // The color of the moving handler when pressed
    private int pressColor = Color.parseColor("#383838");

    // The color of the toggle handler
    private int knobColor = Color.parseColor("#ffffff");

    // The color of the background of the handler
    int trackColor = Color.parseColor("#383838");

    private boolean checked = false;

    // The pixel distance that the toggle should be from the edge
    private int padding = 2;

    private SwitchChangeListener changeListener;

    private float radius, centerY, leftX, rightX;

    /**
     * Knob state that draw reads on every frame; onLayout resets knobX and pressExtent.
     */
    float knobMinX, knobMaxX, pressExtent, knobX;

    int knobSize;

    private Paint paint;

    private RectF rect = new RectF();

    private SpringSystem animationHelper;
    private Spring toggleAnimator;
    SpringListener stateListener = new ToggleAnimatorCallback(this);

    /**
     * This constructor is private and skips setup, so a view built through it would have no paint
     * or spring; the two public constructors are the usable ones.
     */
    private ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    public void toggle() {
        checked = !checked;
        // The spring animates toward 1 for on and 0 for off, while checked itself flips at once.
        toggleAnimator.setEndValue(checked ? 1 : 0);
        if (changeListener != null) {
            changeListener.onSwitchChanged(checked);
        }
    }

    /**
     * The listener is called even when the switch was already on.
     */
    public void turnOnNotify() {
        turnOn();
        if (changeListener != null) {
            changeListener.onSwitchChanged(checked);
        }
    }

    public void turnOffNotify() {
        turnOff();
        if (changeListener != null) {
            changeListener.onSwitchChanged(checked);
        }
    }

    public void turnOn() {
        checked = true;
        toggleAnimator.setEndValue(checked ? 1 : 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // The track and the knob border use the full height as stroke width, so with round caps a
        // line from leftX to rightX fills the view from end to end.
        int shortSize = getHeight();

        paint.setStrokeWidth(shortSize);
        paint.setColor(trackColor);
        canvas.drawLine(leftX, centerY, rightX, centerY, paint);

        // draw touch feedback (pressing radius), after track but before knob
        if (pressExtent > 0) {
            paint.setStrokeWidth(pressExtent);
            paint.setColor(pressColor);
            canvas.drawLine(knobX, centerY, rightX, centerY, paint);
        }

        // draw knob
        paint.setStrokeWidth(shortSize);
        paint.setColor(trackColor);
        // A near-zero-length line with round caps draws a circle whose diameter is the stroke
        // width, which here gives a knob border as tall as the view.
        canvas.drawLine(knobX - 1, centerY, knobX + 1.1f, centerY, paint);

        paint.setStrokeWidth(knobSize);
        paint.setColor(knobColor);
        canvas.drawLine(knobX, centerY, knobX + 0.1f, centerY, paint);

        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(trackColor);
        // draw track border
        canvas.drawRoundRect(rect, radius, radius, paint);

        // draw touch feedback (pressing radius), before knob but after track
        // border
        if (pressExtent > 0) {
            // Half the press extent is used as the corner radius so that the feedback bar gets
            // fully round ends.
            float o = pressExtent * .5f;
            rect.set(knobX - o, centerY - o, rightX + o, centerY + o);
            paint.setColor(pressColor);
            canvas.drawRoundRect(rect, o, o, paint);
        }

        // draw knob border
        rect.set(knobX - 1 - radius, centerY - radius, knobX + 1.1f + radius,
                centerY + radius);
        paint.setColor(trackColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // draw knob
        float o = knobSize * .5f;
        rect.set(knobX - o, centerY - o, knobX + o, centerY + o);
        paint.setColor(knobColor);
        canvas.drawRoundRect(rect, o, o, paint);
    }

    public void turnOff() {
        checked = false;
        toggleAnimator.setEndValue(checked ? 1 : 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The spring reports to stateListener only while the view is attached.
        toggleAnimator.addListener(stateListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        toggleAnimator.removeListener(stateListener);
    }

    /**
     * 当尺寸变化时会调用
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int height = getHeight();
        int width = getWidth();

        // This is half the shorter side. For a 100 x 40 view with padding 2 it gives radius 20,
        // leftX 20 and rightX 80, and the knob travels from 22 to 78 and is 32 pixels across.
        radius = 0.5f * Math.min(width, height);

        centerY = radius;
        leftX = radius;
        rightX = width - radius;

        knobMinX = leftX + padding;
        knobMaxX = rightX - padding;

        // Taking away four paddings leaves a gap of two paddings above and below the centered
        // knob.
        knobSize = height - 4 * padding;
        // Every layout puts the knob at the end that matches checked and clears press feedback.
        knobX = checked ? knobMaxX : knobMinX;
        pressExtent = 0;
    }

    public void setOnToggleChanged(SwitchChangeListener callback) {
        changeListener = callback;
    }

    /**
     * Field initializers have already run when the constructors call this, so the colors and
     * padding declared above serve as defaults for any attribute left unset.
     */
    public void setup(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        animationHelper = SpringSystem.create();
        toggleAnimator = animationHelper.createSpring();

        toggleAnimator.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));

        setOnClickListener(new ToggleClickListener(this));

        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.ToggleButton);
        // The indices are positions in the ToggleButton styleable array: 0 is padding, 1 the off
        // color, 2 the press color, 3 the on color and 4 the knob color, and trackColor has no
        // attribute.
        offColor = array.getColor(1,
                offColor);
        onColor = array
                .getColor(3, onColor);
        knobColor = array.getColor(4,
                knobColor);
        pressColor = array.getColor(2,
                pressColor);
        padding = array.getDimensionPixelSize(
                0, padding);
        array.recycle();
    }
}
