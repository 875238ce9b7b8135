package com.sollemex.sixsix.adapter;

import android.widget.TextView;

// view holder used for section header item
class StarSectionHolder
{
    final StarListAdapter adapter;
    TextView titleView;

    /**
     * titleView is assigned by getHeaderView right after inflating, not here.
     */
    StarSectionHolder(StarListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
