package com.sollemex.sixsix.view.StickyListHeader;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One list row: the section header, when the item starts a section, above the item view. The last
 * header view is kept for reuse even while the row shows none.
 */
class WrapperView extends LinearLayout {

    View item;
    View header;
    boolean hasHeader;
    int position;

    WrapperView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    void update(View item, View header) {
        if (item == this.item && header == (hasHeader ? this.header : null)) {
            return;
        }
        removeAllViews();
        if (header != null) {
            addView(header);
            this.header = header;
        }
        addView(item);
        this.item = item;
        this.hasHeader = header != null;
    }
}
