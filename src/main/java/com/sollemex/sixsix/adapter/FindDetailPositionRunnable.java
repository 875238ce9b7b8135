/*
 * Posted to the list view when a FindDetailViewHolder is created, so it runs after layout. It
 * measures the list's on-screen top and its bottom minus 48dp and hands both to the holder.
 */
package com.sollemex.sixsix.adapter;

import com.sollemex.sixsix.model.ViewHolder.FindDetailViewHolder;
import com.sollemex.sixsix.util.DisplayUtils;

class FindDetailPositionRunnable implements Runnable {

    final FindDetailAdapter adapter;
    final FindDetailViewHolder holder;

    FindDetailPositionRunnable(FindDetailAdapter adapter, FindDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        int rect[] = new int[2];
        adapter.listView.getLocationOnScreen(rect);
        int viewTop = rect[1];
        int viewBottom = adapter.listView.getHeight() + viewTop;
        // Example: with the list top at 200px, a height of 1000px and 48dp = 144px, the bottom is
        // 1200 - 144 = 1056.
        viewBottom = viewBottom - DisplayUtils.dpToPx(adapter.context, 48 /* dp */);
        holder.setLvTopBottomPoint(viewTop, viewBottom);
    }
}
