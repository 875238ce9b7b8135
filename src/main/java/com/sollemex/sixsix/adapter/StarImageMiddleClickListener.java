/*
 * Middle-cell click handler: records notice id "4" with EventReporter and opens
 * StarImageDetailActivity at image index position * 3 + 1, so row 2 opens index 7.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;

import com.sollemex.sixsix.activity.StarImageDetailActivity;
import com.sollemex.sixsix.server.EventReporter;

import java.io.Serializable;

class StarImageMiddleClickListener implements View.OnClickListener {

    final StarImageRowViewHolder holder;

    final int position;

    StarImageMiddleClickListener(StarImageRowViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventReporter.getInstance().setLastNoticeId("4");
        // Passes the whole list, which must be Serializable at run time for the cast to succeed.
        StarImageDetailActivity.startAction(
                holder.adapter.context, 2,
                (Serializable)holder.adapter.items, position * 3 + 1);
    }

}
