/*
 * Maps progress 0..100 onto the hue filter's hue value, from 0 to 360; 25 gives 90 and 50 gives
 * 180.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;

class HueRotateAdjuster extends FilterAdjuster<GPUImageHueFilter> {

    final FilterAdapterFactory owner;

    HueRotateAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setHue(interpolate(progress, 0.f, 360.f));
    }
}
