/*
 * Runs one second after the follow list goes idle. It refreshes each holder's shown image height,
 * sorts the holders by their own ordering, plays the last one after sorting and pauses all the
 * others.
 */
package com.sollemex.sixsix.adapter;

import com.sollemex.sixsix.model.ViewHolder.DynamicFollowViewHolder;

import java.util.Collections;

class FollowHolderSortRunnable implements Runnable {

    final DynamicFollowAdapter adapter;

    FollowHolderSortRunnable(DynamicFollowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.holders != null && !adapter.holders.isEmpty()) {
            for (DynamicFollowViewHolder holder : adapter.holders) {
                holder.setImaageShowHeight();
            }

            // Sorting happens in place, so DynamicFollowAdapter.holders keeps this order.
            Collections.sort(adapter.holders);

            for (int position = 0, size = adapter.holders.size(); position < size; position++) {
                // With 4 holders, indices 0 to 2 pause and index 3 plays.
                if (position == (size - 1)) {
                    adapter.holders.get(position).play();
                } else {
                    adapter.holders.get(position).pause();
                }
            }
        }
    }
}
