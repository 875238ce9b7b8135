/*
 * Base list adapter that holds the context, the backing list and an inflater for subclasses'
 * getView. The count and item lookups read the list passed in, and each item's id is its position.
 */
package com.sollemex.sixsix.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseListAdapter基类，用于被继承
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	/**
	 * 上下文
	 */
	public Context context;
	/**
	 * 列表数据
	 */
	public List<T> items;
	/**
	 * LayoutInflater
	 */
	public LayoutInflater inflater;

	/**
	 * 构造器
	 * 
	 * @param context
	 *            上下文
	 * @param data
	 *            列表数据
	 */
	public BaseListAdapter(Context context, List<T> data) {
		this.context = context;
		this.items = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// items must not be null, or this throws.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an out-of-range position instead of throwing.
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so ids change when items move.
		return position;
	}
}
