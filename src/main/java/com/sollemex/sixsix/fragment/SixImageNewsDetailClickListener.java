/*
 * Retries loading a SixImageNewsDetailFragment's image by emptying the image loader's memory
 * cache, logging the image URL, and calling initGirlImage.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class SixImageNewsDetailClickListener implements View.OnClickListener {
    final SixImageNewsDetailFragment fragment;

    SixImageNewsDetailClickListener(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The cache is cleared first so the reload cannot be served from memory.
        ImageLoader.getInstance().clearMemoryCache();
        LogUtils.e("imageUrl", this.fragment.imageUrl);
        this.fragment.initGirlImage();
    }
}
