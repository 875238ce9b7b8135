/*
 * Wraps a StickyHeaderAdapter so the inner list gets rows that carry section headers. Count, id,
 * type and enabled queries go straight to the delegate. getView puts the delegate's item view,
 * plus the header for a section's first item, into a reusable WrapperView. Delegate data changes
 * are forwarded through an observer until release(), and taps on in-list headers go back to the
 * owning list with the row's position.
 */
package com.sollemex.sixsix.view.StickyListHeader;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter given to the inner list: each row is a WrapperView holding the item and, for the first
 * item of a section, that section's header.
 */
class AdapterWrapper extends BaseAdapter implements View.OnClickListener {

    final StickyHeaderAdapter delegate;
    private final StickyListHeadersListView owner;

    /**
     * Re-notifies the list's own observers whenever the delegate changes, since the list observes
     * this wrapper and not the delegate.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    AdapterWrapper(StickyListHeadersListView owner, StickyHeaderAdapter delegate) {
        this.owner = owner;
        this.delegate = delegate;
        delegate.registerDataSetObserver(observer);
    }

    void release() {
        delegate.unregisterDataSetObserver(observer);
    }

    /**
     * A section starts where the header id differs from the one before it: ids 3, 3, 7 start
     * sections at positions 0 and 2.
     */
    boolean startsSection(int position) {
        return position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WrapperView row = convertView instanceof WrapperView ? (WrapperView) convertView
                : new WrapperView(parent.getContext());
        // The row's previous item and header views are offered back to the delegate for reuse.
        View item = delegate.getView(position, row.item, parent);
        View header = null;
        if (startsSection(position)) {
            // The row is passed as the header's parent, and onClick relies on that parent to find
            // the position.
            header = delegate.getHeaderView(position, row.header, row);
            header.setOnClickListener(this);
        }
        row.update(item, header);
        // Stored so a header tap can recover the adapter position of its row.
        row.position = position;
        return row;
    }

    @Override
    public void onClick(View header) {
        WrapperView row = (WrapperView) header.getParent();
        owner.headerClicked(header, row.position, delegate.getHeaderId(row.position), false);
    }
}
