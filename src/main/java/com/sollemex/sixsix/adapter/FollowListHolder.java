/*
 * Caches the views of one row owned by CommentStarAdapter, looked up once in the constructor. The
 * fields other than topLayout are package-private, so other code in this package can fill them.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;

class FollowListHolder {

    final CommentStarAdapter owner;

    private RelativeLayout topLayout;
    TextView titleView;
    TextView nameView;
    TextView captionView;

    RelativeLayout timeLayout;
    TextView timeView;
    ImageView avatarView;

    FollowListHolder(CommentStarAdapter owner, View v) {
        this.owner = owner;
        // topLayout is private and is only assigned here.
        topLayout = (RelativeLayout) v.findViewById(R.id.rlt_top_shot);
        titleView = (TextView) v.findViewById(R.id.txt_list_title);
        nameView = (TextView) v.findViewById(R.id.txt_name_title);
        captionView = (TextView) v.findViewById(R.id.txt_content);
        timeLayout = (RelativeLayout) v.findViewById(R.id.rlt_right);
        timeView = (TextView) v.findViewById(R.id.right_text);
        avatarView = (ImageView) v.findViewById(R.id.img_list_avatar);
    }
}
