/*
 * Runs on the UI thread after GalleryLoadRunnable has filled and sorted mFolders. It builds the
 * folder adapter, attaches it to the list, then removes the progress view from its parent.
 */
package com.sollemex.sixsix.activity;

import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.ImageFolderAdapter;

class GalleryAdapterRunnable implements Runnable {

    final GalleryLoadRunnable owner;

    GalleryAdapterRunnable(GalleryLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The adapter receives the already sorted mFolders, so the list shows folders in that
        // order.
        owner.activity.mAdapter = new ImageFolderAdapter(owner.activity, owner.activity.mFolders);
        owner.activity.mListView.setAdapter(owner.activity.mAdapter);
        View mProgress = owner.activity.findViewById(R.id.progress);
        ((ViewGroup) mProgress.getParent()).removeView(mProgress);
    }
}
