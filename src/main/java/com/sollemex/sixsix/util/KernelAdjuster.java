package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.bh;

class KernelAdjuster extends FilterAdjuster<bh> {

    final FilterAdapterFactory owner;

    KernelAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        // The result is truncated to an int; 0 gives 1, 50 gives 25, 100 gives 50.
        getFilter().a(interpolateInt(progress, 1, 50));
    }
}
