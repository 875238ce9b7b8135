/*
 * Binds each AllStar entry to an item_profile row showing its avatar, cnname and description.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.base.BaseListAdapter;
import com.sollemex.sixsix.model.Table.AllStar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AllStarAdapter extends BaseListAdapter<AllStar> {

    public AllStarAdapter(Context context, List<AllStar> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileViewHolder holder;
        // Rows are inflated once and reused: the ProfileViewHolder is stored as the view's tag and
        // read back when a recycled convertView is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_profile, parent, false);
            holder = new ProfileViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProfileViewHolder) convertView.getTag();
        }
        AllStar item = items.get(position);
        // The avatar loads through the shared ImageLoader with
        // ImageOptions.memoryCacheOnlyOptions(); a recycled row receives the new item's image
        // request.
        ImageLoader.getInstance().displayImage(item.getAvatar_url(),
                holder.avatar, ImageOptions.memoryCacheOnlyOptions());
        holder.nameView.setText(item.getCnname());
        holder.descriptionView.setText(item.getDesc());
        return convertView;
    }
}
