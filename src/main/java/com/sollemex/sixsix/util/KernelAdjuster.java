/*
 * Maps progress onto 1..50 color levels of the posterize filter using integer math; 50 gives 25,
 * because 50 × 49 / 100 truncates to 24.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;

class KernelAdjuster extends FilterAdjuster<GPUImagePosterizeFilter> {

    final FilterAdapterFactory owner;

    KernelAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setColorLevels(interpolateInt(progress, 1, 50));
    }
}
