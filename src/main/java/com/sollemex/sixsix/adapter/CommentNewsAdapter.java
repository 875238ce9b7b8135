/*
 * Binds CommentNews items into rows built from item_comment_news. Each row shows the formatted
 * creation time, the comment text with tappable spans from BarrageTextFormatter, the topic title
 * and a cover image loaded by ImageLoader. A CommentNewsViewHolder kept in the row's tag avoids
 * repeated view lookups. A fresh CommentNewsTopicClickListener on each bind opens the topic of the
 * item the row currently shows.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Entity.CommentNews;
import com.sollemex.sixsix.util.BarrageTextFormatter;
import com.sollemex.sixsix.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentNewsAdapter extends BaseListAdapter<CommentNews>
{
    public CommentNewsAdapter(Context context, List<CommentNews> items)
    {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommentNewsViewHolder holder;
        // A row is inflated only when the list has none to recycle; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_comment_news, null);
            holder = new CommentNewsViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentNewsViewHolder) convertView.getTag();
        }

        CommentNews item = items.get(position);
        String dateStr = DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        holder.dateView.setText(dateStr);
        holder.contentView.setClickable(true);
        // LinkMovementMethod lets the spans react to taps. setMovementMethod also makes the view
        // focusable, so setFocusable(false) must come after it, or the focusable text view can
        // keep the list row from getting its own clicks.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.contentView.setFocusable(false);
        holder.contentView.setText(BarrageTextFormatter.format(context, item.getContent(), item.getId()));
        holder.titleView.setText(item.getTopicTitle());
        ImageLoader.getInstance().displayImage(item.getCoverImage(), holder.coverImage);
        // The listener is rebuilt on every bind, so a recycled row opens the topic of its current
        // item.
        holder.topicLayout.setOnClickListener(new CommentNewsTopicClickListener(this, item));
        return convertView;
    }
}
