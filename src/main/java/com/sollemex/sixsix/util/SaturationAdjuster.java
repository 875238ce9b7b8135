/*
 * Maps progress 0..100 onto the dissolve blend filter's mix, from 0 to 1; 50 gives 0.5 and 100
 * gives 1.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;

class SaturationAdjuster extends FilterAdjuster<GPUImageDissolveBlendFilter> {

    final FilterAdapterFactory owner;

    SaturationAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setMix(interpolate(progress, 0.f, 1.f));
    }
}
