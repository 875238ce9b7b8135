/*
 * Sizes the trends header background to the screen width and the header view's current height. It
 * then loads the resized tag image into that background through the image loader, and
 * FindTypeTrendsImageLoadListener applies transparency when the load completes.
 */
package com.sollemex.sixsix.fragment;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class FindTypeTrendsHeadRunnable implements Runnable {
    final FindTypeTrendsFragment fragment;

    FindTypeTrendsHeadRunnable(FindTypeTrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int dm = DisplayUtils.getScreenWidth(fragment.getActivity());
        // getHeight returns 0 before the header is laid out, which would give the background zero
        // height.
        int vie = fragment.lvHeadView.getHeight();
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(dm, vie);
        fragment.ivHeadBackground.setLayoutParams(rl);

        // The resized URL is written back into tagImgurl, so any later read of the field sees the
        // appended parameters.
        fragment.tagImgurl = ImageUrlUtils.appendResizeParams(fragment.tagImgurl, 35, 52);
        if (!TextUtils.isEmpty(fragment.tagImgurl)) {
            ImageLoader.getInstance().displayImage(fragment.tagImgurl, fragment.ivHeadBackground,
                    ImageOptions.memoryCacheOnlyOptions(), new FindTypeTrendsImageLoadListener(this));
        }
    }
}
