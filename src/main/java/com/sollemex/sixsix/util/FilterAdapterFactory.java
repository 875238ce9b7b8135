/*
 * Picks one adjuster object from the concrete GPUImage filter type, wraps it around that filter,
 * and later routes integer values to it. The constructor walks an instanceof chain once, and the
 * first matching branch wins. That branch builds the adjuster with this factory and stores what
 * its setFilter returns. setValue is the only later entry point, and it passes the value to the
 * stored adjuster's setProgress. A filter that matches no branch leaves the factory inert.
 */
package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

public class FilterAdapterFactory {

    /**
     * The constructor sets this exactly once; it is null when the filter type is not handled, and
     * setValue checks for that before each use.
     */
    private final FilterAdjuster<? extends jp.co.cyberagent.android.gpuimage.GPUImageFilter> adapter;

    /**
     * Branch order matters because instanceof also matches subclasses: a subtype must be tested
     * before any supertype listed above it, or the supertype's adjuster would be chosen. Each
     * adjuster receives this factory while construction is still running.
     */
    public FilterAdapterFactory(jp.co.cyberagent.android.gpuimage.GPUImageFilter filter) {

        if (filter instanceof GPUImageSharpenFilter) {
            adapter = new ShiftAdjuster(this).setFilter(filter);
        } else if (filter instanceof GPUImageSepiaFilter) {
            adapter = new CrosshatchAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter) {
            adapter = new ContrastAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter) {
            adapter = new HighlightAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter) {
            adapter = new BrightnessAdjuster(this).setFilter(filter);
        } else if (filter instanceof GPUImageSobelEdgeDetection) {
            adapter = new PosterizeAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter) {
            // Before its parent type, the 3x3 texture sampling filter, which would take it otherwise.
            adapter = new GammaAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter) {
            adapter = new SharpnessAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageHueFilter) {
            adapter = new HueRotateAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter) {
            adapter = new KernelAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter) {
            adapter = new SmoothAdjuster(this).setFilter(filter);
        } else if (filter instanceof GPUImageSaturationFilter) {
            adapter = new EdgeAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter) {
            adapter = new ExposureAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter) {
            adapter = new ToneAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter) {
            adapter = new VibranceAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter) {
            adapter = new VignetteAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter) {
            adapter = new GrainAdjuster(this).setFilter(filter);
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            adapter = new KelvinAdjuster(this).setFilter(filter);
        } else if (filter instanceof GPUImageVignetteFilter) {
            adapter = new OpacityAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter) {
            adapter = new SaturationAdjuster(this).setFilter(filter);
        } else {
            // Any filter type not named above ends up here, including a plain GPUImageFilter
            // instance.
            adapter = null;
        }

    }

    /**
     * Passes newValue to the adjuster's setProgress as is, with no clamping or scaling here; when
     * no adjuster was chosen, the call does nothing.
     */
    public void setValue(int newValue) {
        if (adapter != null) {
            adapter.setProgress(newValue);
        }
    }
}
