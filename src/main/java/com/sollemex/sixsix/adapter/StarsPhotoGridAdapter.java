/*
 * Shows a list of StarsPhoto as rows of three, each row built from item_list_photo_collection and
 * bound by a StarsPhotoRowHolder. The adapter computes the cell width and one set of image options
 * once and shares them with every holder. getView cuts each row's slice out of the item list and
 * passes it to bindPhotos.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Entity.StarsPhoto;
import com.sollemex.sixsix.util.DisplayUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class StarsPhotoGridAdapter extends BaseListAdapter<StarsPhoto>
{
    /**
     * Cell width is the screen width minus 2dp in pixels, split three ways. On a 1080-pixel screen
     * where 2dp is 6 pixels, (1080 - 6) / 3 gives 358.
     */
    int itemWidth;
    DisplayImageOptions imageOptions;

    public StarsPhotoGridAdapter(Context context, List<StarsPhoto> items)
    {
        super(context, items);
        this.itemWidth = (DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dpToPx(this.context, 2.0F)) / 3;
        // Shows a placeholder while loading, caches in memory and on disk, and decodes as RGB_565,
        // which uses two bytes per pixel instead of four.
        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_loading_small)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    // one row holds up to three photos
    public int getCount()
    {
        // A null list gives no rows; otherwise the item count is divided by three and rounded up,
        // so 7 items give 2 + 1 = 3 rows, 6 give 2 and an empty list gives 0.
        if (items == null)
        {
            return 0;
        }

        if (items.size() % 3 == 0)
        {
            return items.size() / 3;
        }

        return items.size() / 3 + 1;
    }

    /**
     * A row covers several photos, so no single item or id is returned.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        StarsPhotoRowHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_list_photo_collection, parent, false);
            holder = new StarsPhotoRowHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (StarsPhotoRowHolder) convertView.getTag();
        }

        List<StarsPhoto> rowItems;
        // Every row but the last takes exactly three items, and the last takes what remains; with
        // 7 items, row 2 gets subList(6, 7). subList is a view backed by items, not a copy.
        if (position != getCount() - 1)
        {
            rowItems = items.subList(position * 3, position * 3 + 3);
        }
        else
        {
            rowItems = items.subList(position * 3, items.size());
        }

        holder.bindPhotos(rowItems);
        return convertView;
    }
}
