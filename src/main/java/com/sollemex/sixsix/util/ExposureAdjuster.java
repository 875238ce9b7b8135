/*
 * Maps progress 0..100 onto exposure from -10 to 10; 50 gives 0, and 75 gives 5 because 20 × 0.75
 * − 10 = 5.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;

class ExposureAdjuster extends FilterAdjuster<GPUImageExposureFilter> {

    final FilterAdapterFactory owner;

    ExposureAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setExposure(interpolate(progress, -10.f, 10.f));
    }
}
