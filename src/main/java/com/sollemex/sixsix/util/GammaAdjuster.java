/*
 * Drives the emboss filter's intensity from a progress value. getFilter returns whatever setFilter
 * stored, so setFilter must run before setProgress, or the call throws NullPointerException.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;

class GammaAdjuster extends FilterAdjuster<GPUImageEmbossFilter> {

    final FilterAdapterFactory owner;

    GammaAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        // Progress 0..100 maps to 0..4 for setIntensity; 25 gives 1, 50 gives 2.
        getFilter().setIntensity(interpolate(progress, 0.f, 4.f));
    }
}
