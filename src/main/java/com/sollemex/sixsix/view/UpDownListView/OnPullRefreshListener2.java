package com.sollemex.sixsix.view.UpDownListView;

/**
 * Pull-down refresh callback of UpDownListViewNoTitle.
 */
public interface OnPullRefreshListener2 {
    public void onPullDownRefresh(UpDownListViewNoTitle listView);
}
