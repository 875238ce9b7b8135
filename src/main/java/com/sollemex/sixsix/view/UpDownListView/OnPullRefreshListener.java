package com.sollemex.sixsix.view.UpDownListView;

/**
 * Told when the user pulls an UpDownListView (or the list of a sticky list) down far enough, or
 * when a refresh is started from code.
 */
public interface OnPullRefreshListener {
    public void onPullDownRefresh(UpDownListView listView);
}
