/*
 * Caches a file cell's thumbnail and checkbox so that recycled rows skip the view lookups.
 */
package com.sollemex.sixsix.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class ImageFileViewHolder {

    final ImageFileAdapter adapter;

    public ImageView thumbnail;

    public CheckBox checkBox;

    ImageFileViewHolder(ImageFileAdapter adapter) {
        this.adapter = adapter;
    }
}
