/*
 * Holds one tab row's views; TabAdapter fills the public fields and keeps the holder in the row's
 * tag.
 */
package com.sollemex.sixsix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabHolder {

    final TabAdapter adapter;

    public LinearLayout container;
    public ImageView icon;
    public TextView label;
    public ImageView checkIcon;

    public TabHolder(TabAdapter adapter) {
        this.adapter = adapter;
    }

}
