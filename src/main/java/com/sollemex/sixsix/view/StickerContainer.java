package com.sollemex.sixsix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds the stickers; PaddedFrameLayout sizes itself to its inner width.
 */
class StickerContainer extends FrameLayout {

    public StickerContainer(Context context) {
        super(context);
    }

    public StickerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
