package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.at;

class ToneAdjuster extends FilterAdjuster<at> {

    final FilterAdapterFactory owner;

    ToneAdjuster(FilterAdapterFactory owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void setProgress(int progress) {
        // Both b and a receive the same 0..1 value; 40 gives 0.4 to each.
        getFilter().b(interpolate(progress, 0.f, 1.f));
        getFilter().a(interpolate(progress, 0.f, 1.f));
    }
}
