/*
 * Maps progress 0..100 onto the contrast filter's contrast, from 0 to 2; 50 gives 1 and 100 gives
 * 2.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

class ContrastAdjuster extends FilterAdjuster<GPUImageContrastFilter> {

    final FilterAdapterFactory owner;

    ContrastAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setContrast(interpolate(progress, 0.f, 2.f));
    }
}
