/*
 * Shows a set of remote images in a grid of square cells, each about a third of the screen width.
 * Each image is loaded through the shared ImageLoader with a URL sized by imageSize. Cell views
 * are recycled with an ImagesInGridViewHolder stored in the view tag.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Table.ImagesIn;
import com.sollemex.sixsix.util.DisplayUtils;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImagesInGridAdapter extends BaseAdapter {

    private List<ImagesIn> images;

    /**
     * Side length used in the image URL; it stays 0 until setImageSize is called.
     */
    private int imageSize;

    // 定义Context
    private Context context;

    private ImageLoader imageLoader;

    /**
     * Per instance, so each adapter keeps an inflater from its own context.
     */
    private LayoutInflater inflater = null;

    public ImagesInGridAdapter(Context context) {
        // 构造函数，完成相关的初始化
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
    }

    public ImagesInGridAdapter(Context context, List<ImagesIn> images) {
        // 构造函数，完成相关的初始化
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * 设置图集中默认要显示的图片大小
     *
     * @param imageSize 图片大小
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public int getCount() {

        // Needs a non-null images list, which is read here without a check.
        return this.images.size();
    }

    @Override
    public Object getItem(int item) {

        return this.images.get(item);
    }

    @Override
    public long getItemId(int id) {

        // The position doubles as the item id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImagesInGridViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_images_in_grid_view, null);
            holder = new ImagesInGridViewHolder(this);
            holder.imageView = (ImageView)convertView.findViewById(R.id.img_gv_item);
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            // A 1080 px screen gives (1080 - 20) / 3 = 353 px per side, with integer division
            // dropping the remainder.
            params.width = (DisplayUtils.getScreenWidth(context) - 20) / 3;
            params.height = (DisplayUtils.getScreenWidth(context) - 20) / 3;
            holder.imageView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ImagesInGridViewHolder)convertView.getTag();
        }
        // Clears the recycled cell first so it does not show the previous image while the new one
        // loads.
        holder.imageView.setImageBitmap(null);

        // With imageSize 200, the URL returned by ImageUrlUtils.appendWebpFormat gets /w/200/h/200
        // appended.
        String url = ImageUrlUtils.appendWebpFormat(images.get(position).getImageUrl())
                + "/w/" + imageSize
                + "/h/" + imageSize;
        imageLoader.displayImage(url, holder.imageView);

        return convertView;
    }

}
