/*
 * Shows stickers as rows built from item_list_sticker, each loading the sticker's URL into one
 * image with ImageOptions.cacheAllOptions(). A StickerViewHolder in each row's tag keeps the image
 * view between binds.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.model.Entity.Stickers;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StickerAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<Stickers> stickers;

    public StickerAdapter(Context context, final List<Stickers> items)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.stickers = items;
    }

    public int getCount()
    {
        return stickers.size();
    }

    public Object getItem(int position)
    {
        // Returns the position itself, boxed, rather than the Stickers entry.
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A holder is created on every call; when a row is recycled, this one is discarded and the
        // tagged holder is used instead.
        StickerViewHolder holder = new StickerViewHolder(this);
        if (convertView == null)
        {
            // Inflated without a parent, so layout params on the layout's root are not applied.
            convertView = inflater.inflate(R.layout.item_list_sticker, null);
            holder.image = (ImageView) convertView.findViewById(R.id.sticker_image);
            convertView.setTag(holder);
        }
        else
        {
            holder = (StickerViewHolder) convertView.getTag();
        }

        String url = stickers.get(position).getUrl();

        // isEmpty covers both null and empty URLs, so neither is passed to ImageLoader.
        if (!TextUtils.isEmpty(url))
        {
            ImageLoader.getInstance().displayImage(url, holder.image, ImageOptions.cacheAllOptions());
        }

        return convertView;
    }
}
