/*
 * Receives a filter loaded by FilterUtils, applies it through the owning EffectActivity, and asks
 * the static effect_main view to render again.
 */
package com.sollemex.sixsix.activity;

import com.sollemex.sixsix.util.FilterCallback;

class EffectFilterSelectListener implements FilterCallback {

    final EffectItemClickListener listener;

    EffectFilterSelectListener(EffectItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFilter(jp.co.cyberagent.android.gpuimage.GPUImageFilter filter) {

        listener.activity.switchFilterTo(filter);
        EffectActivity.effect_main.requestRender();
    }
}
