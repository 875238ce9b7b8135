package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Progress is not clamped; values outside 0..100 extrapolate beyond start and end.
 */
abstract class FilterAdjuster<T extends GPUImageFilter> {

    /**
     * 估值器的计算
     * @param percentage 百分比
     * @param start 起始值
     * @param end 终点值
     */
    protected float interpolate(int percentage, float start, float end) {
        return (end - start) * percentage / 100f + start;
    }

    /**
     * 估值器的计算
     * @param percentage 百分比
     * @param start 起始值
     * @param end 终点值
     */
    protected int interpolateInt(int percentage, int start, int end) {
        // Integer division truncates: interpolateInt(50, 1, 50) is 1 + 2450/100 = 25.
        return start + percentage * (end - start) / 100;
    }

    private T filter;

    public abstract void setProgress(int progress);

    public FilterAdjuster<T> setFilter(GPUImageFilter filter) {
        // Unchecked cast; a filter that is not a T fails only when a subclass uses getFilter.
        this.filter = (T) filter;
        return this;
    }

    public T getFilter() {
        return filter;
    }

    final FilterAdapterFactory host;

    FilterAdjuster(FilterAdapterFactory host) {
        this.host = host;
    }
}
