/*
 * Posted to the list view when a DynamicFollowViewHolder is created, so it runs after layout. It
 * passes the list's on-screen top, and its bottom minus 48dp, to the holder.
 */
package com.sollemex.sixsix.adapter;

import com.sollemex.sixsix.model.ViewHolder.DynamicFollowViewHolder;
import com.sollemex.sixsix.util.DisplayUtils;

class FollowPositionRunnable implements Runnable {

    final DynamicFollowAdapter adapter;
    final DynamicFollowViewHolder holder;

    FollowPositionRunnable(DynamicFollowAdapter adapter, DynamicFollowViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        int rect[] = new int[2];
        adapter.listView.getLocationOnScreen(rect);
        int viewTop = rect[1];
        int viewBottom = adapter.listView.getHeight() + viewTop;
        // Example: with the top at 300px, a height of 900px and 48dp = 96px, the bottom is 1200 -
        // 96 = 1104.
        viewBottom = viewBottom - DisplayUtils.dpToPx(adapter.context, 48 /* dp */);
        holder.setLvTopBottomPoint(viewTop, viewBottom);
    }
}
