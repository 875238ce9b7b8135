/*
 * Maps progress 0..100 onto the monochrome filter's intensity, from 0 to 1; 0 gives 0 and 100
 * gives 1.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;

class VibranceAdjuster extends FilterAdjuster<GPUImageMonochromeFilter> {

    final FilterAdapterFactory owner;

    VibranceAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setIntensity(interpolate(progress, 0.f, 1.f));
    }
}
