/*
 * Forwards a checkbox click to the adapter's select listener, with that checkbox and the item at
 * the position captured when the row was bound.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.sollemex.sixsix.model.Entity.ImageFile;

class ImageFileCheckListener implements View.OnClickListener {

    final ImageFileAdapter adapter;

    final CheckBox checkBox;

    final int position;
    
    ImageFileCheckListener(ImageFileAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it must still be non-null then.
        adapter.listener
            .onImageFileSelected(checkBox, (ImageFile)adapter.getItem(position));
    }

}
