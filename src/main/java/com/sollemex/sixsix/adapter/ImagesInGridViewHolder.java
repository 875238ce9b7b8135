/*
 * Caches a grid cell's image view, kept in that cell's tag.
 */
package com.sollemex.sixsix.adapter;

import android.widget.ImageView;

class ImagesInGridViewHolder {

    final ImagesInGridAdapter adapter;

    public ImageView imageView;

    ImagesInGridViewHolder(ImagesInGridAdapter adapter) {
        this.adapter = adapter;
    }

}
