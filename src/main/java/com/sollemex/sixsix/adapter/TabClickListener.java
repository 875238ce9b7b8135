/*
 * Makes the tab at position the only selected EffectItem in the adapter's list, then redraws.
 * Clicking the already-selected tab leaves the same single selection.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final TabAdapter adapter;
    final int position;

    TabClickListener(TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Every other item is cleared, then the list redraws, since getView reads selected.
        for (int index = 0; index < adapter.items.size(); index++) {
            if (position == index) {
                adapter.items.get(index).selected = true;
            } else {
                adapter.items.get(index).selected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

}
