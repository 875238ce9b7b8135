/*
 * Hands out ready-set GPUImage filters by list position. A static initializer fills FILTERS once
 * with display names and types. loadFilter takes the type at the index, builds the filter in
 * createFilter and sets it to the VALUES entry at the same index through FilterAdapterFactory. It
 * then passes the filter to the callback before returning. FILTERS and VALUES are read by the same
 * index, so their orders must stay in step.
 */
package com.sollemex.sixsix.util;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Builds the filters of the effect list; index 0 is the first effect after "原图".
 */
public class FilterUtils {

    private static final FilterList FILTERS = new FilterList();

    static {
        // The order of these calls fixes each filter's index, which also picks its entry in
        // VALUES.
        FILTERS.add("晕影", FilterType.VIGNETTE);
        FILTERS.add("怀旧", FilterType.SEPIA);
        FILTERS.add("鲜亮", FilterType.SATURATION);
        FILTERS.add("单色", FilterType.MONOCHROME);
        FILTERS.add("漫画", FilterType.POSTERIZE);
        FILTERS.add("优格", FilterType.WHITE_BALANCE);
        FILTERS.add("黑白", FilterType.GRAYSCALE);
        FILTERS.add("Miss Etikate", FilterType.RGB);
        FILTERS.add("Amatorka", FilterType.CONTRAST);
        FILTERS.add("Soft Elegance", FilterType.HIGHLIGHT_SHADOW);
    }

    private FilterUtils() {
    }

    /**
     * The progress (0..100 of its adjuster's range, see FilterAdapterFactory) each filter is set to,
     * in the order of FILTERS (the grayscale filter has no setting).
     */
    private static final int[] VALUES = {30, 50, 75, 100, 11, 75, 0, 120, 65, 30};

    /**
     * index must be a valid position in both FILTERS and VALUES, 0 to 9 here.
     */
    public static void loadFilter(Context context, FilterCallback callback, int index) {
        GPUImageFilter filter = createFilter(FILTERS.filters.get(index));
        // For example, index 4 builds the posterize filter and sets it to 11.
        new FilterAdapterFactory(filter).setValue(VALUES[index]);
        callback.onFilter(filter);
    }

    private static GPUImageFilter createFilter(FilterType type) {
        switch (type) {
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case WHITE_BALANCE:
                return new GPUImageWhiteBalanceFilter();
            case RGB:
                return new GPUImageRGBFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            // HIGHLIGHT_SHADOW lands here, as would any type later added to FilterType without its
            // own case.
            default:
                return new GPUImageHighlightShadowFilter();
        }
    }
}
