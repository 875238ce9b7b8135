package com.sollemex.sixsix.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.sollemex.sixsix.util.FilterUtils;

class EffectItemClickListener implements AdapterView.OnItemClickListener {

    final EffectActivity activity;

    EffectItemClickListener(EffectActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l)
    {
            // The selection is marked at once, and the scroll is deferred by 200 ms.
            activity.effectAdapter.setSelectedIndex(i);
            int width = v.getWidth();
            new Handler().postDelayed(new EffectItemScrollRunnable(this,width,i), 200L);
            // Item 0 switches to a new GPUImageFilter directly. Item i above 0 loads FilterUtils filter i - 1,
            // since the list is offset by that first item.
            if(i == 0){
                activity.switchFilterTo(new jp.co.cyberagent.android.gpuimage.GPUImageFilter());
            }
            if (i > 0) {
               FilterUtils.loadFilter(activity, new EffectFilterSelectListener(this), i - 1);
            }

    }
}
