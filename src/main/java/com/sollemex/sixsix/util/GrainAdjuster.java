/*
 * Maps progress 0..100 onto the RGB filter's red channel, from 0 to 1; 30 gives 0.3.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

class GrainAdjuster extends FilterAdjuster<GPUImageRGBFilter> {
    final FilterAdapterFactory owner;

    GrainAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setRed(interpolate(progress, 0.f, 1.f));
    }
}
