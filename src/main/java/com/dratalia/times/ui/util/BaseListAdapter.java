/*
 * Generic BaseAdapter over a List: getView gets a recycled or new ViewHolder for layoutId and
 * hands it to the subclass's bindView to fill for that position.
 */
package com.dratalia.times.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器，实际使用时继承此类，实现bindView抽象方法。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	/**
	 * Kept as passed in; getCount and getItem read it directly, and getItemId is just the
	 * position.
	 */
	protected List<T> items;
	protected int layoutId;

	public BaseListAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, layoutId,
				parent, position);
		bindView(viewHolder, position);

		return viewHolder.getItemView();
	}

	public abstract void bindView(ViewHolder holder, int position);

}
