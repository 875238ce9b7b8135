/*
 * Scans the images, sorts mFolders by its natural ordering, and then hands the adapter step to the
 * UI thread through runOnUiThread.
 */
package com.sollemex.sixsix.activity;

import java.util.Collections;

class GalleryLoadRunnable implements Runnable {

    final MutipleChoiceGalleryActivity activity;

    GalleryLoadRunnable(MutipleChoiceGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchImages();
        // 排序
        Collections.sort(activity.mFolders);
        // Sorting must finish before the adapter is built from mFolders. The adapter and view work
        // are posted because they must run on the UI thread.
        activity.runOnUiThread(new GalleryAdapterRunnable(this));
    }
}
