/*
 * Maps progress 0..100 onto the gamma filter's gamma, from 0 to 3; 50 gives 1.5 and 100 gives 3.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;

class HighlightAdjuster extends FilterAdjuster<GPUImageGammaFilter> {

    final FilterAdapterFactory owner;

    HighlightAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setGamma(interpolate(progress, 0.f, 3.f));
    }
}
