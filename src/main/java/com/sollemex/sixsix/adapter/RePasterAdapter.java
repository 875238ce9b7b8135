/*
 * Lists StarRePaster entries in rows from item_list_re_paster, each with the nickname plus a fixed
 * label, an avatar, a delete button and a like button. Delete shows only when the paster's uid
 * equals the one SettingsStore holds, and the like icon follows isLiked. Taps do not change the
 * list here. The two listeners set the paster's type (0 for delete, 1 for like) and post it on the
 * default EventBus for subscribers to act on.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Entity.StarRePaster;
import com.sollemex.sixsix.user.SettingsStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RePasterAdapter extends BaseListAdapter<StarRePaster>
{
    public RePasterAdapter(Context context, List<StarRePaster> items)
    {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        RePasterViewHolder holder;
        if (convertView == null)
        {
            // Inflating against parent without attaching lets the row take layout params from the
            // parent.
            convertView = inflater.inflate(R.layout.item_list_re_paster, parent, false);
            holder = new RePasterViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (RePasterViewHolder) convertView.getTag();
        }

        final StarRePaster paster = items.get(position);

        holder.nicknameView.setText(paster.getNickname() + "  " + "发布");

        // Only type -1 gets the bundled default avatar; any other type loads img_url with
        // ImageOptions.memoryCacheOnlyOptions(). The listeners overwrite the type with 0 or 1
        // before posting, so a tapped paster loads its image on the next bind.
        if (items.get(position).getType() == -1)
        {
            holder.avatarImage.setImageResource(R.drawable.ic_user_avatar);
        }
        else
        {
            ImageLoader.getInstance().displayImage(paster.getImg_url(), holder.avatarImage,
                ImageOptions.memoryCacheOnlyOptions());
        }

        // equals is called on SettingsStore's uid, so that value must be non-null here.
        if (SettingsStore.getInstance().getUid().equals(paster.getUid()))
        {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new RePasterPublishClickListener(this, paster));
        }
        else
        {
            // A recycled row may keep a delete listener from an earlier bind, but the hidden
            // button cannot be tapped.
            holder.deleteButton.setVisibility(View.GONE);
        }

        if (paster.isLiked())
        {
            holder.likeButton.setImageResource(R.drawable.ic_paster_like_enable);
        }
        else
        {
            holder.likeButton.setImageResource(R.drawable.ic_paster_like_disable);
        }

        // A fresh like listener per bind ties the button to the paster now shown; it ignores taps
        // once that paster is liked.
        holder.likeButton.setOnClickListener(new RePasterLikeClickListener(this, paster));

        return convertView;
    }
}
