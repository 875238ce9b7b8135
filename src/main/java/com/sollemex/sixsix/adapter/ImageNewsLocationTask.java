/*
 * Gives one news holder the list view's band on screen. The top line is the list's screen y, and
 * the bottom line is that value plus the list's height minus 48 dp.
 */
package com.sollemex.sixsix.adapter;

import com.sollemex.sixsix.model.ViewHolder.ImageNewsViewHolder;
import com.sollemex.sixsix.util.DisplayUtils;

/**
 * 图片新闻列表item位置任务
 *
 */
class ImageNewsLocationTask implements Runnable {

    final ImageNewsAdapter adapter;

    final ImageNewsViewHolder holder;

    ImageNewsLocationTask(ImageNewsAdapter adapter, ImageNewsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        int[] loc = new int[2];
        adapter.listView.getLocationOnScreen(loc);
        int lvTopLine = loc[1];
        // For example, a top of 200, a height of 1000 and 48 dp converting to 144 px give a bottom
        // line of 1056.
        int lvBottomLine = lvTopLine + adapter.listView.getHeight()
                - DisplayUtils.dpToPx(adapter.context, 48.0F);
        holder.setLvTopBottomPoint(lvTopLine, lvBottomLine);
    }
}
