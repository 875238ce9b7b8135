/*
 * Picks one news holder to play. Every holder first refreshes its shown height, then the shared
 * holders list is sorted in place by the holder's own ordering. The last holder after sorting
 * plays and all others pause.
 */
package com.sollemex.sixsix.adapter;

import com.sollemex.sixsix.model.ViewHolder.ImageNewsViewHolder;

import java.util.Collections;

class ImageNewsPlayTask implements Runnable {

    final ImageNewsAdapter adapter;

    ImageNewsPlayTask(ImageNewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (null != adapter.holders && !adapter.holders.isEmpty()) {
            int size = adapter.holders.size();
            for (ImageNewsViewHolder holder : adapter.holders) {
                holder.setImaageShowHeight();
            }
            // Requires ImageNewsViewHolder to be Comparable, and the sort also reorders
            // adapter.holders for every later use.
            Collections.sort(adapter.holders);
            for (int i = 0;i < size; ++i) {
                if (i == size - 1) {
                    adapter.holders.get(i).play();
                } else {
                    adapter.holders.get(i).pause();
                }
            }
        }
    }
}
