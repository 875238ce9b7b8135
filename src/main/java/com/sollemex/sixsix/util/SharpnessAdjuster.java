package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.m;

class SharpnessAdjuster extends FilterAdjuster<m> {

    final FilterAdapterFactory owner;

    SharpnessAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        // Progress 0..100 maps to 0..5 for c; 20 gives 1, 50 gives 2.5.
        getFilter().c(interpolate(progress, 0.f, 5.f));
    }
}
