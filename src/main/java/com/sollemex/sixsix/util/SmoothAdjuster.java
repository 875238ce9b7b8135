/*
 * Maps progress 0..100 onto the pixelation filter's pixel size, from 1 to 100; 0 gives 1 and 50
 * gives 50.5.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

class SmoothAdjuster extends FilterAdjuster<GPUImagePixelationFilter> {
    final FilterAdapterFactory owner;

    SmoothAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setPixel(interpolate(progress, 1.f, 100.f));
    }
}
