/*
 * Holds one star row's views plus the following count parsed during binding, which
 * AttentionClickListener reads when the follow button is tapped.
 */
package com.sollemex.sixsix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollemex.sixsix.view.CircleImageView;

class StarListViewHolder
{
    final StarListAdapter adapter;
    int followingCount;
    TextView nameView, nicknameView, descView, titleView;
    LinearLayout descContainer;
    CircleImageView avatarView;
    ImageView followButton;
    ImageView statusIcon;

    StarListViewHolder(StarListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
