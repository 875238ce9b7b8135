/*
 * Starts sharing on a long click by posting EventShare with the fragment's shareTitle, imageUrl
 * and topicId on the default EventBus.
 */
package com.sollemex.sixsix.fragment;

import android.view.View;

import com.sollemex.sixsix.model.Event.EventShare;

import de.greenrobot.event.EventBus;

class SixImageShareLongClickListener implements View.OnLongClickListener {
    final SixImageNewsDetailFragment fragment;

    SixImageShareLongClickListener(SixImageNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        EventBus.getDefault().post(new EventShare(this.fragment.shareTitle, this.fragment.imageUrl, this.fragment.topicId));
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
