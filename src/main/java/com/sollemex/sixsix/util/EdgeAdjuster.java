/*
 * Maps progress 0..100 onto the saturation filter's saturation, from 0 to 2; 0 gives 0 and 50
 * gives 1.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

class EdgeAdjuster extends FilterAdjuster<GPUImageSaturationFilter> {
    final FilterAdapterFactory owner;

    EdgeAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setSaturation(interpolate(progress, 0.f, 2.f));
    }
}
