/*
 * A row tap takes the file at that position, appends it to mSelectedFiles, completes with true and
 * finishes. Unlike the checkbox path, it does not check the count limit or set the file's selected
 * flag.
 */
package com.sollemex.sixsix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sollemex.sixsix.model.Entity.ImageFile;

class GalleryFolderItemClickListener implements AdapterView.OnItemClickListener {

    final MutipleChoiceGalleryFolderActivity activity;

    GalleryFolderItemClickListener(MutipleChoiceGalleryFolderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageFile tile = activity.mFiles.get(position);
        activity.mSelectedFiles.add(tile);
        activity.complete(true);
        activity.finish();
    }
}
