/*
 * Replaces only the width spec during measurement, keeping the incoming width mode and the height
 * spec, so the frame follows the StickerContainer's inner width.
 */
package com.sollemex.sixsix.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame layout measured to its container's width minus the container's padding
 */
class PaddedFrameLayout extends FrameLayout
{
    final StickerContainer container;

    public PaddedFrameLayout(StickerContainer container, Context context)
    {
        super(context);
        this.container= container;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int mode= MeasureSpec.getMode(widthMeasureSpec);
        // Uses the container's last measured size; for example, 400 wide with 16 padding on each
        // side gives 368.
        int width= container.getMeasuredWidth()
    			- container.getPaddingLeft()
    			- container.getPaddingRight();

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, mode), heightMeasureSpec);
    }
}
