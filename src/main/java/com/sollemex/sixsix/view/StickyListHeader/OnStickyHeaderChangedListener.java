package com.sollemex.sixsix.view.StickyListHeader;

import android.view.View;

/**
 * Told when another section's header becomes the sticky one.
 */
public interface OnStickyHeaderChangedListener {
    void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
}
