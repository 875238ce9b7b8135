/*
 * Maps progress 0..100 onto the sepia filter's intensity, from 0 to 2; 25 gives 0.5 and 50 gives
 * 1.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

class CrosshatchAdjuster extends FilterAdjuster<GPUImageSepiaFilter> {
    final FilterAdapterFactory owner;

    CrosshatchAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setIntensity(interpolate(progress, 0.f, 2.f));
    }
}
