/*
 * Holds the three image cells of one grid row and binds up to three photos into them. The
 * constructor sets each cell's height to the adapter's itemWidth and stretches images to fit.
 * bindPhotos clears the middle and right cells, then loads each photo's sized URL into the left,
 * middle and right cells in order. Each filled cell gets a click listener that opens that photo's
 * detail screen.
 */
package com.sollemex.sixsix.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.model.Entity.StarsPhoto;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class StarsPhotoRowHolder
{
    final StarsPhotoGridAdapter adapter;
    private ImageView leftImage;
    private ImageView middleImage;
    private ImageView rightImage;

    public StarsPhotoRowHolder(StarsPhotoGridAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        leftImage = (ImageView) convertView.findViewById(R.id.collection_image_left);
        middleImage = (ImageView) convertView.findViewById(R.id.collection_image_middle);
        rightImage = (ImageView) convertView.findViewById(R.id.collection_image_right);

        // One LayoutParams object, taken from the left cell, is set on all three cells, so any
        // later change to it affects every cell; its height equals itemWidth.
        ViewGroup.LayoutParams params = leftImage.getLayoutParams();
        params.height = adapter.itemWidth;
        leftImage.setLayoutParams(params);
        // FIT_XY stretches each image to fill the cell, ignoring its aspect ratio.
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);

        middleImage.setLayoutParams(params);
        middleImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rightImage.setLayoutParams(params);
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void bindPhotos(final List<StarsPhoto> items)
    {
        // A null or empty list leaves the row as it was.
        // A short last row must not keep a recycled row's cells.
        middleImage.setImageDrawable(null);
        middleImage.setOnClickListener(null);
        rightImage.setImageDrawable(null);
        rightImage.setOnClickListener(null);
        // The left cell is not reset beforehand, because any non-empty list overwrites it at index
        // 0.
        if (items != null && !items.isEmpty())
        {
            int size = items.size();

            // Indexes 0, 1 and 2 go to the left, middle and right cells; items past the third are
            // ignored.
            for (int i = 0; i < size; i++)
            {
                final StarsPhoto item = items.get(i);
                // The cell width is sent as both width and height, so with itemWidth 358 the URL
                // ends in /w/358/h/358.
                String url = ImageUrlUtils.appendWebpFormat(item.getImg_url()) +
                    "/w/" + adapter.itemWidth + "/h/" + adapter.itemWidth;
                if (i == 0)
                {
                    ImageLoader.getInstance().displayImage(url, leftImage, adapter.imageOptions);
                    // Each cell has its own listener class, and all three set the same
                    // EventReporter ids and open the same detail screen for their photo.
                    leftImage.setOnClickListener(new StarsPhotoFirstClickListener(this, item));
                }
                else if (1 == i)
                {
                    ImageLoader.getInstance().displayImage(url, middleImage, adapter.imageOptions);
                    middleImage.setOnClickListener(new StarsPhotoSecondClickListener(this, item));
                }
                else if (2 == i)
                {
                    ImageLoader.getInstance().displayImage(url, rightImage, adapter.imageOptions);
                    rightImage.setOnClickListener(new StarsPhotoThirdClickListener(this, item));
                }
            }
        }
    }
}
