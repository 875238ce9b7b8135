/*
 * Shows local image folders as list rows. Each row has the folder's first image as its cover, the
 * folder name and its image count in parentheses. When any of its images are selected, the row
 * also shows a badge with the selected count. getView inflates or recycles a row and caches its
 * views in an ImageFolderViewHolder tag, then bindFolder fills them through loadCover and
 * updateSelectionBadge.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Entity.ImageFile;
import com.sollemex.sixsix.model.Entity.ImageFolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 本地相册adapter
 *
 */
public class ImageFolderAdapter extends BaseListAdapter<ImageFolder> {

    public ImageFolderAdapter(Context context, List<ImageFolder> items) {
        super(context, items);
    }

    private void bindFolder(ImageFolderViewHolder holder, ImageFolder data) {
        if (null != data) {
            loadCover(holder, data);
            holder.nameView.setText(data.getName());
            // For example, a folder of 12 images shows "(12)".
            holder.countView.setText("(" + data.size() + ")");
            updateSelectionBadge(holder, data);
        }
    }

    private void loadCover(ImageFolderViewHolder holder, ImageFolder folder) {
        // The cover is always the folder's first item, so every folder passed here needs at least
        // one image or get(0) throws.
        ImageFile first = folder.getItems().get(0);
        String imagePath = first.getPath();
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().displayImage("file://" + imagePath,
                    holder.cover, ImageOptions.memoryCacheOnlyOptions());
        }
    }

    private void updateSelectionBadge(ImageFolderViewHolder holder, ImageFolder folder) {
        // A count of 3 shows the badge with "3". Zero hides it with INVISIBLE, which keeps its
        // layout space so the rest of the row does not shift.
        if (folder.getSelectionCount() > 0) {
            holder.selectedBadge.setVisibility(View.VISIBLE);
            holder.selectedCountView.setText(String.valueOf(folder.getSelectionCount()));
        } else {
            holder.selectedBadge.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageFolder folder = (ImageFolder)getItem(position);
        ImageFolderViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_image_folder, null);
            holder = new ImageFolderViewHolder(this);
            holder.cover = (ImageView)convertView.findViewById(R.id.folder_cover);
            holder.nameView = (TextView)convertView.findViewById(R.id.folder_name);
            holder.countView = (TextView)convertView.findViewById(R.id.folder_count);
            holder.selectedCountView = (TextView)convertView.findViewById(R.id.folder_selected_count);
            holder.selectedBadge = convertView.findViewById(R.id.folder_selected_badge);
            convertView.setTag(holder);
        } else {
            holder = (ImageFolderViewHolder)convertView.getTag();
        }

        bindFolder(holder, folder);
        
        return convertView;
    }

}
