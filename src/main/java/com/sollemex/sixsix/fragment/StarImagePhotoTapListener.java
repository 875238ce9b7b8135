/*
 * Posts a new EventShort on the default EventBus for any tap on the photo. The tap coordinates and
 * the stored fragment reference are not used.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.model.Event.EventShort;

class StarImagePhotoTapListener implements com.sollemex.sixsix.view.PhotoView.OnPhotoTapListener {
    private final StarImageDetailFragment fragment;

    StarImagePhotoTapListener(final StarImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(final View view, final float x, final float y) {
        de.greenrobot.event.EventBus.getDefault().post(new EventShort());
    }

}
