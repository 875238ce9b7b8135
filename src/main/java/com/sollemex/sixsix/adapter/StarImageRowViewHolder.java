/*
 * Binds one row of up to three star images. The constructor finds the left, middle and right image
 * views and sizes them to the adapter's itemSize. bindRow then loads each image with a URL sized
 * to itemSize and attaches a click listener that carries the row position.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.StarImage;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class StarImageRowViewHolder {

    final StarImageGridAdapter adapter;

    private ImageView leftImage;

    private ImageView middleImage;

    private ImageView rightImage;

    public StarImageRowViewHolder(StarImageGridAdapter adapter, View view) {
        this.adapter = adapter;
        leftImage = (ImageView)view.findViewById(R.id.left_image);
        middleImage = (ImageView)view.findViewById(R.id.middle_image);
        rightImage = (ImageView)view.findViewById(R.id.right_image);

        // One LayoutParams object, with its height set to itemSize, is given to all three views.
        // So all three take the left view's width and share the same height.
        ViewGroup.LayoutParams params = leftImage.getLayoutParams();
        params.height = this.adapter.itemSize;
        leftImage.setLayoutParams(params);
        // FIT_XY stretches each image to fill its cell, so the aspect ratio is not kept.
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);

        middleImage.setLayoutParams(params);
        middleImage.setScaleType(ImageView.ScaleType.FIT_XY);

        rightImage.setLayoutParams(params);
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 绑定行数据
     * @param rows 一行数据
     * @param position 当前行位置
     */
    public void bindRow(List<StarImage> rows, int position) {
        // Indexes 0, 1 and 2 go to the left, middle and right image.
        // A short last row must not keep a recycled row's cells.
        middleImage.setImageDrawable(null);
        middleImage.setOnClickListener(null);
        rightImage.setImageDrawable(null);
        rightImage.setOnClickListener(null);
        // The left cell is not cleared, because every row the adapter passes holds at least one
        // image, so index 0 is always rebound.
        if (null != rows && !rows.isEmpty()) {
            for (int i = 0, size = rows.size(); i < size; ++i) {
                // With itemSize 358, the URL returned by ImageUrlUtils.appendWebpFormat gets
                // /w/358/h/358 appended.
                String imageUrl = ImageUrlUtils.appendWebpFormat(rows.get(i).getImg_url())
                        + "/w/" + adapter.itemSize
                        + "/h/" + adapter.itemSize;
                if (0 == i) {

                    ImageLoader.getInstance().displayImage(imageUrl,
                            leftImage, adapter.displayOptions);

                    // A new listener is made on each bind and holds this row's position, so a
                    // recycled row opens images from the row it now shows.
                    leftImage.setOnClickListener(
                            new StarImageLeftClickListener(this, position));
                } else if (1 == i) {
                    ImageLoader.getInstance().displayImage(imageUrl,
                            middleImage, adapter.displayOptions);

                    middleImage.setOnClickListener(
                            new StarImageMiddleClickListener(this, position));
                } else if (2 == i) {
                    ImageLoader.getInstance().displayImage(imageUrl,
                            rightImage, adapter.displayOptions);

                    rightImage.setOnClickListener(
                            new StarImageRightClickListener(this, position));
                }
            }
        }
    }

}
