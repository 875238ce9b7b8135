/*
 * Backs a list of EffectItem tabs, with each row showing an icon, a label and a check icon. The
 * check icon's selected state comes from item.selected, which TabClickListener changes when that
 * icon is clicked. setSelectedIndex stores an index and redraws, but getView reads only
 * item.selected.
 */
package com.sollemex.sixsix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.data.EffectItem;

import java.util.List;

public class TabAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private int selectedIndex = 0;

    List<EffectItem> items;

    public TabAdapter(Context context, List<EffectItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, not the EffectItem.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is allocated on every call, but for a recycled view it is replaced by the one
        // in the tag.
        TabHolder holder = new TabHolder(this);
        if (convertView == null) {
            // With a null parent the row root's XML layout params are not applied.
            convertView = inflater.inflate(R.layout.row_tab_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.tab_icon);
            holder.label = (TextView) convertView.findViewById(R.id.tab_label);
            holder.container = (LinearLayout) convertView.findViewById(R.id.tab_container);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.tab_check);

            convertView.setTag(holder);
        } else {
            holder = (TabHolder) convertView.getTag();
        }

        // The listener is rebound on each call, so a recycled row's check icon targets its current
        // position.
        holder.checkIcon.setOnClickListener(new TabClickListener(this, position));

        EffectItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.label.setText(item.label);

        // Both branches set the state, so a recycled row never keeps the previous item's
        // selection.
        if (item.selected) {
            holder.checkIcon.setSelected(true);
        } else {
            holder.checkIcon.setSelected(false);
        }

        return convertView;
    }

}
