/*
 * Maps progress 0..100 onto the opacity filter's opacity, from 0 to 1; 25 gives 0.25 and 100 gives
 * 1.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;

class VignetteAdjuster extends FilterAdjuster<GPUImageOpacityFilter> {

    final FilterAdapterFactory owner;

    VignetteAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setOpacity(interpolate(progress, 0.f, 1.f));
    }
}
