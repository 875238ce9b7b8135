/*
 * Maps progress 0..100 onto the Sobel edge filter's line size, from 0 to 5; 40 gives 2 and 100
 * gives 5.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;

class PosterizeAdjuster extends FilterAdjuster<GPUImageSobelEdgeDetection> {
    final FilterAdapterFactory owner;

    PosterizeAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setLineSize(interpolate(progress, 0.f, 5.f));
    }
}
