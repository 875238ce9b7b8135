package com.sollemex.sixsix.view.StickyListHeader;

import android.view.View;

/**
 * Told when the next section pushes the sticky header up; offset is how far, in pixels.
 */
public interface OnStickyHeaderOffsetChangedListener {
    void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
}
