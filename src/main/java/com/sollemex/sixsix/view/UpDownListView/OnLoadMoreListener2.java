package com.sollemex.sixsix.view.UpDownListView;

/**
 * Told when an UpDownListView (or the list of a sticky list) was scrolled to its end.
 */
public interface OnLoadMoreListener2 {
    public void onLoadMore(UpDownListView listView);
}
