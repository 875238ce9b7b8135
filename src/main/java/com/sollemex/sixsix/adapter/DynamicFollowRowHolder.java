/*
 * Caches the views of one header row inflated from row_dynamic_follow.
 * DynamicFollowAdapter.getHeaderView stores it in the row's tag so recycled rows skip the
 * findViewById lookups.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.CircleImageView;

class DynamicFollowRowHolder {

    final DynamicFollowAdapter adapter;

    LinearLayout container;
    CircleImageView avatar;
    TextView nameView;
    TextView captionView;
    TextView timeView;

    public DynamicFollowRowHolder(DynamicFollowAdapter adapter, View view) {
        this.adapter = adapter;
        // The casts assume these ids have these widget types in the layout; a mismatch throws
        // ClassCastException when the row is first inflated.
        container = (LinearLayout) view.findViewById(R.id.row_follow_container);
        avatar = (CircleImageView) view.findViewById(R.id.follow_avatar);
        nameView = (TextView) view.findViewById(R.id.follow_name);
        captionView = (TextView) view.findViewById(R.id.follow_caption);
        timeView = (TextView) view.findViewById(R.id.follow_time);
    }

}
