package com.sollemex.sixsix.util;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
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

    public static void loadFilter(Context context, FilterCallback callback, int index) {
        callback.onFilter(createFilter(FILTERS.filters.get(index)));
    }

    private static GPUImageFilter createFilter(FilterType type) {
        switch (type) {
            case VIGNETTE:
                GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
                vignette.setVignetteStart(0.3f);
                return vignette;
            case SEPIA:
                GPUImageSepiaFilter sepia = new GPUImageSepiaFilter();
                sepia.setIntensity(1.0f);
                return sepia;
            case SATURATION:
                GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
                saturation.setSaturation(1.5f);
                return saturation;
            case MONOCHROME:
                GPUImageMonochromeFilter monochrome = new GPUImageMonochromeFilter();
                monochrome.setIntensity(1.0f);
                return monochrome;
            case POSTERIZE:
                GPUImagePosterizeFilter posterize = new GPUImagePosterizeFilter();
                posterize.setColorLevels(6);
                return posterize;
            case WHITE_BALANCE:
                GPUImageWhiteBalanceFilter whiteBalance = new GPUImageWhiteBalanceFilter();
                whiteBalance.setTemperature(6500f);
                return whiteBalance;
            case GRAYSCALE:
                GPUImageSaturationFilter gray = new GPUImageSaturationFilter();
                gray.setSaturation(0f);
                return gray;
            case RGB:
                GPUImageRGBFilter rgb = new GPUImageRGBFilter();
                rgb.setRed(1.2f);
                return rgb;
            case CONTRAST:
                GPUImageContrastFilter contrast = new GPUImageContrastFilter();
                contrast.setContrast(1.3f);
                return contrast;
            default:
                GPUImageHighlightShadowFilter soft = new GPUImageHighlightShadowFilter();
                soft.setShadows(0.3f);
                return soft;
        }
    }
}
