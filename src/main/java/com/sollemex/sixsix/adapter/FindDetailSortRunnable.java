/*
 * Runs one second after the find list goes idle. Each holder first recomputes its shown image
 * height, then the holders are sorted by their own ordering. The last one after sorting plays, and
 * every other one pauses.
 */
package com.sollemex.sixsix.adapter;

import com.sollemex.sixsix.model.ViewHolder.FindDetailViewHolder;

import java.util.Collections;

class FindDetailSortRunnable implements Runnable {

    final FindDetailAdapter adapter;

    FindDetailSortRunnable(FindDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.holders != null && !adapter.holders.isEmpty()) {
            for (FindDetailViewHolder holder : adapter.holders) {
                holder.setImaageShowHeight();
            }

            // Sorting happens in place, so adapter.holders keeps this new order afterwards.
            Collections.sort(adapter.holders);

            for (int position = 0, size = adapter.holders.size(); position < size; position++) {
                // With 3 holders, indices 0 and 1 pause and index 2 plays.
                if (position == (size - 1)) {
                    adapter.holders.get(position).play();
                } else {
                    adapter.holders.get(position).pause();
                }
            }
        }
    }
}
