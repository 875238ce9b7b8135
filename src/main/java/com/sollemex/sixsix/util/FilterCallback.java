package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.af;

/**
 * Single-method callback. Implementers receive the af instance passed to onFilter.
 */
public interface FilterCallback {
    void onFilter(af filter);
}
