package com.sollemex.sixsix.view.StickyListHeader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter of a StickyListHeadersListView. Consecutive items with the same header id form one
 * section, shown under one header view.
 */
public interface StickyHeaderAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
