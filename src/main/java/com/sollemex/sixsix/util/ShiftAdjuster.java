/*
 * Maps progress 0..100 onto the sharpen filter's sharpness, from -4 to 4; 50 gives 0 and 100 gives
 * 4.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

class ShiftAdjuster extends FilterAdjuster<GPUImageSharpenFilter> {
    final FilterAdapterFactory owner;

    ShiftAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setSharpness(interpolate(progress, -4.f, 4.f));
    }
}
