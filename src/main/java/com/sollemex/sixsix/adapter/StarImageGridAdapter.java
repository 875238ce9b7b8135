/*
 * Lays star images out three per row: getCount counts rows rather than images, and getView hands
 * each row's slice of items to a StarImageRowViewHolder. That holder's cells open the detail
 * screen. Cell height and requested image size both use itemSize, a third of the screen width less
 * 2 dp.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Entity.StarImage;
import com.sollemex.sixsix.util.DisplayUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 明星图片三列布局adapter
 *
 */
public class StarImageGridAdapter extends BaseListAdapter<StarImage> {

    /**
     * 行高
     */
    int itemSize;
    
    /**
     * 图片显示基本配置
     */
    DisplayImageOptions displayOptions;

    public StarImageGridAdapter(Context context, List<StarImage> items) {
        super(context, items);

        // For example, 1080 px less 6 px for 2 dp gives 1074 / 3 = 358.
        itemSize = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 2.0f)) / 3;

        // Shows a placeholder while loading, caches in memory and on disk, and decodes as RGB_565
        // at two bytes per pixel.
        displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.x6_bg_home_min)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
    }

    @Override
    public int getCount() {
        // Rounds up: 7 images give 3 rows, 6 give 2, and an empty or null list gives 0.
        return null == items ? 0 :
            (items.size() % 3 == 0 ? items.size() / 3 : items.size() / 3 + 1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarImageRowViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_star_image_gv, parent, false);
            holder = new StarImageRowViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (StarImageRowViewHolder)convertView.getTag();
        }

        List<StarImage> rows;
        // Index of the row's first image. With 7 images, row 2 is the last row and takes
        // subList(6, 7), while earlier rows take three images each.
        int lastIndex = position * 3;

        if (position != getCount() - 1) {
            rows = items.subList(lastIndex, lastIndex + 3);
        } else {
            rows = items.subList(lastIndex,
                    items.size());
        }

        // row line
        holder.bindRow(rows, position);

        return convertView;
    }

}
