package com.sollemex.sixsix.view.StickyListHeader;

import android.view.View;

/**
 * Told when a section header is tapped, either the sticky one or one inside the list.
 */
public interface OnHeaderClickListener {
    void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
            boolean currentlySticky);
}
