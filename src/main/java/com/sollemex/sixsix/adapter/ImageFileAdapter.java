/*
 * Binds a list of local image files to square grid cells. Each cell is a third of the screen
 * width, shows its file through the image loader and keeps its checkbox hidden. Views are recycled
 * through an ImageFileViewHolder stored in the view tag. When a select listener is set, each
 * checkbox click goes through ImageFileCheckListener back to that listener, with the item at the
 * cell's position.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Entity.ImageFile;
import com.sollemex.sixsix.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片文件夹相关adapter
 *
 */
public class ImageFileAdapter extends BaseListAdapter<ImageFile> {

    /**
     * ImageFileCheckListener reads this at click time, so replacing it also changes the target of
     * click handlers that are already attached.
     */
    OnImageFileSelectListener listener;

    public ImageFileAdapter(Context context, List<ImageFile> items) {
        super(context, items);
    }

    public void setListener(OnImageFileSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageFile file = (ImageFile)getItem(position);
        ImageFileViewHolder holder;
        if (null == convertView) {
            holder = new ImageFileViewHolder(this);
            convertView = inflater.inflate(R.layout.item_image_file, null);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.file_thumbnail);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.file_cb);
            holder.checkBox.setVisibility(View.GONE);

            // The integer third of the screen width, e.g. 1080 px gives 360 px square thumbnails,
            // and CENTER_CROP fills that square without distortion.
            int size = DisplayUtils.getScreenWidth(this.context) / 3;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            holder.thumbnail.setLayoutParams(params);
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);


            convertView.setTag(holder);
        } else {
            holder = (ImageFileViewHolder)convertView.getTag();
            // Hidden again on reuse so that a recycled cell follows the same rule as a new one.
            holder.checkBox.setVisibility(View.GONE);
        }

        String imagePath = file.getPath();
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().displayImage("file://" + imagePath,
                    holder.thumbnail, ImageOptions.memoryCacheOnlyOptions());
        }

        if (null != listener) {

            final CheckBox checkBox = holder.checkBox;

            holder.checkBox.setOnClickListener(new ImageFileCheckListener(this, checkBox, position));
        }

        return convertView;
    }

}
