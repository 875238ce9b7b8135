package com.sollemex.sixsix.view.UpDownListView;

/**
 * Load-more callback of UpDownListViewNoTitle: the list was scrolled to its end.
 */
public interface OnLoadMoreListener {
    public void onLoadMore(UpDownListViewNoTitle listView);
}
