/*
 * Holds the looked-up views of one classify row, so a recycled row is rebound without new
 * findViewById calls. The single fields serve wide rows, the pair, left and right fields serve
 * pair rows, and adapter is the ClassifyAdapter it was created for.
 */
package com.sollemex.sixsix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ClassifyViewHolder {
    public RelativeLayout singleItemContainer;
    public ImageView singleBanner;
    public TextView singleName;
    public ImageView singleLevelBadge;

    public LinearLayout pairContainer;
    public RelativeLayout leftItemContainer;
    public ImageView leftBanner;
    public TextView leftName;
    public ImageView leftLevelBadge;

    public RelativeLayout rightItemContainer;
    public ImageView rightBanner;
    public TextView rightName;
    public ImageView rightLevelBadge;

    final ClassifyAdapter adapter;

    ClassifyViewHolder(ClassifyAdapter adapter) {
        this.adapter = adapter;
    }
}
