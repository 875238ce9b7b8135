package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.model.Event.EventShort;

class StarImagePhotoTapListener implements com.sollemex.sixsix.view.PhotoView.j {
    private final StarImageDetailFragment fragment;

    StarImagePhotoTapListener(final StarImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final View view, final float x, final float y) {
        a.a.a.d.a().d(new EventShort());
    }

}
