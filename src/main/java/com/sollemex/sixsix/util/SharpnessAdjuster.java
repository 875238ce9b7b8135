/*
 * Sets the line size on a 3x3 texture-sampling filter. Because the type parameter is that base
 * class, setFilter can hold any subclass of it, and setProgress works the same on each one.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter;

class SharpnessAdjuster extends FilterAdjuster<GPUImage3x3TextureSamplingFilter> {

    final FilterAdapterFactory owner;

    SharpnessAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        // Progress 0..100 maps to 0..5 for setLineSize; 20 gives 1, 50 gives 2.5.
        getFilter().setLineSize(interpolate(progress, 0.f, 5.f));
    }
}
