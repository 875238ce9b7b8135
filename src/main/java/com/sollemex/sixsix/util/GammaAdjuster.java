package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.ac;

class GammaAdjuster extends FilterAdjuster<ac> {

    final FilterAdapterFactory owner;

    GammaAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        // Progress 0..100 maps to 0..4 for d; 25 gives 1, 50 gives 2.
        getFilter().d(interpolate(progress, 0.f, 4.f));
    }
}
