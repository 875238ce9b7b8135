/*
 * Holds the four views of an item_list_re_paster row, found once when the row is inflated.
 * RePasterAdapter keeps the holder in the row's tag and rebinds the views on each getView.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollemex.sixsix.R;

class RePasterViewHolder
{
    final RePasterAdapter adapter;
    TextView nicknameView; ImageView avatarImage;
    ImageView deleteButton; ImageView likeButton;

    public RePasterViewHolder(RePasterAdapter adapter, View root)
    {
        this.adapter = adapter;
        nicknameView = (TextView) root.findViewById(R.id.paster_nickname_view);
        deleteButton = (ImageView) root.findViewById(R.id.paster_delete_button);
        likeButton = (ImageView) root.findViewById(R.id.paster_like_button);
        avatarImage = (ImageView) root.findViewById(R.id.paster_avatar_image);
    }
}
