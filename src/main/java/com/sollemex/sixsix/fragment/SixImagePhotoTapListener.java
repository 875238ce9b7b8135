/*
 * Reports a tap on the photo of a SixImageNewsDetailFragment by posting EventShortForSixAtlas with
 * the fragment's page position on the default EventBus. The tap coordinates are ignored.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.model.Event.EventShortForSixAtlas;
import com.sollemex.sixsix.view.PhotoView.OnPhotoTapListener;

import de.greenrobot.event.EventBus;

class SixImagePhotoTapListener implements OnPhotoTapListener {
    final SixImageNewsDetailFragment fragment;

    SixImagePhotoTapListener(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        EventBus.getDefault().post(new EventShortForSixAtlas(this.fragment.mPosition));
    }
}
