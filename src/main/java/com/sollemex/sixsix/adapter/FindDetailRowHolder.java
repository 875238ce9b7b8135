/*
 * Caches the views of one FindDetailAdapter header row. titleView shows the name alone when there
 * is no description; otherwise infoLayout shows nameView and descView. attentionView carries the
 * follow-state image and the AttentionClickListener2.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.view.CircleImageView;

class FindDetailRowHolder {

    final FindDetailAdapter adapter;

     LinearLayout infoLayout;
     CircleImageView avatarView;
     TextView titleView;
     TextView nameView;
     TextView descView;
     ImageView attentionView;

    public FindDetailRowHolder(FindDetailAdapter adapter, View view) {
        this.adapter = adapter;
   
        infoLayout  = (LinearLayout) view.findViewById(R.id.find_info_layout);
		avatarView = (CircleImageView) view.findViewById(R.id.find_avatar);
		
		titleView = (TextView) view.findViewById(R.id.find_title);
		nameView = (TextView) view.findViewById(R.id.find_name);
		descView = (TextView) view.findViewById(R.id.find_desc);
		
		// The casts assume these ids have these widget types in row_find_detail_fragment_item.
		attentionView = (ImageView) view.findViewById(R.id.find_attention_icon2);
       
       
    }

}
