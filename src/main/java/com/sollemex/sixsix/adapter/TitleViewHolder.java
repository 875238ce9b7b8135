/*
 * Holds the title view of one news header row, found once and reused while ImageNewsAdapter
 * recycles that header.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.TextView;

import com.sollemex.sixsix.R;

/**
 * 图片新闻标题显示用holder
 *
 */
class TitleViewHolder {

    final ImageNewsAdapter adapter;

    TextView titleView;

    public TitleViewHolder(ImageNewsAdapter adapter, View view) {
        this.adapter = adapter;
        titleView = (TextView)view.findViewById(R.id.nt_title);
    }
}
