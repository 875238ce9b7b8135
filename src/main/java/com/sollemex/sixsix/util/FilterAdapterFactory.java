package com.sollemex.sixsix.util;

import jp.co.cyberagent.android.gpuimage.bq;
import jp.co.cyberagent.android.gpuimage.bs;
import jp.co.cyberagent.android.gpuimage.bt;
import jp.co.cyberagent.android.gpuimage.bu;
import jp.co.cyberagent.android.gpuimage.cd;
import jp.co.cyberagent.android.gpuimage.ce;

/**
 * Picks one adjuster by the filter's runtime type and keeps it, handing each adjuster this
 * instance on construction.
 */
public class FilterAdapterFactory {

    /**
     * Null when no branch matched; setValue checks for that.
     */
    private final FilterAdjuster<? extends jp.co.cyberagent.android.gpuimage.af> adapter;

    /**
     * Type checks run in order and the first match wins. If one listed type extends another, the
     * earlier branch takes it, so order matters when adding types. A null filter fails every
     * instanceof and ends with no adapter.
     */
    public FilterAdapterFactory(jp.co.cyberagent.android.gpuimage.af filter) {

        if (filter instanceof bt) {
            // setFilter returns the adjuster itself, so the chained result can be stored directly.
            adapter = new ShiftAdjuster(this).setFilter(filter);
        } else if (filter instanceof bs) {
            adapter = new CrosshatchAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.w) {
            adapter = new ContrastAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.aq) {
            adapter = new HighlightAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.p) {
            adapter = new BrightnessAdjuster(this).setFilter(filter);
        } else if (filter instanceof bu) {
            adapter = new PosterizeAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.m) {
            adapter = new SharpnessAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.ac) {
            adapter = new GammaAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.av) {
            adapter = new HueRotateAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.bh) {
            adapter = new KernelAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.bg) {
            adapter = new SmoothAdjuster(this).setFilter(filter);
        } else if (filter instanceof bq) {
            adapter = new EdgeAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.ae) {
            adapter = new ExposureAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.at) {
            adapter = new ToneAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.bb) {
            adapter = new VibranceAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.be) {
            adapter = new VignetteAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.bi) {
            adapter = new GrainAdjuster(this).setFilter(filter);
        } else if (filter instanceof ce) {
            adapter = new KelvinAdjuster(this).setFilter(filter);
        } else if (filter instanceof cd) {
            adapter = new OpacityAdjuster(this).setFilter(filter);
        } else if (filter instanceof jp.co.cyberagent.android.gpuimage.aa) {
            adapter = new SaturationAdjuster(this).setFilter(filter);
        } else {
            // Unsupported filters get no adjuster rather than an error.
            adapter = null;
        }

    }

    /**
     * Passes the value on unchanged; does nothing when the filter had no matching adjuster.
     */
    public void setValue(int newValue) {
        if (adapter != null) {
            adapter.setProgress(newValue);
        }
    }
}
