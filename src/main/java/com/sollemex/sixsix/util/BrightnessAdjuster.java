/*
 * Turns a 0..100 progress into the brightness filter's brightness, from -1 to 1; 50 gives 0 and 75
 * gives 0.5.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;

class BrightnessAdjuster extends FilterAdjuster<GPUImageBrightnessFilter> {

    final FilterAdapterFactory owner;

    BrightnessAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setBrightness(interpolate(progress, -1.f, 1.f));
    }
}
