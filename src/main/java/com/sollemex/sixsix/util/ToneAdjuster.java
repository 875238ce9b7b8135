/*
 * Adjusts the highlight-shadow filter from one progress value. Shadows are set before highlights,
 * and each call computes the same interpolation twice. Nothing here clamps progress, so 120 gives
 * 1.2 to both.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;

class ToneAdjuster extends FilterAdjuster<GPUImageHighlightShadowFilter> {

    final FilterAdapterFactory owner;

    ToneAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        // Both setShadows and setHighlights receive the same 0..1 value; 40 gives 0.4 to each.
        getFilter().setShadows(interpolate(progress, 0.f, 1.f));
        getFilter().setHighlights(interpolate(progress, 0.f, 1.f));
    }
}
