/*
 * Lays classify items out in list rows of two kinds: an item whose size is "1" shares a pair row
 * with the item after it, and any other item fills a wide row alone. setItems precomputes
 * rowOffsets, the item index each row starts at. getView reads that offset, walks items from there
 * with the currentPosition cursor, and binds either the left and right halves or the single
 * container of a ClassifyViewHolder. Each bound item gets a click listener that reports its id to
 * clickListener, debounced to one second through the shared lastClickTime.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.app.ImageOptions;
import com.sollemex.sixsix.model.Table.ClassifyCommon;
import com.sollemex.sixsix.util.ImageUrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ClassifyCommon> items;
    /**
     * Read by the item click listeners on each accepted click; it must be set through
     * setClickListener before rows are clicked.
     */
    ClassifyClickListener clickListener;
    public final int pageSize = 1000;
    /**
     * Milliseconds of the last accepted click on any row; all three click listener types read and
     * update it, so the debounce spans the whole list.
     */
    long lastClickTime = 0;
    /**
     * Cursor into items, used only inside getView; it is reset from rowOffsets on every call, so
     * rows can be bound in any order.
     */
    private int currentPosition;
    // Index of the first item shown in each row
    private List<Integer> rowOffsets;

    public ClassifyAdapter(Context context, List<ClassifyCommon> values) {
        inflater = LayoutInflater.from(context);
        rowOffsets = new ArrayList<Integer>();
        rowOffsets.add(0);
        items = values;
        // Null values skip setItems, leaving items null and rowOffsets at [0].
        if (values != null) {
            setItems(values);
        }
        currentPosition = 0;
    }

    public void setClickListener(ClassifyClickListener clickListener){
        this.clickListener=clickListener;
    }

    /**
     * Example: sizes "1", "1", "2", "1" give offsets [0, 2, 3]: a pair row of items 0 and 1, a
     * wide row for item 2, and a pair row for item 3 with no partner. The second item of a pair is
     * taken whatever its own size.
     */
    public void setItems(List<ClassifyCommon> values) {
        items = values;
        rowOffsets.clear();
        for (int i = 0; i < items.size(); ) {
            rowOffsets.add(i);
            if (items.get(i).getSize().equals("1")) {
                i = i + 2;
            } else {
                i = i + 1;
            }
        }
        Log.d("wpf_show", "" + rowOffsets);
    }

    @Override
    public int getCount() {
        // One row per offset from setItems, so getView never runs past the rows.
        return items.isEmpty() ? 0 : rowOffsets.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= rowOffsets.size()) {
            return null;
        } else {
            currentPosition = rowOffsets.get(position);
        }
        ClassifyViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classify_common, null);
            holder = new ClassifyViewHolder(this);
            holder.singleItemContainer = (RelativeLayout) convertView.findViewById(R.id.single_item_container);
            holder.singleLevelBadge = (ImageView) convertView.findViewById(R.id.single_item_level_badge);
            holder.singleBanner = (ImageView) convertView.findViewById(R.id.single_item_banner);
            holder.singleName = (TextView) convertView.findViewById(R.id.single_item_name);

            holder.pairContainer = (LinearLayout) convertView.findViewById(R.id.pair_container);
            holder.leftItemContainer = (RelativeLayout) convertView.findViewById(R.id.left_item_container);
            holder.leftLevelBadge = (ImageView) convertView.findViewById(R.id.left_level_badge);
            holder.leftBanner = (ImageView) convertView.findViewById(R.id.left_banner);
            holder.leftName = (TextView) convertView.findViewById(R.id.left_name);

            holder.rightItemContainer = (RelativeLayout) convertView.findViewById(R.id.right_item_container);
            holder.rightLevelBadge = (ImageView) convertView.findViewById(R.id.right_level_badge);
            holder.rightBanner = (ImageView) convertView.findViewById(R.id.right_banner);
            holder.rightName = (TextView) convertView.findViewById(R.id.right_name);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyViewHolder) convertView.getTag();
        }
        // Recycled rows still show their previous item, so the badges, names and images of all
        // three slots are cleared before binding.
        holder.leftLevelBadge.setVisibility(View.GONE);
        holder.leftName.setText("");
        holder.leftBanner.setImageDrawable(null);
        holder.rightLevelBadge.setVisibility(View.GONE);
        holder.rightName.setText("");
        holder.rightBanner.setImageDrawable(null);
        holder.singleLevelBadge.setVisibility(View.GONE);
        holder.singleName.setText("");
        holder.singleBanner.setImageDrawable(null);

        final ClassifyCommon bean = items.get(currentPosition);
        if (bean.getSize().equals("1")) {
            Log.d("wpf_show", currentPosition + "-->pos" + position);
            currentPosition++;
            holder.singleItemContainer.setVisibility(View.GONE);
            holder.pairContainer.setVisibility(View.VISIBLE);
            holder.leftItemContainer.setVisibility(View.VISIBLE);
            holder.leftItemContainer.setOnClickListener(new LeftItemClickListener(this,bean));

            // Level is parsed as an integer, so a non-numeric level throws NumberFormatException;
            // levels 2 and 3 each show their own badge image, and any other level shows none.
            if (Integer.parseInt(bean.getLevel()) == 2) {
                holder.leftLevelBadge.setVisibility(View.VISIBLE);
                holder.leftLevelBadge.setImageResource(R.mipmap.zhuanqu_hot);
            }
            if (Integer.parseInt(bean.getLevel()) == 3) {
                holder.leftLevelBadge.setVisibility(View.VISIBLE);
                holder.leftLevelBadge.setImageResource(R.mipmap.zhuanqu_recom);
            }
            holder.leftName.setText(bean.getName());
            String thumbUrl = ImageUrlUtils.appendBlurParams(bean.getBanner(), 34, 15);
            ImageLoader.getInstance().displayImage(thumbUrl,
                    holder.leftBanner, ImageOptions.cacheAllOptions());
            // INVISIBLE keeps the right half's space in the layout while hiding it, so it stays
            // hidden when no partner follows.
            holder.rightItemContainer.setVisibility(View.INVISIBLE);
            // A partner exists unless the pair starts at the last item, as for item 3 in the
            // setItems example.
            if (currentPosition < items.size()) {
                final ClassifyCommon bean2 = items.get(currentPosition);
                Log.d("wpf_show", currentPosition + "-->pos" + position);
                currentPosition++;
                holder.rightItemContainer.setVisibility(View.VISIBLE);
                holder.rightItemContainer.setOnClickListener(new RightItemClickListener(this,bean2));
                if (Integer.parseInt(bean2.getLevel()) == 2) {
                    holder.rightLevelBadge.setVisibility(View.VISIBLE);
                    holder.rightLevelBadge.setImageResource(R.mipmap.zhuanqu_hot);
                }
                if (Integer.parseInt(bean2.getLevel()) == 3) {
                    holder.rightLevelBadge.setVisibility(View.VISIBLE);
                    holder.rightLevelBadge.setImageResource(R.mipmap.zhuanqu_recom);
                }
                holder.rightName.setText(bean2.getName());
                String thumbUrl2 = ImageUrlUtils.appendBlurParams(bean2.getBanner(), 34, 15);
                ImageLoader.getInstance().displayImage(thumbUrl2,
                        holder.rightBanner, ImageOptions.cacheAllOptions());
            }
        } else {
            Log.d("wpf_show", currentPosition + "-->pos" + position);
            currentPosition++;
            // Wide row: the single container is shown and the pair container hidden; the badge
            // rules match the pair case.
            holder.singleItemContainer.setVisibility(View.VISIBLE);

            holder.singleItemContainer.setOnClickListener(new WideItemClickListener(this,bean));
            holder.pairContainer.setVisibility(View.GONE);
            if (Integer.parseInt(bean.getLevel()) == 2) {
                holder.singleLevelBadge.setVisibility(View.VISIBLE);
                holder.singleLevelBadge.setImageResource(R.mipmap.zhuanqu_hot);
            }
            if (Integer.parseInt(bean.getLevel()) == 3) {
                holder.singleLevelBadge.setVisibility(View.VISIBLE);
                holder.singleLevelBadge.setImageResource(R.mipmap.zhuanqu_recom);
            }
            holder.singleName.setText(bean.getName());
            String thumbUrl = ImageUrlUtils.appendBlurParams(bean.getBanner(), 34, 15);
            ImageLoader.getInstance().displayImage(thumbUrl,
                    holder.singleBanner, ImageOptions.cacheAllOptions());
        }

        return convertView;
    }
}
