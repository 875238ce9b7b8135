/*
 * Maps progress 0..100 onto the vignette filter's start, from 0 to 1; 60 gives 0.6, and values
 * above 100 are not clamped.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

class OpacityAdjuster extends FilterAdjuster<GPUImageVignetteFilter> {
    final FilterAdapterFactory owner;

    OpacityAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setVignetteStart(interpolate(progress, 0.f, 1.f));
    }
}
