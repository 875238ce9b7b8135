/*
 * Maps progress 0..100 onto the white-balance filter's temperature, from 2000 to 8000; 0 gives
 * 2000 and 50 gives 5000.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

class KelvinAdjuster extends FilterAdjuster<GPUImageWhiteBalanceFilter> {
    final FilterAdapterFactory owner;

    KelvinAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        getFilter().setTemperature(interpolate(progress, 2000.f, 8000.f));
    }
}
