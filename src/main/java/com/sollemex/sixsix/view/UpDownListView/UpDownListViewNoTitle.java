/*
 * Extends UpDownListView so that its pull-to-refresh and load-more notifications also reach
 * listeners that receive this view itself. Each notify override first runs the superclass
 * notification and then calls the one stored listener, if any. Setting a listener again replaces
 * the previous one.
 */
package com.sollemex.sixsix.view.UpDownListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * UpDownListView used on its own, without sticky section titles. Its callbacks hand back this
 * type.
 */
public class UpDownListViewNoTitle extends UpDownListView {

    /**
     * Null until set. While null, a notification runs only the superclass part.
     */
    private OnPullRefreshListener2 pullRefreshListener2;
    private OnLoadMoreListener loadMoreListener1;

    public UpDownListViewNoTitle(Context context) {
        super(context);
    }

    public UpDownListViewNoTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownListViewNoTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener2 listener) {
        this.pullRefreshListener2 = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener1 = listener;
    }

    @Override
    protected void notifyPullRefresh() {
        // The base class's notification runs before this listener is called.
        super.notifyPullRefresh();
        if (pullRefreshListener2 != null) {
            pullRefreshListener2.onPullDownRefresh(this);
        }
    }

    @Override
    protected void notifyLoadMore() {
        super.notifyLoadMore();
        if (loadMoreListener1 != null) {
            loadMoreListener1.onLoadMore(this);
        }
    }
}
