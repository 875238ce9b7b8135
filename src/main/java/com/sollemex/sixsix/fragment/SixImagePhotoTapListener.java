package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.model.Event.EventShortForSixAtlas;
import com.sollemex.sixsix.view.PhotoView.OnPhotoTapListener;

import a.a.a.d;

/**
 * Tapping the photo passes the page position on as an EventShortForSixAtlas.
 */
class SixImagePhotoTapListener implements OnPhotoTapListener {
    final SixImageNewsDetailFragment fragment;

    SixImagePhotoTapListener(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        d.a().d(new EventShortForSixAtlas(this.fragment.mPosition));
    }
}
