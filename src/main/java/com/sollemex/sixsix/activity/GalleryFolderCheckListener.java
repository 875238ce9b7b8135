/*
 * Handles a checkbox toggle on an image file. An unselected file is added only while the selection
 * is below mMaxSelectionCount, and the activity then completes and finishes at once. At the limit,
 * a toast is shown and the box is unchecked. A file that is already selected is unselected and
 * removed.
 */
package com.sollemex.sixsix.activity;

import android.widget.CheckBox;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.OnImageFileSelectListener;
import com.sollemex.sixsix.model.Entity.ImageFile;
import com.sollemex.sixsix.util.MessageUtils;

class GalleryFolderCheckListener implements OnImageFileSelectListener {

    final MutipleChoiceGalleryFolderActivity activity;

    GalleryFolderCheckListener(MutipleChoiceGalleryFolderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onImageFileSelected(CheckBox checkbox, ImageFile imageFile) {
        if (!imageFile.isSelected()) {
            // For example, with a limit of 9 and 9 files already chosen, a tenth is refused and
            // its box reverts.
            if (activity.mSelectedFiles.size() < activity.mMaxSelectionCount) {
                imageFile.setSelected(true);
                activity.mSelectedFiles.add(imageFile);
                activity.complete(true);
                activity.finish();
            } else {
                String toast = activity.getString(R.string.too_many_files, activity.mMaxSelectionCount);
                MessageUtils.showToastTextLong(activity.getBaseContext(), toast);
                // Reverting the box keeps it in agreement with imageFile, which stays unselected.
                checkbox.setChecked(false);
            }
        } else {
            imageFile.setSelected(false);
            activity.mSelectedFiles.remove(imageFile);
        }
    }
}
