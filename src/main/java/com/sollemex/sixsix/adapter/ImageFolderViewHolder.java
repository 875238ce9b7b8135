/*
 * Holds one folder row's cover, name, count and selection-badge views, filled once in
 * ImageFolderAdapter.getView and reused while the row is recycled.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageFolderViewHolder {

    final ImageFolderAdapter adapter;

    public ImageView cover;

    public TextView nameView;

    public TextView countView;

    public TextView selectedCountView;

    public View selectedBadge;

    public ImageFolderViewHolder(ImageFolderAdapter adapter) {
        this.adapter = adapter;
    }
}
