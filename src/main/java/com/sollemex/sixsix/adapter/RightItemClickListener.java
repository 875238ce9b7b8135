/*
 * Reports clicks on the right half of a pair row to the adapter's clickListener, passing the item
 * id as a string and debouncing through the adapter's shared lastClickTime.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.model.Table.ClassifyCommon;

import java.util.Calendar;

class RightItemClickListener implements View.OnClickListener {
    final ClassifyAdapter adapter;
    final ClassifyCommon item;

    RightItemClickListener(ClassifyAdapter adapter, ClassifyCommon item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: after a click accepted at 5000 ms, a click at 5800 is ignored and one at 6001
        // passes.
        if (currentTime - adapter.lastClickTime > 1000) {
            adapter.lastClickTime = currentTime;
            adapter.clickListener.clickType(""+item.getId());
        }
    }
}
