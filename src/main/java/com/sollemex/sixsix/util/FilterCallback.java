package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Single-method callback. Implementers receive the GPUImageFilter instance passed to onFilter.
 */
public interface FilterCallback {
    void onFilter(GPUImageFilter filter);
}
