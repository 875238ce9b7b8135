/*
 * Looks up, once per inflated comment row, the views that CommentNewsAdapter fills. The adapter
 * keeps the holder in the row's tag and writes its package-private fields on every bind.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;

class CommentNewsViewHolder
{
    final CommentNewsAdapter adapter;

    private RelativeLayout rootLayout;
    TextView dateView, contentView;
    RelativeLayout topicLayout;
    TextView titleView;
    ImageView coverImage;

    /**
     * Lookups run once here, so the adapter's binds only set text, listeners and images on the
     * saved views.
     */
    CommentNewsViewHolder(CommentNewsAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        rootLayout = (RelativeLayout) convertView.findViewById(R.id.separate_layout);
        dateView = (TextView) convertView.findViewById(R.id.topic_date_text_view);
        contentView = (TextView) convertView.findViewById(R.id.comment_content_text_view);
        topicLayout = (RelativeLayout) convertView.findViewById(R.id.comment_topic_layout);
        titleView = (TextView) convertView.findViewById(R.id.topic_title_text_view);
        coverImage = (ImageView) convertView.findViewById(R.id.comment_cover_image_view);
    }
}
