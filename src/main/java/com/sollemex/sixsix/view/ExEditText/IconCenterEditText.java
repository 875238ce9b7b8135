/*
 * Draws an EditText's hint and left compound drawable centred horizontally while the field is
 * empty and unfocused, by shifting the canvas before the normal drawing, and reports a finger lift
 * on the unfocused field to a listener set through setOnSearchClickListener.
 */
package com.sollemex.sixsix.view.ExEditText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Search field that shows its left icon and hint centred while it is empty and unfocused. A tap
 * on it while unfocused goes to the search click listener.
 */
public class IconCenterEditText extends EditText {

    /**
     * May stay null; touches then only go to the normal EditText handling.
     */
    private ExEditTextFocusListener searchClickListener;

    public IconCenterEditText(Context context) {
        super(context);
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSearchClickListener(ExEditTextFocusListener listener) {
        this.searchClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift on an unfocused field is reported, and the event still reaches super
        // afterwards, so the normal focus and cursor handling runs.
        if (event.getAction() == MotionEvent.ACTION_UP && !isFocused() && searchClickListener != null) {
            searchClickListener.onInputFocusRequested(this);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isFocused() && length() == 0) {
            float contentWidth = getPaint().measureText(getHint() == null ? "" : getHint().toString());
            Drawable left = getCompoundDrawables()[0];
            if (left != null) {
                contentWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            // Half the space left in the content box, e.g. width 400 with padding 20 and 20, a
            // hint 160 wide and an icon 24 wide plus padding 8 give (360 - 192) / 2 = 84; at zero
            // or less the field draws unshifted.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            if (offset > 0) {
                canvas.save();
                canvas.translate(offset, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
