/*
 * Binds CommentStar items into rows built from item_comment_star, using a FollowListHolder kept in
 * each row's tag. Each bind writes the formatted creation time, the comment text with tappable
 * spans, the feed user name, the title and the feed image. It also sets a fresh
 * StarFollowClickListener for that item on the holder's timeLayout.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Entity.CommentStar;
import com.sollemex.sixsix.util.BarrageTextFormatter;
import com.sollemex.sixsix.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentStarAdapter extends BaseListAdapter<CommentStar>
{
    public CommentStarAdapter(Context context, List<CommentStar> items)
    {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FollowListHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_comment_star, null);
            holder = new FollowListHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FollowListHolder) convertView.getTag();
        }

        CommentStar item = items.get(position);
        String dateStr = DateUtils.formatDate(item.getCreateTime(),
            "yyyy-MM-dd HH:mm:ss");
        // The holder's field names do not match what they show: titleView gets the date, nameView
        // the comment text, captionView the feed user name and timeView the title.
        holder.titleView.setText(dateStr);
        holder.nameView.setClickable(true);
        // setFocusable(false) follows setMovementMethod, which makes the view focusable, so the
        // linked text does not block clicks on the row.
        holder.nameView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.nameView.setFocusable(false);
        // Spans are built with the item's image id, whereas the news adapter passes the comment
        // id.
        holder.nameView.setText(BarrageTextFormatter.format(context, item.getContent(), item.getImageId()));
        holder.captionView.setText(item.getFeedUserName());
        holder.timeView.setText(item.getTitle());
        ImageLoader.getInstance().displayImage(
            item.getFeedImageUrl(), holder.avatarView);
        // The listener is created on every bind, so a recycled row acts on the item it now shows,
        // not the one it was made for.
        holder.timeLayout.setOnClickListener(new StarFollowClickListener(this, item));
        return convertView;
    }
}
